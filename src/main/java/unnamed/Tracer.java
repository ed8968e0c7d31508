package unnamed;

/**
 * Watches an operation: told when it fails, is cancelled or has to flush what it holds. The base
 * keeps the failure and the cancel; subclasses react.
 */
public class Tracer {
    /** The last failure reported, null while none. */
    public Exception failure;
    public boolean cancelled;

    public void fail(Exception exception) {
        failure = exception;
    }

    /** Only a real cancel (cancelled true) is kept. */
    public void cancel(boolean cancelled, Exception exception) {
        if (cancelled) {
            this.cancelled = true;
            failure = exception;
        }
    }

    /** Nothing is held here; subclasses that hold work hand it on. */
    public void flush() {
    }
}
