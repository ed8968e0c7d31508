package unnamed;

/**
 * Argument class of the set-progress accessibility action: it marks which arguments that action takes.
 * The action's command instantiates it through its no-argument constructor.
 */
public final class SetProgressView {
}
