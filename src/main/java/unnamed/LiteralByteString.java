package unnamed;

/**
 * Byte string whose bytes sit in an array of their own; {@link ByteSequence} is the one in use.
 */
public abstract class LiteralByteString extends IterableBase {
}
