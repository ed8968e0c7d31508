package unnamed;

/**
 * Told (through ServiceLocator) when the combined link limits of the parents changed.
 */
public interface LinkStateListener {
    void onLimitsChanged(boolean force);
}
