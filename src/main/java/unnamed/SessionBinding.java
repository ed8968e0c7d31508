/*
 * Binds an AudioRecordingMonitor to a SelectionListener, adding the listener to owner.session at
 * construction only when the listener is non-null.
 */
package unnamed;

public final class SessionBinding {
    public final AudioRecordingMonitor owner;
    public final SelectionListener listener;

    public SessionBinding(AudioRecordingMonitor owner, SelectionListener listener) {
        this.owner = owner;
        this.listener = listener;
        if(listener != null) {
            owner.session.addListener(listener);
        }
    }
}
