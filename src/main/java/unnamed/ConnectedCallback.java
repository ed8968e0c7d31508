/*
 * Forwards a client's connection outcome to the client's i field: SUCCESS on connect, or the given
 * result on failure.
 */
package unnamed;

import android.os.Bundle;

public final class ConnectedCallback extends ClientCallback {
    public final com.google.android.gms.common.internal.BaseGmsClient client;

    public ConnectedCallback(final com.google.android.gms.common.internal.BaseGmsClient client, int flags, Bundle bundle) {
        super(client, flags, bundle);
        this.client = client;
    }

    @Override
    public final boolean onConnected() {
        // Reports success, then returns true.
        this.client.i.onResult(ConnectionOutcome.SUCCESS);
        return true;
    }

    @Override
    public final void onConnectionFailed(final ConnectionOutcome result) {
        this.client.i.onResult(result);
        System.currentTimeMillis();
    }

}
