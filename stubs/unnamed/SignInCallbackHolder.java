package unnamed;

import android.os.Handler;

import java.util.Set;

/**
 * Stand-in for Google Play services: the sign-in coordinator of the library's API manager, the
 * binder that the sign-in service answers ("com.google.android.gms.signin.internal.
 * ISignInCallbacks"). An answer (SignInResult) is handled on {@link #handler}: the API client's
 * callback {@link #client} gets the account accessor and {@link #scopes}, or the failure, and
 * {@link #signInClient} is disconnected. Google sign-in is not rebuilt in this build, so no
 * sign-in service ever answers.
 */
public final class SignInCallbackHolder extends AbstractIdleHandlerBase {
    /** Runs the answers of the sign-in service. */
    public final Handler handler;
    /** The connection callback of the API client that waits for the sign-in. */
    public final q41 client;
    /** The client of the sign-in service; disconnected once it answered. */
    public final SignInClient signInClient;
    /** The scopes the API client asked for. */
    public final Set scopes;

    public SignInCallbackHolder(final Handler handler, final q41 client, final SignInClient signInClient,
            final Set scopes) {
        this.handler = handler;
        this.client = client;
        this.signInClient = signInClient;
        this.scopes = scopes;
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }
}
