package unnamed;

/**
 * The parent's on-demand streaming state: listening in to the child or talking to it. kind is 1
 * for listen states, 2 for talk states and 0 for NONE. StreamingPlaybackController switches on
 * the ordinals, so the order is fixed.
 */
public enum OnDemandState {
    LISTEN_IN_REQUESTED(1),
    LISTEN_IN(1),
    TALK_REQUESTED(2),
    TALK(2),
    /** The child refused the talk request. */
    TALK_REJECTED(2),
    /** Talking failed locally; the state changes without a request. */
    TALK_ERROR(2),
    NONE(0);

    public final int kind;

    OnDemandState(int kind) {
        this.kind = kind;
    }
}
