/*
 * Callbacks for the group secret and pairing flow, covering start and stop, the received gid, the
 * secret, pairing, incoming messages and errors.
 */
package unnamed;

import com.dortavan.dormi.security.GroupSecret;

public interface GroupSecretCallbacks extends State {
    void onError(String message);

    void onGidReceived(String gid);

    void onMessage(int type, byte[] payload);

    void onPaired();

    void onSecretReady(boolean ready, GroupSecret groupSecret);

    void onStarted();

    void onStopped();
}
