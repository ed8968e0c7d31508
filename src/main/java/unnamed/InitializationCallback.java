package unnamed;

/**
 * A monitor screen as its control sees it: it starts monitoring when asked.
 */
public interface InitializationCallback extends ControlViewListener {
}
