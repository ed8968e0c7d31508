package unnamed;

import java.util.Set;

/**
 * Stand-in for Google Play services (shrunk name kept): the connection callback of one API client
 * of the library's API manager. It keeps the client's service, the manager state and the client's
 * key, and, once sign-in resolved an account, its accessor and scopes. A failure is passed to the
 * client's listener in the manager state.
 */
public final class q41 {
    /** The client's service (a ServiceState). */
    public final Object service;
    /** The API manager state (a Settings3). */
    public final Object settings;
    /** The client's key in the manager state. */
    public final Object slot;
    /** The service connected. */
    public boolean resolved;
    /** The account accessor of the sign-in, or null. */
    public AccountAccessor accountAccessor;
    /** The scopes of the sign-in, or null. */
    public Set scopes;

    public q41(final Object service, final Settings3 settings, final Object slot) {
        this.service = service;
        this.settings = settings;
        this.slot = slot;
    }

    /** The connection or sign-in failed: the client's listener, if any, gets the result. */
    public void handleResult(final ConnectionOutcome result) {
        final ClientListener listener = (ClientListener) ((Settings3) settings).listenerMap.get(slot);
        if (listener != null) {
            listener.notifyResult(result, null);
        }
    }
}
