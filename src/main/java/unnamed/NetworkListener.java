package unnamed;

import com.dortavan.dormi.session.impl.SessionController;

/**
 * Told when a setting about video over the network changed (HQ video via Wi-Fi, video via mobile
 * data or while roaming). The video quality this device can take is part of its device info, so
 * the session sends its device info again.
 */
public final class NetworkListener implements SessionCallback {
    public final SessionController session;

    public NetworkListener(final SessionController session) {
        this.session = session;
    }

    @Override
    public final void onFinished() {
        session.sendPendingMessage();
    }
}
