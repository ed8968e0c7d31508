package unnamed;

/**
 * One card of the local binding list: a device found on the local network (type 1), or the
 * trailing card shown after the devices (type 3), which is dropped when a device card is added.
 */
public final class CardItem {
    public static final int TYPE_DEVICE = 1;
    public static final int TYPE_TRAILER = 3;

    public final int type;
    /** The pairing request of a device card. */
    public final PairingRequest2 request;

    public CardItem(PairingRequest2 request) {
        this.type = TYPE_DEVICE;
        this.request = request;
    }

    /** The trailing card. */
    public CardItem() {
        this.type = TYPE_TRAILER;
        this.request = null;
    }
}
