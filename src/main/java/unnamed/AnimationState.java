package unnamed;

/**
 * One phase of a value animation: from and to, starting at startTime and lasting duration ms.
 */
public final class AnimationState {
    public float from;
    public float to;
    public long duration;
    public long startTime;
}
