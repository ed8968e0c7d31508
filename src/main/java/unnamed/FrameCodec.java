/*
 * Contract for decoding a byte range into an address holder and encoding one back into bytes.
 */
package unnamed;

public interface FrameCodec {
    AddressHolder decode(byte[] data, int offset, int length);

    byte[] encode(AddressHolder addressHolder);
}
