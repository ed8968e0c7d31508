/*
 * Names two stream formats; raw is true for any nonzero number.
 */
package unnamed;

public enum StreamFormat implements CodedEnum {
    MPEG2_TS(0),
    RAW_H264(1);

    public final boolean raw;

    StreamFormat(int number) {
        raw = (number != 0);
    }
}
