package unnamed;

import com.dortavan.dormi.security.GroupSecret;

/**
 * Every callback is empty, so any event delivered to this instance is ignored.
 */
public final class NoOpCallbacks implements GroupSecretCallbacks {
    @Override
    public final void onStart() {
    }

    @Override
    public final void onMessage(String message) {
    }

    @Override
    public final void onError(ConnectionError error) {
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onData(int kind, byte[] data) {
    }

    @Override
    public final void onInfo(String info) {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onSecret(boolean changed, GroupSecret secret) {
    }

}
