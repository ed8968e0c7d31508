package unnamed;

import android.os.IInterface;

/**
 * The account accessor that a Play services sign-in hands to an API client (its binder
 * interface "com.google.android.gms.common.internal.IAccountAccessor"). The app only passes it
 * on; a remote one is reached through {@link AccountAccessorProxy}.
 */
public interface AccountAccessor extends IInterface {
}
