package unnamed;

/**
 * Stand-in for Google Play services: the library's ConnectionProgressReportCallbacks, told how
 * binding a Play services client ended.
 */
public interface ServiceBindingCallback {
    /** Binding ended with result; status code 0 is success. */
    void onResult(ConnectionOutcome result);
}
