/*
 * Bridges SessionListener to a SessionController: every state change, whatever its boolean value,
 * schedules a status check on the held controller.
 */
package unnamed;

import com.dortavan.dormi.session.impl.SessionController;

public final class SessionListenerAdapter implements SessionListener
{
    public final SessionController session;
    
    public SessionListenerAdapter(final SessionController session) {
        this.session = session;
    }
    
    @Override
    public final void onStateChanged(final boolean b) {
        this.session.scheduleStatusCheck();
    }
}
