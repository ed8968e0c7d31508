/*
 * A result with a sequence number and timestamp. The two-value constructor fixes the code at 1,
 * and the code-only constructor sets both values to -1.
 */
package unnamed;

public final class TimedResult extends ApiResult {

    public final long timestamp;
    public final int sequenceNumber;

    public TimedResult(int sequenceNumber, long timestamp) {
        super(1);
        this.timestamp = timestamp;
        this.sequenceNumber = sequenceNumber;
    }
    public TimedResult(int code) {
        super(code);
        this.timestamp = -1;
        this.sequenceNumber = -1;
    }
}
