/*
 * Holds the mutable state of one server connection: address, port, connect timeout, server public
 * key, session data, Netty channel and a volatile state readable across threads without locking.
 * toString shows only host and port.
 */
package unnamed;

import io.netty.channel.Channel;

import java.net.InetAddress;
import java.security.PublicKey;

public final class ServerConnection {
    public TaskCallback listener;
    public InetAddress host;
    public int port;
    public int connectTimeout;
    public PublicKey serverPublicKey;
    public KeyMaterial stats;
    public PairingContext session;
    public Channel channel;
    public volatile int state;
    public StateHolder handshake;

    @Override
    public final String toString() {
        return "ServerConnection [mHost=" + this.host + ", mPort=" + this.port + "]";
    }
}
