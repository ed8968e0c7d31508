package unnamed;

import io.netty.channel.Channel;
import io.netty.util.concurrent.Future;

import java.util.ArrayList;

/**
 * Connect state of one web API request that tries several addresses at once: the pending connect
 * futures, how many are still running, whether one already connected, and the overall timeout.
 * The first connected channel gets the request; when every attempt failed the request fails with
 * code 5 (no connection).
 */
public final class ConnectState {
    public final HttpRequestTask task;
    public final RequestBase context;
    public final ClearingCallback options;
    public final ArrayList futures = new ArrayList(2);
    public int pendingCount;
    public boolean connected;
    public Future timeoutFuture;

    public ConnectState(HttpRequestTask task) {
        this.task = task;
        this.context = task.request;
        this.options = task.callback;
    }

    /** One attempt failed; the request fails once none is left and none connected. */
    public final void failConnect() {
        if (pendingCount <= 0 && !connected) {
            task.failNow(5);
        }
    }

    /** Sends the request on the channel that connected first. */
    public final void finishSetup(Channel channel) {
        channel.writeAndFlush(task.buildRequest());
    }
}
