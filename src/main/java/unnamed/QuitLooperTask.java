/*
 * Runnable that stops the owner worker thread's message loop by quitting its handler's Looper;
 * both kind values take the same action.
 */
package unnamed;

public final class QuitLooperTask implements Runnable {
    public final byte kind;
    public final WorkerThread owner;

    public QuitLooperTask(WorkerThread workerThread, byte kind) {
        this.kind = kind;
        this.owner = workerThread;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        WorkerThread workerThread = this.owner;
        switch (kind) {
            case 0:
                // With no handler set, the task returns without doing anything instead of
                // throwing.
                if (workerThread.handler != null) {
                    workerThread.handler.getLooper().quit();
                    return;
                }
                return;
            default:
                if (workerThread.handler != null) {
                    workerThread.handler.getLooper().quit();
                    return;
                }
                return;
        }
    }
}
