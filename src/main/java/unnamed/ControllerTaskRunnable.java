package unnamed;

/**
 * Posted task; every mode checks at run time that the event handler is still active, since it may
 * have stopped after posting.
 */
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
        // Mode 0 starts preview, mode 1 reports RUNNING, and any other value restarts preview.
        switch (mode) {
            case 0:
                if (eventHandler.isActive()) {
                    eventHandler.controller.startPreview();
                }
                break;
            case 1:
                if (eventHandler.isActive()) {
                    eventHandler.controller.task.transition(CameraState.RUNNING, new Object[0]);
                }
                break;
            default:
                if (eventHandler.isActive()) {
                    eventHandler.controller.restartPreview();
                }
                break;
        }

    }
}
