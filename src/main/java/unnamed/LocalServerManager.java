/*
 * Runs the local server on top of BmServer, records when it started, and restarts it when a port
 * check fails. Network results (onResult) and not-accessible notices (onServerNotAccessible) both
 * lead to restartLocalServerIfNeeded, which reports the failure and posts restartTask to the main
 * handler. start and shutdown are synchronized on the instance and post ActionTasks to the UI
 * handler. shutdown also releases the ByteBufs left in bufferPool. postThrottledUpdate is static,
 * so lastPostTime is shared by all instances.
 */
package unnamed;

import android.os.SystemClock;

import com.dortavan.dormi.BmApp;

import io.netty.buffer.ByteBuf;
import io.netty.util.ReferenceCounted;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

public final class LocalServerManager extends BmServer implements ResultCallback3, ServerAccessListener {
    public static final Logger2 LOG = new Logger2(LocalServerManager.class);
    /**
     * Earliest elapsedRealtime at which the next throttled update may be posted.
     */
    public static volatile long lastPostTime = 0;
    public volatile boolean running2;
    // true while the global link can send messages
    public volatile boolean globalLinkUp;
    /**
     * elapsedRealtime at the last start, or 0 when stopped; 0 leaves the uptime entry out of error
     * reports.
     */
    public volatile long startTime;
    public final ContentInfoWrapper bufferPool = new ContentInfoWrapper((byte) 19);
    public static final ActionTask updateTask = new ActionTask((byte) 10);
    public static final ActionTask wakeTask = new ActionTask((byte) 12);
    public static final ActionTask restartTask = new ActionTask((byte) 13);

    public LocalServerManager() {
        this.running = false;
        this.startTime = 0L;
        Constants2 constants2 = Constants2.instance;
        if (constants2 == null) {
            constants2 = new Constants2();
            Constants2.instance = constants2;
        }
        // config is assigned under the same instance lock that start and shutdown hold.
        synchronized (this) {
            this.config = constants2;
        }
    }

    // Posts at most one update per second.
    public static void postThrottledUpdate() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Example: a call at 5000 ms posts and moves the limit to 6000, a call at 5600 is dropped,
        // and a call at 6000 posts again.
        if (elapsedRealtime >= lastPostTime) {
            lastPostTime = elapsedRealtime + 1000;
            BmApp.uiHandler.post(new ActionTask((byte) 14));
        }
    }

    public final void restartLocalServerIfNeeded(InterfaceAddressSet interfaceAddressSet) {
        if (interfaceAddressSet.hasInterfaces() && isRunning()) {
            Session channelRegistry = this.channelRegistry;
            if (channelRegistry != null) {
                try {
                    // Throws IllegalStateException when the ports are no longer open, which is the
                    // only case that triggers a restart here.
                    channelRegistry.checkPortsOpen();
                } catch (IllegalStateException e) {
                    LOG.d("Local server ports got closed -> Restart local server");
                    // Uptime in milliseconds, as a string: a server started at 10000 that fails at
                    // 25000 reports "15000".
                    Map<String, String> singletonMap = this.startTime > 0 ? Collections.singletonMap("localServerTime", (SystemClock.elapsedRealtime() - this.startTime) + "") : null;
                    ErrorReporter.report(new IllegalStateException("LocalServer.portsGotClosedRestart", e), singletonMap);
                    // postAtTime with RuntimeMessages.RT_START_LS as the token and the current
                    // uptime as the time, so the restart runs as soon as the main handler gets to
                    // it and can be removed by that token.
                    BmApp.mainHandler.postAtTime(restartTask, RuntimeMessages.RT_START_LS, SystemClock.uptimeMillis());
                }
            }
        }
    }

    @Override
    public final synchronized void shutdown() {
        // Cleared first, so a port failure reported after shutdown carries no uptime.
        this.startTime = 0L;
        super.shutdown();
        ContentInfoWrapper contentInfoWrapper = this.bufferPool;
        // Release any buffers still queued.
        while (true) {
            // Releases one reference per polled ByteBuf until poll returns null on an empty queue.
            ReferenceCounted referenceCounted = (ByteBuf) ((ArrayBlockingQueue) contentInfoWrapper.target).poll();
            if (referenceCounted == null) {
                break;
            }
            referenceCounted.release();
        }
        BmApp.uiHandler.post(new ActionTask((byte) 16));
    }

    @Override
    public final synchronized void start() {
        try {
            // Recorded before super.start, so the uptime reported for a later port failure counts
            // from this call.
            this.startTime = SystemClock.elapsedRealtime();
            super.start();
            BmApp.uiHandler.post(new ActionTask((byte) 15));
        } catch (Exception e) {
            LOG.e("server start failed", e);
            // The exception is not rethrown; it is handed to the UI thread in a DispatchRunnable2
            // instead.
            BmApp.uiHandler.post(new DispatchRunnable2(e, (byte) 25));
        }
    }

    // true while the link to the relay server is up
    public final boolean isGlobalLinkActive() {
        // Read once into a local so that the null check and isActive see the same object even if
        // sessionManager changes at the same time.
        final Connection link = this.sessionManager;
        return link != null && link.isActive();
    }

    @Override
    public final void onResult(InterfaceAddressSet interfaceAddressSet) {
        restartLocalServerIfNeeded(interfaceAddressSet);
    }

    @Override
    public final void onServerNotAccessible() {
        LOG.info("Notify local server that it is not accessible");
        // Uses the executor's current interface set, since this notice carries no address set.
        restartLocalServerIfNeeded(BmApp.app.appExecutor.currentInterfaceSet);
    }
}
