package unnamed;

/**
 * Straight shape edge: the default edge of a ShapeAppearanceModel, which draws nothing special.
 * Subclasses draw custom edges. The shared instance is created by BmApp and is also the lock of
 * the UI thread watchdog.
 */
public class EdgeTreatment {
    /** Shared straight edge. */
    public static EdgeTreatment instance;
}
