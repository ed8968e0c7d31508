package unnamed;

/**
 * Stand-in for Google Play services: the library's ClientSettings of a client (its fields keep
 * the shrunk names c and f): the package the client acts for and the id of the sign-in session.
 */
public final class ClientSettings {
    /** The package name of the app the client acts for. */
    public final String c;
    /** The id of the client's sign-in session, or null. */
    public final Integer f;

    public ClientSettings(final String packageName, final Integer sessionId) {
        this.c = packageName;
        this.f = sessionId;
    }
}
