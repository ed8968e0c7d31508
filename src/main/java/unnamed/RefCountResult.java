package unnamed;

/**
 * Result of a reference count request: the count when the request succeeded.
 */
public final class RefCountResult extends ApiResult {
    /** Number of references; -1 unless the request succeeded. */
    public final long refs;

    public RefCountResult(final int resultCode) {
        super(resultCode);
        this.refs = -1L;
    }

    /** A successful result (code 1) with the count. */
    public RefCountResult(final long refs) {
        super(1);
        this.refs = refs;
    }
}
