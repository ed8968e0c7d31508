package unnamed;

/**
 * Callback that receives the outcome of a pending operation: it is cancelled, failed or flushed,
 * and may hand its progress to a listener.
 */
public interface ResultCallback {
    void cancel(boolean mayInterrupt, Exception cause);

    void setListener(AddressHolder listener);

    void fail(Exception cause);

    void flush();
}
