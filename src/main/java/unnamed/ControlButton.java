package unnamed;

/**
 * One button of a button row: whether it can be picked, and where it starts and ends along the
 * row.
 */
public final class ControlButton {
    public boolean enabled = true;
    public float start;
    public float end;
}
