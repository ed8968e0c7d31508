package unnamed;

/**
 * Holds a start flag, initially false, and pending byte storage for one owning connection.
 */
public final class ChannelState {

    public boolean started = false;
    public final ByteStorage pending = new ByteStorage();
    public final Connection3 owner;

    public ChannelState(Connection3 owner) {
        this.owner = owner;
    }
}
