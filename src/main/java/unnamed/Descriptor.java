/*
 * Holds three mutable values and copies them into a new ResponseInfo: priority becomes
 * responseCode, limit becomes flags and tag becomes debugMessage.
 */
package unnamed;

public final class Descriptor {
    public int priority;
    public int limit;
    public String tag;


    public Descriptor(int priority, int limit, String tag) {
        this.priority = priority;
        this.limit = limit;
        this.tag = tag;
    }

    public ResponseInfo toRecord() {
        ResponseInfo rr = new ResponseInfo();
        rr.responseCode = this.priority;
        rr.flags = this.limit;
        rr.debugMessage = this.tag;
        return rr;
    }

    public Descriptor() {}
}
