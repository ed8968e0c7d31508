/*
 * Interface for a named destination that accepts byte ranges taken from arrays.
 */
package unnamed;

public interface ByteSink {
    void write(byte[] data, int offset, int len);
    String name();
}
