package unnamed;

/**
 * Kept with a pending join-group request (TaggedPayload.metadata): told the user's answer, allow
 * or deny, when the request dialog closes.
 */
public interface SubscriptionCallback {
    void onPairingResponse(boolean allow);
}
