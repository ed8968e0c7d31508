package unnamed;

/**
 * State of this device's request to join a group through the cloud (group-id consumer).
 */
public enum RequestState {
    STOPPED,
    REQUEST_IN_PROGRESS,
    REQUEST_ACCEPTED,
    REQUEST_REJECTED
}
