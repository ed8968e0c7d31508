package unnamed;

/**
 * End listener of a progress spring: when the spring reaches the full level, the indicator is
 * hidden (once it has been shown long enough).
 */
public final class ProgressEndListener {
    public final com.google.android.material.progressindicator.a indicator;

    public ProgressEndListener(com.google.android.material.progressindicator.a indicator) {
        this.indicator = indicator;
    }
}
