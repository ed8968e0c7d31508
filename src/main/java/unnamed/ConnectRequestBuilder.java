package unnamed;

/**
 * Builder of {@link PeerInfo2}, the CONNECT of a server peer.
 */
public final class ConnectRequestBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public ConnectRequestBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
