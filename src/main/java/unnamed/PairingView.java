package unnamed;

/**
 * Listener (through ServiceLocator) of the pairing screen, asked to show the current pairing.
 */
public interface PairingView {
    void update(Object info, boolean animate);
}
