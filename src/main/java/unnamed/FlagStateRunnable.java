package unnamed;

/**
 * Applies a channel state snapshot together with a flag on the UI thread (kind 0: the playing
 * flag).
 */
public final class FlagStateRunnable implements Runnable {
    public final byte kind;
    public final StateHolder owner;
    public final ChannelState state;
    public final boolean flag;

    public FlagStateRunnable(byte kind, StateHolder owner, ChannelState state, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.flag = flag;
    }

    @Override
    public final void run() {
        ((StateDelegatingChannel) owner.holder).bindWithFlag(state, flag);
    }
}
