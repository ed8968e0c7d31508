package unnamed;

/**
 * Tells a pin pad when the digit count of its PinInput crossed a limit (first digit in, last one
 * out, five reached or left), so it can enable its buttons again.
 */
public final class PinListener {
    public final ConnectionOptions owner;

    public PinListener(ConnectionOptions owner) {
        this.owner = owner;
    }
}
