/*
 * Manages one discovery attempt for a host and port. connect stores a listener and starts a
 * ListenerThread around a new MulticastDiscoverer. stopAndTakeListener asks that discoverer to
 * stop once, clears both fields and returns the listener so the caller can report a result.
 * disconnect does this and reports false with null, but only while an attempt is running. The
 * socket address targets Ipv6Addresses.multicastAddress when one is set and is null otherwise.
 */
package unnamed;

import com.dortavan.common.Validate;
import com.dortavan.common.android.AndroidValidate;
import com.dortavan.dormi.BmApp;

import java.net.Inet6Address;
import java.net.InetSocketAddress;

public final class ServerLink implements ServerJob {
    /**
     * Stored as a short, so ports above 32767 are held as negative values. socketAddress uses the
     * original int.
     */
    public final short port;
    public final InetSocketAddress socketAddress;
    public final String host;
    public final FrameCodec handler;
    public final Logger2 logger;

    public ListenerThread connectThread;
    public ServerListener listener;

    /**
     * Prefixes the current thread name and wraps the exception as the cause when one is given.
     */
    public static void logError(String msg, Exception ex) {
        final String reason = Thread.currentThread().getName() + " " + msg;

        ErrorReporter.report(ex != null ? new WrappedException(reason, ex) : new WrappedException(reason), null);
    }

    public ServerLink(String host, int port, FrameCodec handler) {
        this.port = (short) port;
        this.handler = handler;

        final Inet6Address multicastAddress = Ipv6Addresses.multicastAddress;

        if (multicastAddress != null) {
            this.socketAddress = new InetSocketAddress(multicastAddress, port);
        } else {
            this.socketAddress = null;
        }

        this.logger = new Logger2(ServerLink.class, host);
        this.host = host;
    }

    public final ServerListener stopAndTakeListener() {
        // UI-thread only, because the fields are read and cleared without locking.
        AndroidValidate.runningOnUiThread();

        final ServerListener listener = this.listener;

        final MulticastDiscoverer discoverer = this.connectThread.group;
        // The stopping flag makes the stop dispatch post at most once per discoverer, even on
        // repeated calls.
        if (!discoverer.stopping) {
            discoverer.stopping = true;
            final ListenerThread thread = discoverer.discovery.connectThread;
            BmApp.uiHandler.post(new DispatchTask(discoverer, thread, (byte) 14));
        }

        this.connectThread = null;
        this.listener = null;

        return listener;
    }

    public final boolean isConnecting() {
        return this.connectThread != null;
    }

    public final void connect(ServerListener listener, Logger3 logger, boolean canUseIP) {
        // Rejects a second connect while an attempt is still held, and rejects a null listener.
        Validate.isNull(this.connectThread);
        Validate.notNull(listener);

        this.listener = listener;

        this.connectThread = new ListenerThread(
                new MulticastDiscoverer(this, logger, canUseIP));
        this.connectThread.start();
    }

    public final void disconnect() {
        if (this.connectThread == null) {
            return;
        }

        // Does nothing when idle. Otherwise the listener is taken and cleared before it is told
        // the attempt failed.
        this.stopAndTakeListener().onResult(false, null);
    }
}
