/*
 * One Netty channel future listener serves three completion handlers, chosen by the kind byte,
 * which also fixes how target and argument are cast. Kind 0 decrements a shared counter for a
 * BmClientConnection and cancels its scheduled work once the count reaches zero while a reconnect
 * is pending. Kind 1, on success, builds the connection's data address from its host and the given
 * port under stateLock, then calls notifyClosed if a link id is set. Any other kind closes the
 * probe channel, posts a ConnectTask with the outcome to the UI handler, dispatches the next
 * queued probe and posts a pause notice once every active probe has completed.
 */
package unnamed;

import com.dortavan.dormi.BmApp;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

public final class FutureListener implements ChannelFutureListener {
    /**
     * Selects the branch in operationComplete: 0, 1, or any other value for the probe case.
     */
    public final byte kind;
    public final Object target;
    public final Object argument;

    public FutureListener(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override 
    public final void operationComplete(ChannelFuture future) {
        switch (kind) {
            case 0:
                BmClientConnection bmClientConnection = (BmClientConnection) target;
                AtomicInteger atomicInteger = (AtomicInteger) argument;
                ChannelFuture channelFuture = future;
                // Example: a counter at 1 drops to 0, so cancelScheduled runs if reconnectPending
                // is set; a counter at 3 only drops to 2 and nothing is cancelled.
                if (atomicInteger.decrementAndGet() <= 0 && bmClientConnection.reconnectPending) {
                    bmClientConnection.cancelScheduled();
                }
                channelFuture.isSuccess();
                return;
            case 1:
                BmClientConnection connection = (BmClientConnection) target;
                Integer num = (Integer) argument;
                // A failed future or a missing port leaves dataAddress unchanged.
                if (!future.isSuccess() || num == null) {
                    return;
                }
                synchronized (connection.stateLock) {
                    // The host is checked under stateLock, so a host cleared concurrently stops
                    // the address from being set.
                    if (connection.host == null) {
                        return;
                    }
                    connection.dataAddress = new InetSocketAddress(connection.host, num.intValue());
                }
                if (connection.linkId != null) {
                    connection.notifyClosed();
                    return;
                }
                return;
            default:
                ProbeScheduler probeScheduler = (ProbeScheduler) target;
                CriteriaRule criteriaRule = (CriteriaRule) argument;
                ChannelFuture result = future;
                boolean isSuccess = result.isSuccess();
                Channel channel = result.channel();
                if (channel != null && channel.isOpen()) {
                    channel.close();
                }
                // Locking the scheduler keeps the counter, queue and paused flag consistent across
                // completions that arrive together.
                synchronized (probeScheduler) {
                    if (probeScheduler.stopped) {
                        return;
                    }
                    // Incremented for every completion, successful or not, and compared with
                    // activeCount below.
                    probeScheduler.failureCount++;
                    // The posted ConnectTask gets kind 1 after a successful connect and kind 2
                    // after a failed one.
                    if (isSuccess) {
                        BmApp.uiHandler.post(new ConnectTask(probeScheduler, criteriaRule, (byte) 1));
                    } else {
                        BmApp.uiHandler.post(new ConnectTask(probeScheduler, criteriaRule, (byte) 2));
                    }
                    if (!probeScheduler.queue.isEmpty()) {
                        probeScheduler.dispatchNext();
                    }
                    // Example: with activeCount 3 and an empty queue, the third completion sets
                    // paused and posts the kind 14 notice; paused stays set, so later completions
                    // do not post it again.
                    if (probeScheduler.failureCount >= probeScheduler.activeCount && probeScheduler.queue.isEmpty() && !probeScheduler.paused) {
                        probeScheduler.paused = true;
                        BmApp.uiHandler.post(new DispatchRunnable2(probeScheduler.listener, (byte) 14));
                    }
                    return;
                }
        }
    }
}
