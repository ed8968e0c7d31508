package unnamed;

/**
 * Gives the {@link MessageInfo} (field layout) of a message class to the schema registry of the
 * message runtime. The sources are asked in turn; the first that supports a class answers.
 */
public interface MessageInfoSource {
    /** Whether this source knows the message class. */
    boolean isSupported(Class messageType);

    /** The message info of a class this source supports. */
    MessageInfo messageInfoFor(Class messageType);
}
