package unnamed;

/**
 * Hands a mute change to the UI thread, with the channel state captured when it happened.
 */
public final class MuteStateRunnable implements Runnable {
    public final StateHolder owner;
    public final ChannelState state;
    public final boolean muted;
    public final boolean byUser;

    public MuteStateRunnable(StateHolder owner, ChannelState state, boolean muted, boolean byUser) {
        this.owner = owner;
        this.state = state;
        this.muted = muted;
        this.byUser = byUser;
    }

    @Override
    public final void run() {
        StateDelegatingChannel channel = (StateDelegatingChannel) owner.holder;
        channel.state = state;
        ((ControllerCallbacks) channel.handler).onMuteChanged(muted, byUser);
    }
}
