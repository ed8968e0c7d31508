package unnamed;

import java.net.InetSocketAddress;

/**
 * A UDP source address that a Session accepts for one peer link: the link id, the protocol level
 * it announced, and whether data and control messages may come from it.
 */
public final class AuthorizedSocket {
    public InetSocketAddress address;
    public final short linkId;
    public int level;
    public boolean dataAllowed;
    public boolean controlAllowed;

    public AuthorizedSocket(InetSocketAddress address, short linkId, int level, boolean dataAllowed, boolean controlAllowed) {
        this.address = address;
        this.linkId = linkId;
        this.level = level;
        this.dataAllowed = dataAllowed;
        this.controlAllowed = controlAllowed;
    }
}
