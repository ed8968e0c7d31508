/*
 * Connection listener that also writes structured output: keys, names, strings, booleans and raw
 * bytes, nested between start-object and end-object calls.
 */
package unnamed;

public interface ValueWriter extends ConnectionListener {
    void writeBytes(byte[] v);
    void writeStringUtf8(String v);
    void writeBoolean(boolean v);
    void writeName(String cookName);
    void writeStartObject();
    void writeEndObject();
    void writeBytesAt(int offset, byte[] v);
    void flush();
    void writeKey(String v);
}
