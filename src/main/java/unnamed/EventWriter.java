package unnamed;

/**
 * Listener (through ServiceLocator) that records the outcome of a group join request.
 */
public interface EventWriter {
    void writeBoolean(boolean value);

    void writeBytes(byte[] value);
}
