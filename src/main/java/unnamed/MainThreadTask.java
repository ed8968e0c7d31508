package unnamed;

/**
 * A small job run on the main thread, chosen by kind. Kind 25 records that the parent's audio
 * playback ran dry for more than a second.
 */
public final class MainThreadTask implements Runnable {
    public static final Logger2 log = new Logger2(MainThreadTask.class);

    /** How many playback underruns were recorded. */
    public static int underrunCount;

    public final byte kind;

    public MainThreadTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 25:
                underrunCount++;
                log.warn("audio playback underrun #" + underrunCount);
                break;
            default:
                Logger3.reportUnexpected(kind, "FixMe: task kind=");
                break;
        }
    }
}
