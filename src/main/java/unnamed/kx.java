package unnamed;

/**
 * Emoji support of the app: loads the emoji metadata once, in the background, through its
 * loader (EmojiInitializer). {@link #k} is the instance once one was set up.
 */
public final class kx {
    public static final int LOAD_STATE_DEFAULT = 3;
    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;
    public static final int LOAD_STATE_FAILED = 2;

    /** The set-up instance, or null. */
    public static volatile kx k;

    public final EmojiInitializer loader;
    public volatile int loadState = LOAD_STATE_DEFAULT;
    /** Why the last load failed. */
    public volatile Throwable failure;

    public kx(final EmojiInitializer loader) {
        this.loader = loader;
    }

    /** The set-up instance; fails when there is none yet. */
    public static kx a() {
        final kx instance = k;
        if (instance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.");
        }
        return instance;
    }

    /** Starts loading the metadata unless it is loading or loaded. */
    public void c() {
        synchronized (this) {
            if (loadState == LOAD_STATE_LOADING || loadState == LOAD_STATE_SUCCEEDED) {
                return;
            }
            loadState = LOAD_STATE_LOADING;
        }
        loader.initialize(new ArrayUtil() {
            @Override
            public void onLoaded(final MenuItemListener result) {
                loadState = LOAD_STATE_SUCCEEDED;
            }

            @Override
            public void onFailed(final Throwable t) {
                failure = t;
                loadState = LOAD_STATE_FAILED;
            }
        });
    }
}
