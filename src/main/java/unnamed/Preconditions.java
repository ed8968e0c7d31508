/*
 * Throws IllegalStateException, IllegalArgumentException or the checked ReadException with the
 * given message, so callers can fail in one call.
 */
package unnamed;

/** Helpers that throw the commonly used exceptions. */
public final class Preconditions {

    public static void throwIllegalState(final String errorMessageTemplate) {
        throw new IllegalStateException(errorMessageTemplate);
    }

    public static void throwIllegalArgument(final String errorMessageTemplate,
                                     final Object first, final Object second) {
        // The two arguments are appended right after the template with no separator.
        throw new IllegalArgumentException(errorMessageTemplate + first + second);
    }

    public static void throwChecked(final String errorMessageTemplate) throws ReadException {
        throw new ReadException(errorMessageTemplate);
    }
}
