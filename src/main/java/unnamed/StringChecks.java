package unnamed;

/**
 * Checks on message texts.
 */
public final class StringChecks {
    private StringChecks() {
    }

    /** True when the message is not null and contains the text. */
    public static boolean messageContains(final String message, final String text) {
        return message != null && message.contains(text);
    }
}
