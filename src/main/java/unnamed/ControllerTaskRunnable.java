/*
 * Runnable that acts on a CameraEventHandler's controller according to mode, and does nothing if
 * the handler is inactive when it runs.
 */
package unnamed;

public final class ControllerTaskRunnable
        implements Runnable {

    public final byte mode;
    public final CameraEventHandler eventHandler;

    public ControllerTaskRunnable(final CameraEventHandler eventHandler, final byte mode) {
        this.mode = mode;
        this.eventHandler = eventHandler;
    }

    @Override
    public final void run() {
        // Mode 0 tells the owner its link is back, mode 1 reports RUNNING, and any other value an outage.
        switch (mode) {
            case 0:
                // Activity is checked at run time, so a task queued before the handler stopped
                // does nothing.
                if (eventHandler.isActive()) {
                    eventHandler.controller.onStart();
                }
                break;
            case 1:
                if (eventHandler.isActive()) {
                    eventHandler.controller.fsm.transition(CameraState.RUNNING, new Object[0]);
                }
                break;
            default:
                if (eventHandler.isActive()) {
                    eventHandler.controller.onStop();
                }
                break;
        }

    }
}
