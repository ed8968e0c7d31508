package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor implements Executor {

    public final Handler handler;
    public final byte kind;

    public MainThreadExecutor(Handler handler) {
        this.kind = 0;
        this.handler = handler;
    }

    /**
     * Creates a new instance which will execute all tasks through a {@link Handler} prepared
     * with the main thread's {@link Looper}.
     */
    public MainThreadExecutor() {
        kind = 1;
        // Handler2 is bound to the main looper, so tasks run on the main thread.
        final Handler2 mainThreadHandler = new Handler2(Looper.getMainLooper());
        Looper.getMainLooper();
        this.handler = mainThreadHandler;
    }

    @Override
    public final void execute(final Runnable r) {
        switch (kind) {
            case 0:
                r.getClass(); // Throw NPE if null.
                // post returns false when the looper is quitting, and the task is then rejected.
                if (!handler.post(r)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                break;

            // The result of post is not checked here, so a failed post is not reported.
            default:
                ((Handler2) handler).post(r);
        }
    }
}
