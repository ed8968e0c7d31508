/*
 * Chooses the clock once at class load: mode 0 when elapsedRealtimeNanos can be called, otherwise
 * mode 1 after calling elapsedRealtime.
 */
package unnamed;

import android.os.SystemClock;

public abstract class ClockUtil {
	public static final ClockImpl clock;

	static {
		ClockImpl impl;
		try {
			SystemClock.elapsedRealtimeNanos();
			impl = new ClockImpl((byte) 0);
		} catch (Throwable unused) {
			SystemClock.elapsedRealtime();
			impl = new ClockImpl((byte) 1);
		}
		clock = impl;
	}
}
