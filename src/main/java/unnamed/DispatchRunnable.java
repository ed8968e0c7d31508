/*
 * Runs one of two actions on the StateDelegatingChannel held by owner, chosen by mode. Mode 0
 * stores payload as the channel's state and then calls onStop on the channel's handler. Every
 * other mode hands payload to the channel's bind method instead.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final byte mode;
    public final StateHolder owner;
    public final ChannelState payload;

    public DispatchRunnable(StateHolder owner, ChannelState payload, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                StateHolder owner = this.owner;
                ChannelState bridge = payload;
                // owner.holder must be a StateDelegatingChannel and its handler a
                // ControllerCallbacks, or these casts throw ClassCastException.
                StateDelegatingChannel channel = (StateDelegatingChannel) owner.holder;
                // The state is replaced before onStop runs.
                channel.state = bridge;
                ControllerCallbacks handler = (ControllerCallbacks) channel.handler;
                handler.onStop();
                break;
            }
            default: {
                StateHolder owner = this.owner;
                ChannelState bridge = this.payload;
                ((StateDelegatingChannel) owner.holder).bind(bridge);
                break;
            }
        }
    }
}
