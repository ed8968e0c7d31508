package unnamed;

/**
 * Told after the night mode setting changed and was applied.
 */
public interface NightModeListener extends Callback {
    void onNightModeChanged();
}
