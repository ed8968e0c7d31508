package unnamed;

/**
 * Position and velocity of a spring's mass after a step.
 */
public final class MassState {
    public float value;
    public float velocity;
}
