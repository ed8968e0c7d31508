package unnamed;

/**
 * Shared marker objects of the app, told apart by kind: the app-wide instance (created once by
 * BmApp), the key under which the Application is put in view-model creation extras, the default
 * slot value, the initial state of a protocol channel, and the completion callback of the
 * self-discovery listener, which only logs how opening went.
 */
public final class Constants2 implements CompletionCallback {
    /** The instance created by BmApp.initialize. */
    public static Constants2 instance;

    public static final Constants2 APPLICATION_KEY = new Constants2((byte) 1);
    public static final Constants2 DEFAULT = new Constants2((byte) 2);
    public static final Constants2 INITIAL = new Constants2((byte) 3);
    public static final Constants2 SELF_DISCOVERY = new Constants2((byte) 4);

    private static final Logger2 log = new Logger2(Constants2.class);

    /** 0 for a plain instance, else the constant it is. */
    public final byte kind;

    public Constants2() {
        this((byte) 0);
    }

    private Constants2(final byte kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(final Exception error) {
        log.warn("self discovery failed", error);
    }

    @Override
    public void onResult(final boolean ok, final Exception error) {
        if (ok) {
            onSuccess();
        } else {
            onFailure(error);
        }
    }

    @Override
    public void onSuccess() {
        log.debug("self discovery open");
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return "APPLICATION_KEY";
            case 2:
                return "DEFAULT";
            case 3:
                return "INITIAL";
            case 4:
                return "SELF_DISCOVERY";
            default:
                return "Constants2";
        }
    }
}
