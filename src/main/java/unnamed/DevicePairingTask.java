/*
 * Registers this package's group with SiblingRegistry, then stores the group secret and paired
 * flag when the registration succeeded and either value differs from the stored one. A store
 * writes preferences and runs a change notifier on the main thread. If the secret changed, it also
 * replaces this package's sibling group entry and broadcasts the removal and the addition. Every
 * path ends by posting status 1 or 2 to the callback on the UI handler, whether or not anything
 * was stored.
 */
package unnamed;

import android.content.SharedPreferences;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ipc.SiblingGroupBean;
import com.dortavan.dormi.security.GroupSecret;

import java.util.Arrays;

public final class DevicePairingTask implements Runnable {

    /**
     * These bytes go to the first register call. The later group entry uses the secret's digest
     * instead.
     */
    public final byte[] signatureBytes;
    public final String groupName;
    public final GroupSecret groupSecret;
    public final boolean paired;
    public final PositionHandler callback;

    public DevicePairingTask(byte[] signatureBytes, String groupName, GroupSecret groupSecret, boolean paired, PositionHandler callback) {
        this.signatureBytes = signatureBytes;
        this.groupName = groupName;
        this.groupSecret = groupSecret;
        this.paired = paired;
        this.callback = callback;
    }

    @Override
    public final void run() {

        final var f = this;

        // A result of 0 counts as success; any other value maps to status 2 below.
        final int result = SiblingRegistry.getInstance()
                .register(BmApp.app.getPackageName(), f.groupName, f.signatureBytes);

        // 1 when registered, 2 when the registration failed
        final int status = result == 0 ? 1 : 2;
        // This labelled block lets the early exit inside the lock skip the broadcasts while still
        // reaching the callback post at the end.
        update: {
            if ( status != 2 ) {
                final var secrets = BmApp.secretsPrefs;
                // If the paired status didn't change and we already know this secret, nothing to do.
                final boolean secretKnown = f.groupSecret.equals( secrets.secret );
                final boolean secretChanged = !secretKnown;
                final boolean pairChanged =
                        secrets.devicePaired != f.paired;
                // When both the secret and the paired flag match what is stored, nothing is
                // written and no notification runs.
                if ( secretChanged || pairChanged ) {
                    // Save the secret and our pairing status.
                    secrets.secret = f.groupSecret;
                    secrets.devicePaired = f.paired;
                    if ( secretChanged ) {
                        // The wrapped form is cleared only when the secret changes, so no wrapped
                        // form of the old secret stays alongside the new one.
                        secrets.wrappedSecret = null;
                    }
                    // Write to shared preferences.
                    final SharedPreferences.Editor edit = secrets.getSecretPrefs().edit();
                    final PairingSecretStore store = secrets;
                    store.storeSecret( edit, store.secret );
                    edit.putBoolean( "device_paired", store.devicePaired );
                    // apply commits the edit in memory at once and writes it to disk in the
                    // background.
                    edit.apply();

                    // Run the change notification on the main thread.
                    final Runnable pauseResume =
                            new PairingStateNotifier( secretChanged, pairChanged, f.paired );
                    // Runs directly on the main thread, otherwise posts to the UI handler, so the
                    // notifier always runs on the main thread.
                    if ( BmApp.isMainThread() ) {
                        pauseResume.run();
                    }
                    else {
                        BmApp.uiHandler.post( pauseResume );
                    }

                    if (secretChanged) {
                        final SiblingRegistry s = SiblingRegistry.getInstance();
                        final byte[] signature = f.groupSecret.getDigest();
                        final SiblingGroupBean bean = new SiblingGroupBean( signature, f.groupSecret.getShortHex() );
                        final String packageName = BmApp.app.getPackageName();
                        final SiblingGroupBean previous;
                        // The lookup, the put and persist all happen under s.lock, so no other
                        // holder of the lock can change the entry between them.
                        synchronized ( s.lock ) {
                            final SiblingGroupBean current = (SiblingGroupBean) s.beans.get( packageName );
                            // the same group is already registered for this package
                            if ( current != null && Arrays.equals( current.data, signature ) ) {
                                break update;
                            }
                            previous = (SiblingGroupBean) s.beans.put( packageName, bean );
                            s.persist();
                        }
                        // A removal is broadcast only when an older entry was replaced, and always
                        // before the addition.
                        if ( previous != null ) {
                            s.broadcastRemoved( previous.data, packageName );
                        }
                        s.broadcastAdded( bean, packageName );
                    }

                }
            }
        }

        BmApp.uiHandler.post( new DeferredTask( this.callback, status, (byte)3 ) );
    }
}
