package unnamed;

/**
 * The video quality the child streams at for a network state.
 */
public final class VideoQualities {

    /**
     * null without a network; LOW on a metered network; otherwise HIGH, or MEDIUM for the front
     * camera, whose sensor rarely gives more.
     */
    public static PriorityLevel qualityFor(InterfaceAddressSet state, boolean frontCamera) {
        if (state == null || !state.hasInterfaces()) {
            return null;
        }
        if (state.isMetered) {
            return PriorityLevel.LOW;
        }
        return frontCamera ? PriorityLevel.MEDIUM : PriorityLevel.HIGH;
    }
}
