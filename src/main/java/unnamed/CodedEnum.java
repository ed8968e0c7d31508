package unnamed;

/**
 * An enum whose constants are sent as protobuf enum numbers.
 */
public interface CodedEnum {
}
