package unnamed;

/**
 * Common type of the generated protobuf messages and their builders.
 */
public interface MessageOrBuilder {
}
