package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts down a connection's pending sends when a write completes. When the last one is done
 * while a disconnect waits for them (reconnectPending), the disconnect runs at once instead of
 * after its grace period.
 */
public final class SendCompleteListener implements ChannelFutureListener {
    public final BmClientConnection client;
    public final AtomicInteger pending;
    public final byte kind;

    public SendCompleteListener(BmClientConnection client, AtomicInteger pending, byte kind) {
        this.client = client;
        this.pending = pending;
        this.kind = kind;
    }

    @Override
    public void operationComplete(ChannelFuture future) {
        if (!future.isSuccess()) {
            client.logger.warn("send failed: " + future.cause());
        }
        if (pending.decrementAndGet() == 0 && client.reconnectPending) {
            final Handler handler = client.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(client.disconnectToken);
                handler.postAtTime(client.disconnectTask, client.disconnectToken, SystemClock.uptimeMillis());
            }
        }
    }
}
