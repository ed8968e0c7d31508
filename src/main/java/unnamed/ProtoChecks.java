package unnamed;

import java.util.Objects;

/**
 * Argument checks of the message schemas.
 */
public abstract class ProtoChecks {

    /** Fails with a NullPointerException when message is null. */
    public static void checkMessage(Object message) {
        Objects.requireNonNull(message, "message");
    }
}
