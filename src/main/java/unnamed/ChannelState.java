package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Holds a start flag, initially false, and pending byte storage for one owning connection.
 * Built from a Connection, it is instead a snapshot of that connection's state, read by
 * StateDelegatingChannel's getters.
 */
public final class ChannelState {

    public boolean started = false;
    public final ByteStorage pending = new ByteStorage();
    public final Connection3 owner;

    public String name;
    public Integer id;
    public Short primaryCode;
    public Short secondaryCode;
    public InetSocketAddress localAddress;
    public InetAddress remoteIp;
    public int status;
    public boolean open;
    public boolean active;
    public String description;
    public InetSocketAddress remoteAddress;

    public ChannelState(Connection3 owner) {
        this.owner = owner;
    }

    // takes the connection's current state in one go
    public ChannelState(Connection connection) {
        this.owner = null;
        this.name = connection.getName();
        this.id = connection.getId();
        this.primaryCode = connection.getCode(true);
        this.secondaryCode = connection.getCode(false);
        this.localAddress = connection.getLocalAddress();
        this.remoteIp = connection.getRemoteIp();
        this.status = connection.getState();
        this.open = connection.isOpen();
        this.active = connection.isActive();
        this.description = connection.getDescription();
        this.remoteAddress = connection.getRemoteAddress();
    }
}
