package unnamed;

/**
 * What a completer keeps about the future it completes: a tag for debugging, the future, the
 * callback that will set it, and the future that is told about a cancellation.
 */
public final class CompleterTag {
    public Object tag;
    public ListenableFutureWrapper future;
    public Object callback;
    public FutureBase holder;
}
