package unnamed;

public final class WaitNode {
    public static final WaitNode SENTINEL = new WaitNode(0);
    public volatile Thread thread;
    public volatile WaitNode next;

    public WaitNode() {
        Thread currentThread = Thread.currentThread();
        FutureBase.ATOMIC_HELPER.setThread(this, currentThread);
    }

    // Used for the sentinel; does not record a thread.
    public WaitNode(int unused) {}
}
