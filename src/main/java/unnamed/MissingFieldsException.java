package unnamed;

/**
 * Thrown when a built message is missing required fields.
 */
public final class MissingFieldsException extends RuntimeException {

	/**
	 * The message is fixed because the missing fields cannot be named here.
	 */
	public MissingFieldsException() {
		super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
	}
}
