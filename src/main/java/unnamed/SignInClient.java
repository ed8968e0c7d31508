/*
 * Sign-in GMS client registered with service id 44. It reads a client session id from the
 * settings. When building its argument bundle, it adds the real client package name if that
 * differs from the package name reported by c. e returns a fixed 12451000 and k always returns
 * true.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

public final class SignInClient extends com.google.android.gms.common.internal.BaseGmsClient {
    public final ClientSettings clientSettings;
    public final boolean extras = true;
    public final Bundle extraArgs;
    public final Integer clientSessionId;

    public SignInClient(Context context, Looper looper, ClientSettings clientSettings, Bundle extraArgs, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        super(context, looper, 44, clientSettings, callbacks, failedListener);
        this.clientSettings = clientSettings;
        this.extraArgs = extraArgs;
        this.clientSessionId = (Integer) clientSettings.f;
    }

    @Override
    public final int e() {
        return 12451000;
    }

    @Override
    public final boolean k() {
        return this.extras;
    }

    @Override
    public final Bundle p() {
        ClientSettings settings = this.clientSettings;
        String packageName = (String) settings.c;
        // The same extraArgs bundle is modified and returned on every call, so once the package
        // key is added it stays.
        if (!this.c.getPackageName().equals(packageName)) {
            extraArgs.putString("com.google.android.gms.signin.internal.realClientPackageName", (String) settings.c);
        }

        return this.extraArgs;
    }
}
