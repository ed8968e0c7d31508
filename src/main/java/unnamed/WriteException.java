package unnamed;

import java.io.IOException;

/**
 * Thrown when an encoder runs out of room for the bytes it is asked to write.
 */
public class WriteException extends IOException {

    public WriteException(String message) {
        super(message);
    }

    public WriteException(Throwable cause) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
    }
}
