/*
 * Enum of two audio codec choices, Opus and AAC, each declared with a numeric code.
 */
package unnamed;

public enum AudioCodecType implements CodedEnum {
    RAW_OPUS(0),
    RAW_AAC(1);

    private AudioCodecType(int i2) {
    }
}
