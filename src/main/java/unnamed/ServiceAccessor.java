/*
 * Answers DeviceInfo3's battery, connection type and server-relay queries by reading the
 * certificate in the owner session's peersState at call time, so the answers follow any change to
 * that field.
 */
package unnamed;

public final class ServiceAccessor extends DeviceInfo3 {
  public final ActivePeerSession owner;

  public ServiceAccessor(ActivePeerSession owner) {
    this.owner = owner;
  }

  @Override
  public final BatteryState getBatteryState() {
    return owner.peersState.certificate.getBatteryState();
  }

  @Override
  public final ConnectivityType getConnectionType() {
    return owner.peersState.certificate.getConnectionType();
  }

  @Override
  public final boolean isConnectedThroughServer() {
    return owner.peersState.certificate.isConnectedThroughServer();
  }
}
