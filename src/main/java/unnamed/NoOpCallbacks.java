/*
 * Implements GroupSecretCallbacks with every method left empty, so an instance can be passed
 * wherever those callbacks are required, and all events, errors, messages and secrets are ignored.
 */
package unnamed;

import com.dortavan.dormi.security.GroupSecret;

public final class NoOpCallbacks implements GroupSecretCallbacks {
    @Override
    public final void onStarted() {
    }

    @Override
    public final void onError(String message) {
    }

    @Override
    public final void onError(ConnectionError error) {
    }

    @Override
    public final void onPaired() {
    }

    @Override
    public final void onMessage(int kind, byte[] data) {
    }

    @Override
    public final void onGidReceived(String info) {
    }

    @Override
    public final void onStopped() {
    }

    @Override
    public final void onSecretReady(boolean changed, GroupSecret secret) {
    }

}
