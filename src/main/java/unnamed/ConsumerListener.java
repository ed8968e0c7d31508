package unnamed;

import com.dortavan.dormi.security.GroupSecret;

/**
 * Callbacks that the session manager gives its consumer session (the request to join the group
 * of a one-time code): the manager keeps the request state, the cloud pairing screen (the
 * ValueWriter, through ServiceLocator) shows each step.
 */
public final class ConsumerListener implements GroupSecretCallbacks {
    public final SessionManager owner;

    public ConsumerListener(SessionManager owner) {
        this.owner = owner;
    }

    public static ValueWriter screen() {
        return (ValueWriter) ServiceLocator.get(ValueWriter.class);
    }

    /** The code was published by a device of this device's own group. */
    @Override
    public void onError(String deviceUuid) {
        owner.requestState = RequestState.REQUEST_REJECTED;
        screen().writeName(deviceUuid);
    }

    /** The publishing device pairs without encryption, which this device refuses. */
    @Override
    public void onGidReceived(String deviceUuid) {
        owner.requestState = RequestState.REQUEST_REJECTED;
        screen().writeKey(deviceUuid);
    }

    /** The verification code of the key exchange (type is the pairing version). */
    @Override
    public void onMessage(int type, byte[] payload) {
        screen().writeBytesAt(type, payload);
    }

    @Override
    public void onPaired() {
        screen().writeEndObject();
    }

    /**
     * The access grant came: a secret is taken over as the group of this device (accepted, or
     * refused when a sibling claimed it), no secret means the verification failed.
     */
    @Override
    public void onSecretReady(boolean ready, final GroupSecret groupSecret) {
        if (ready && groupSecret != null) {
            GroupSecretSender.postSecret(groupSecret, true, new PositionHandler() {
                @Override
                public void handlePosition(int position) {
                    new GroupSecretHandler(null, groupSecret, (byte) 0).onResult(position);
                }
            });
        } else {
            owner.requestState = RequestState.REQUEST_REJECTED;
            screen().writeStartObject();
        }
    }

    /** The grant named a device whose key is not known: the request ends without a group. */
    @Override
    public void onStarted() {
        owner.requestState = RequestState.STOPPED;
        screen().writeEndObject();
    }

    @Override
    public void onStopped() {
        screen().writeEndObject();
    }

    /** The session failed. */
    @Override
    public void onError(ConnectionError error) {
        owner.requestState = RequestState.STOPPED;
        screen().onConnected(error);
    }
}
