package unnamed;

/**
 * The handler of one session of a publisher: it receives that session's connection results and
 * messages and drives the owner's state machine. It is active while the owner still has it as its
 * current handler, so events that arrive for an older session are dropped.
 */
public class CameraEventHandler {
    /** The publisher whose state machine (fsm) this handler drives. */
    public final GidPublisherFsm owner;
    /** The publisher that incoming messages are handed to; the owner. */
    public final GidPublisherFsm gidPublisher;
    /** The preview this session shows, or null. */
    public final Controller controller;
    /** The failure code of the session's connection; 0 means none. */
    public volatile int status;

    public CameraEventHandler(GidPublisherFsm owner, Controller controller) {
        this.owner = owner;
        this.gidPublisher = owner;
        this.controller = controller;
    }

    /** Whether this is still the owner's current handler. */
    public boolean isActive() {
        return owner.state == this;
    }

    /** Whether messages should still be handled: active and the owner's machine still exists. */
    public boolean isEnabled() {
        return isActive() && owner.fsm != null;
    }

    /**
     * A preview driven by the session: task is its state machine, told when the preview runs.
     */
    public abstract static class Controller {
        public StateMachine task;

        public abstract void startPreview();

        public abstract void restartPreview();
    }
}
