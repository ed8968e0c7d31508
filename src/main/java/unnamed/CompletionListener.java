/*
 * Future listener that acts on a second future, fixed at construction, once the observed future
 * completes. Kind 0 marks that future as a successful ChannelPromise, and any other kind cancels
 * it. The completed future's own outcome is never inspected.
 */
package unnamed;

import io.netty.channel.ChannelPromise;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

public final class CompletionListener implements GenericFutureListener {
    public final byte kind;
    public final Future future;

    public CompletionListener(Future toNotify, byte value) {
        this.kind = value;
        this.future = toNotify;
    }
    @Override
    public final void operationComplete(Future completed) {
        switch (kind) {
            case 0:
                ChannelPromise promise = (ChannelPromise) this.future;
                promise.setSuccess();
                return;
            default:
                // The false argument cancels without interrupting a running task.
                future.cancel(false);
        }
    }
}
