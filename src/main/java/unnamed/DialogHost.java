package unnamed;

/**
 * Holds the dialog delegate whose action mode bar an animation shows.
 */
public final class DialogHost {
    public final androidx.appcompat.app.d host;

    public DialogHost(androidx.appcompat.app.d host) {
        this.host = host;
    }
}
