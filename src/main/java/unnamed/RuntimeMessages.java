package unnamed;

/**
 * Tokens of the local server's start and stop posts on the main handler, so a pending one can be
 * removed.
 */
public enum RuntimeMessages {
    RT_START_LS,
    RT_STOP_LS
}
