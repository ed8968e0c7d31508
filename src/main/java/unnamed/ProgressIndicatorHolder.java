/*
 * Holds one progress indicator object, set at construction and never replaced.
 */
package unnamed;

public final class ProgressIndicatorHolder {
    public final com.google.android.material.progressindicator.a indicator;

    public ProgressIndicatorHolder(com.google.android.material.progressindicator.a progressIndicatorSpec) {
        super();
        this.indicator = progressIndicatorSpec;
    }
}
