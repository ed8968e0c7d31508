package unnamed;

public final class DispatchRunnable implements Runnable {
    public final byte mode;
    public final StateHolder owner;
    public final Binding payload;

    public DispatchRunnable(StateHolder owner, Binding payload, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                StateHolder owner = this.owner;
                Binding bridge = payload;
                StateDelegatingChannel channel = (StateDelegatingChannel) owner.holder;
                channel.state = bridge;
                ControllerCallbacks handler = (ControllerCallbacks) channel.handler;
                handler.onStop();
                break;
            }
            default: {
                StateHolder owner = this.owner;
                Binding bridge = this.payload;
                ((StateDelegatingChannel) owner.holder).bind(bridge);
                break;
            }
        }
    }
}
