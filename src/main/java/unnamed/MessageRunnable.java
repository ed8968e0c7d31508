package unnamed;

/**
 * Shows a message on the UI thread. kind 2 reports a camera device failure (the message names the
 * camera and what happened) through ErrorDisplay.
 */
public final class MessageRunnable implements Runnable {
    public static final Logger2 log = new Logger2(MessageRunnable.class);

    public final String message;
    public final byte kind;

    public MessageRunnable(String message, byte kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            log.warn("camera: " + message);
        }
        ((ErrorDisplay) ServiceLocator.get(ErrorDisplay.class)).showError(message);
    }
}
