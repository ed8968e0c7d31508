package unnamed;

/**
 * Hands a playback event with a number to the UI thread, with the channel state captured when it
 * happened. Kind 0 is an error code, kind 1 a progress value.
 */
public final class IntStateRunnable implements Runnable {
    public final StateHolder owner;
    public final ChannelState state;
    public final int value;
    public final byte kind;

    public IntStateRunnable(StateHolder owner, ChannelState state, int value, byte kind) {
        this.owner = owner;
        this.state = state;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        StateDelegatingChannel channel = (StateDelegatingChannel) owner.holder;
        channel.state = state;
        if (kind == 0)
            ((ControllerCallbacks) channel.handler).onError(value);
        else
            ((ControllerCallbacks) channel.handler).onProgress(value);
    }
}
