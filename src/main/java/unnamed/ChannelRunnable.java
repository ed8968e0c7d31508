package unnamed;

/**
 * Delivers a channel event on the UI thread for a StateHolder whose holder is a
 * StateDelegatingChannel: kind 0 = ready (onReady), any other kind = closed (onClose).
 */
public final class ChannelRunnable implements Runnable {
    public final StateHolder owner;
    public final byte kind;

    public ChannelRunnable(StateHolder owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        StateDelegatingChannel channel = (StateDelegatingChannel) owner.holder;
        if (kind == 0) {
            channel.onReady();
        } else {
            channel.onClose();
        }
    }
}
