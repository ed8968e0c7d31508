package unnamed;

/**
 * Hands a playback event that came on another thread to the UI thread, with the channel state
 * captured when it happened. Kind 0 is a stop, kind 1 the end of playback.
 */
public final class StateRunnable implements Runnable {
    public final StateHolder owner;
    public final ChannelState state;
    public final byte kind;

    public StateRunnable(StateHolder owner, ChannelState state, byte kind) {
        this.owner = owner;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final void run() {
        StateDelegatingChannel channel = (StateDelegatingChannel) owner.holder;
        if (kind == 0) {
            channel.state = state;
            ((ControllerCallbacks) channel.handler).onStop();
        } else {
            channel.bind(state);
        }
    }
}
