/*
 * Contract for a network connection to a peer, with a name, id, state and local and remote
 * addresses. It also covers connecting with a peer type, client info and callbacks, then
 * disconnect, reset and destroy. Data goes out either as a raw Netty ByteBuf through write or as a
 * SessionMessage through send.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;

public interface Connection {

    String getName();

    Integer getId();

    void disconnect();

    Short getCode(boolean flag);

    InetSocketAddress getLocalAddress();

    InetAddress getRemoteIp();

    int getState();

    void reset();

    void write(ByteBuf buffer);

    boolean isOpen();

    EncryptionSenderBase getStatus();

    void setHandler(SessionMessage message);

    boolean isActive();

    void send(SessionMessage message, boolean first, boolean second);

    void destroy();

    String getDescription();

    void connect(PeerType peerType, ClientInfo clientInfo, boolean flag, String first, String second, int value, boolean third, boolean fourth, ControllerCallbacks callbacks);

    InetSocketAddress getRemoteAddress();

    Map mergeHeaders(Map headers);
}
