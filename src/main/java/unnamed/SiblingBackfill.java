package unnamed;

/**
 * Fills the sibling registry from the companion services of installed sibling apps.
 */
public final class SiblingBackfill {
    public static final Logger2 log = new Logger2(SiblingBackfill.class);

    private SiblingBackfill() {
    }
}
