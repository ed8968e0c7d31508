/*
 * Holds a default level constant and two process-wide atomic booleans, both starting false, for
 * code anywhere to read and set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Flags for the app.
 */
public abstract class Flags{
	public static final int DEFAULT_LEVEL = 0;
	public static final AtomicBoolean started = new AtomicBoolean();
	public static final AtomicBoolean stopped = new AtomicBoolean();
}
