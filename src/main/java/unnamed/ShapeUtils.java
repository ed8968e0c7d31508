package unnamed;

/**
 * Corner treatments by the cornerFamily attribute value.
 */
public final class ShapeUtils {

    private ShapeUtils() {
    }

    /**
     * The treatment of a corner family. The app's shapes only use rounded corners (family 0), and
     * rounded is also the default for any other family.
     */
    public static AppInfo ruleForFamily(int cornerFamily) {
        return new ArcCornerTreatment();
    }
}
