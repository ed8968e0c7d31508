package unnamed;

import java.time.Duration;

/**
 * Turns millisecond counts into durations.
 */
public final class TimeConverter {
    private TimeConverter() {
    }

    public static Duration fromMillis(long millis) {
        return Duration.ofMillis(millis);
    }
}
