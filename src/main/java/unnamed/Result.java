package unnamed;

import java.net.InetAddress;

/**
 * A device found on the local network: what its discovery message announced (name, uuid, group
 * hash and suffix, encryption version, the port it listens on for join-group requests) and the
 * address it was received from.
 */
public final class Result implements AddressHolder {
    public final String deviceName;
    public final String deviceUuid;
    /** Hash of the device's group secret, or null when it is in no group. */
    public final byte[] groupHash;
    public final String groupIdSuffix;
    /** Highest encryption version the device supports, 0 when not announced. */
    public final int encryptionVersion;
    /** Kind of the message that announced the device. */
    public final int type;
    public final byte[] payload;
    /** Port of the device's join-group request listener, 0 when not announced. */
    public int joinGroupRequestListenPort;
    public InetAddress address;

    public Result(final String deviceName, final String deviceUuid, final byte[] groupHash,
            final String groupIdSuffix, final int encryptionVersion, final int type,
            final byte[] payload) {
        this.deviceName = deviceName;
        this.deviceUuid = deviceUuid;
        this.groupHash = groupHash;
        this.groupIdSuffix = groupIdSuffix;
        this.encryptionVersion = encryptionVersion;
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void setAddress(final InetAddress address) {
        this.address = address;
    }

    @Override
    public InetAddress getAddress() {
        return address;
    }
}
