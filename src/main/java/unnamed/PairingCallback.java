package unnamed;

/**
 * Told when a pairing state change (new group secret, paired flag) has been stored and announced
 * to the sibling apps.
 */
public interface PairingCallback {
}
