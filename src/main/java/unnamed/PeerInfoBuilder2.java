package unnamed;

/**
 * Builder of {@link CameraStreamInfo}.
 */
public final class PeerInfoBuilder2 extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public PeerInfoBuilder2(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
