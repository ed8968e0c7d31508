package unnamed;

/**
 * Told about a swipe of the control's centre handle.
 */
public interface SwipeListener {
}
