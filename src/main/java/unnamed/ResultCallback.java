package unnamed;

/**
 * Callback that receives the outcome of a pending operation: it is cancelled, failed, flushed or
 * given the call's result, and may hand its progress to a listener.
 */
public interface ResultCallback extends Callback {
    void cancel(boolean mayInterrupt, Exception cause);

    void setListener(AddressHolder listener);

    void fail(Exception cause);

    void flush();

    void onResult(CallResult result);
}
