package unnamed;

/**
 * Builder of window insets: subclasses write into a platform builder, and this base applies the
 * insets given per type before building.
 */
public abstract class WindowInsetsBuilderBase {
    /** The insets the builder started from; empty insets for a new builder. */
    public final BaseConfig insets;
    /** Insets set per type, indexed by the type's bit position (0 status bars, 1 navigation bars). */
    public EdgeInsets[] typeInsets;

    public WindowInsetsBuilderBase() {
        this(new BaseConfig());
    }

    public WindowInsetsBuilderBase(BaseConfig insets) {
        this.insets = insets;
    }

    public abstract BaseConfig build();

    public abstract void setSystemWindowInsets(EdgeInsets insets);

    public abstract void setStableInsets(EdgeInsets insets);

    /**
     * Turns the per-type insets into system window insets: each side is the larger of the status
     * and navigation bar insets; a type that was not set is read from the starting insets.
     */
    public final void applyInsetTypes() {
        if (typeInsets == null) {
            return;
        }
        EdgeInsets statusBars = typeInsets[0];
        EdgeInsets navigationBars = typeInsets[1];
        if (navigationBars == null) {
            navigationBars = insets.impl.getInsetsByType(2);
        }
        if (statusBars == null) {
            statusBars = insets.impl.getInsetsByType(1);
        }
        setSystemWindowInsets(EdgeInsets.of(Math.max(statusBars.left, navigationBars.left),
                Math.max(statusBars.top, navigationBars.top), Math.max(statusBars.right, navigationBars.right),
                Math.max(statusBars.bottom, navigationBars.bottom)));
    }
}
