package unnamed;

import android.os.Bundle;

public final class ConnectedCallback extends ClientCallback {
    public final com.google.android.gms.common.internal.a client;

    public ConnectedCallback(final com.google.android.gms.common.internal.a client, int flags, Bundle bundle) {
        super(client, flags, bundle);
        this.client = client;
    }

    @Override
    public final boolean onConnected() {
        this.client.i.e(ConnectionStatus.SUCCESS);
        return true;
    }

    @Override
    public final void onConnectionFailed(final ConnectionStatus result) {
        this.client.i.e(result);
        System.currentTimeMillis();
    }

}
