package unnamed;

/**
 * Builds the text of out-of-range messages.
 */
public final class Messages {
    private Messages() {
    }

    /**
     * Starts a message of the form {@code label + index + separator}; the caller appends the rest.
     */
    public static StringBuilder builder(int index, String label, String separator) {
        StringBuilder sb = new StringBuilder();
        sb.append(label);
        sb.append(index);
        sb.append(separator);
        return sb;
    }
}
