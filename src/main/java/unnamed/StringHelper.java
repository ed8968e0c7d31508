package unnamed;

/**
 * Builds the text of toString: the simple class name, then name=value entries in braces, e.g.
 * "RolloutInfo{name=a, version=2}".
 */
public final class StringHelper {
    public final StringBuilder text;
    public boolean hasEntries;

    public StringHelper(Object owner) {
        text = new StringBuilder(owner.getClass().getSimpleName()).append('{');
    }

    /** The prefix followed by the value, e.g. "FixMe: idx=3". */
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }

    public StringHelper appendEntry(Object value, String name) {
        if (hasEntries)
            text.append(", ");
        text.append(name).append('=').append(value);
        hasEntries = true;
        return this;
    }

    @Override
    public String toString() {
        return new StringBuilder(text).append('}').toString();
    }
}
