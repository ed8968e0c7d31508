/*
 * Runs one startup step chosen by taskId: 0 executes the StartupTask from ServiceLocator, 1 does
 * nothing, and any other value loads TextSanitizer inside a trace section.
 */
package unnamed;

import android.os.Trace;

public final class StartupRunnable implements Runnable
{
    public final byte taskId;
    
    /**
     * Ignores both arguments and always yields taskId 1, the case that does nothing.
     */
    public StartupRunnable(final PolyVector polyVector, final int n) {
        this.taskId = 1;
    }
    
    public StartupRunnable(final byte taskId) {
        this.taskId = taskId;
    }
    
    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                ((StartupTask)ServiceLocator.get(StartupTask.class)).execute();
                return;
            }
            case 1: {
                return;
            }
            default: {
                try {
                    final int traceMarker = zx0.a;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (TextSanitizer.instance != null) {
                        TextSanitizer.getInstance().load();
                    }
                }
                finally {
                    // Placed in finally so the trace section closes even when load throws.
                    Trace.endSection();
                }
            }
        }
    }
    
    private void noop() {
    }
}
