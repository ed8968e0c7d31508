/*
 * A TimeoutException that records no stack frames.
 */
package unnamed;

import java.util.concurrent.TimeoutException;

public final class SilentTimeoutException extends TimeoutException {

	public SilentTimeoutException( final String message ) {
		super( message );
	}

	/**
	 * Throwable's constructor calls fillInStackTrace, so this override skips the stack walk for
	 * every instance.
	 */
	@Override
	public final synchronized Throwable fillInStackTrace() {
		setStackTrace( new StackTraceElement[0] );

		return this;
	}

}
