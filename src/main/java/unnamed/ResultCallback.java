package unnamed;

/**
 * Callback that receives a result.
 */
public interface ResultCallback {
    void onResultReady(FragmentResult result);
}
