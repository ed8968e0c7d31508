package unnamed;

/**
 * The parent's connection through the cloud (session and data servers).
 */
public final class GlobalConnectionFsm extends GlobalConnection {

    public GlobalConnectionFsm(final String name, final Object recorder) {
        super(name, recorder);
    }
}
