/*
 * Provides a hex dump helper and builds a Result packet from a DeviceInfo. The shared logger is
 * created disabled.
 */
package unnamed;

public abstract class PacketUtils {

  public static final Logger2        LOG;

  static {
    Logger2 log = new Logger2(PacketUtils.class);
    log.enabled = false;
    LOG = log;
  }

  public static String toHexString(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    for (byte b : bytes) {
      // Two uppercase hex digits per byte, with a negative byte printed as its unsigned value. So
      // {0x0A, (byte) 0xFF} gives "0AFF", and an empty array gives "".
      sb.append(String.format("%02X", b));
    }
    return sb.toString();
  }

  public static Result createPacket(DeviceInfo deviceInfo, int type, byte[] payload) {
    String childName = deviceInfo.getDeviceUuid();
    String deviceName = deviceInfo.getDeviceName();
    // Optional fields become null, or a version of 0, when absent. The listen port is set only
    // when present, leaving Result's own default otherwise.
    byte[] groupHash = deviceInfo.hasGroupHash() ? deviceInfo.getGroupHash().toByteArray() : null;
    String groupIdSuffix = deviceInfo.hasGroupIdSuffix() ? deviceInfo.getGroupIdSuffix() : null;
    int version = deviceInfo.hasSupportedEncryptionVersion() ? deviceInfo.getSupportedEncryptionVersion() : 0;
    Result frame = new Result(deviceName, childName, groupHash, groupIdSuffix, version, type, payload);
    if (deviceInfo.hasJoinGroupRequestListenPort()) {
      frame.joinGroupRequestListenPort = deviceInfo.getJoinGroupRequestListenPort();
    }
    return frame;
  }
}
