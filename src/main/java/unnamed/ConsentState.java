package unnamed;

/**
 * Where the user's consent to the cloud user record stands, as the privacy screen shows it: a
 * sync with the server pending or failed, or the user's answer.
 */
public enum ConsentState {
    /** A sync with the server is in flight. */
    PENDING,
    /** The last sync failed, or there is no uid. */
    ERROR,
    /** The user has not answered yet: consent is asked for. */
    CONSENT_UNKNOWN,
    CONSENT_GIVEN,
    CONSENT_NOT_GIVEN
}
