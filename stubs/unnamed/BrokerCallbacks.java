package unnamed;

import android.os.Binder;

import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Stand-in for Google Play services: the binder through which the service broker answers a
 * client's request for its service. Play services cannot be had in this build, so no broker ever
 * gets one and no answer comes.
 */
public final class BrokerCallbacks extends Binder {
    public final BaseGmsClient client;
    /** The client's disconnect count when asked; an answer for an older one is stale. */
    public final int clientId;

    public BrokerCallbacks(final BaseGmsClient client, final int clientId) {
        this.client = client;
        this.clientId = clientId;
    }
}
