package unnamed;

/**
 * Why the child stopped streaming: every requester left, the session ended, or the encoder
 * failed.
 */
public enum StopReason {
    NO_REQUESTS,
    SESSION_ENDED,
    ENCODER_ERROR
}
