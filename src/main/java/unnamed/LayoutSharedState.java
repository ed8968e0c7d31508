package unnamed;

/**
 * Values shared by all constraint layouts of the process.
 */
public final class LayoutSharedState {
}
