/*
 * Executor that posts each command to an Android Handler instead of running it. Mode 0 uses the
 * cameraHandler of a CameraVideoSession target; any other mode treats the target itself as the
 * Handler.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class PostingExecutor implements Executor {
    public final byte mode;
    public final Object target;

    public PostingExecutor(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                ((CameraVideoSession) target).cameraHandler.post(command);
                return;
            default:
                ((Handler) target).post(command);
                return;
        }
    }
}
