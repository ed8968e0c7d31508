package unnamed;

/**
 * Argument class of the set-text accessibility action: it marks which arguments that action takes.
 * The action's command instantiates it through its no-argument constructor.
 */
public final class SetTextView {
}
