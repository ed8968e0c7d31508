package unnamed;

/**
 * Another name of {@link MessageOrBuilder}.
 */
public interface CameraStreamInfoOrBuilder extends MessageOrBuilder {
}
