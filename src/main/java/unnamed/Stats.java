package unnamed;

/**
 * Holder of the app's statistics snapshot.
 */
public final class Stats {
    public static final StatsSnapshot current = new StatsSnapshot();

    private Stats() {
    }
}
