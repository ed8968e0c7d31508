/*
 * Exception wrapping a connection outcome; construction rejects outcomes with status code 0 or no
 * resolution.
 */
package unnamed;

public final class ResolvableConnectionException extends Exception {
	public final ConnectionOutcome connectionResult;

	public ResolvableConnectionException(ConnectionOutcome result) {
		boolean hasResolution = result.statusCode != 0 && result.resolution != null;
		if (!hasResolution) {
			Logger3.failIllegalArgument("ResolvableConnectionException can only be created with a connection result containing a resolution.");
			// Raises NullPointerException if failIllegalArgument returns normally.
			throw null;
		}
		this.connectionResult = result;
	}
}
