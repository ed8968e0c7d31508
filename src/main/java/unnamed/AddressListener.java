package unnamed;

/**
 * Hears each peer address that a LAN discovery finds.
 */
public interface AddressListener {
    void onAddress(AddressHolder addressHolder);
}
