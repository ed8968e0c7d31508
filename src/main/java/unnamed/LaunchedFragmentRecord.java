package unnamed;

/**
 * A request a fragment launched for a result: the fragment's who and its request code. The
 * manager queues these in launch order and a result consumes the oldest.
 */
public final class LaunchedFragmentRecord {
    public final String who;
    public final int requestCode;

    public LaunchedFragmentRecord(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
