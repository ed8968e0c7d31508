/*
 * Keeps four message builders as public final fields, each taken from a message type's static
 * newBuilder. Two are created by field initializers and two are assigned in the constructor, which
 * also calls newBuilder on further message types.
 */
package unnamed;

public final class AppComponents {

  public final ServerControlMessageBuilder primaryDelegate = ServerControlMessage.newBuilder();
  public final ClimateSettingsBuilder secondaryDelegate = PeerInfo4.newBuilder();
  public final ContextWrapperImpl tertiaryDelegate;
  public final ServerRequest quaternaryDelegate;

  public AppComponents() {
    ServerAddress.newBuilder();
    this.tertiaryDelegate = GroupIdHashMessage.newBuilder();
    ServerEndpoint.newBuilder();
    this.quaternaryDelegate = GroupIdentityMessage.newBuilder();
    DataServerHostName6.newBuilder();
    ServerInfo3.newBuilder();
    SessionServerLoadReport.newBuilder();
    ServerConfig.newBuilder();
    ServerInfo.newBuilder();
    ServerInfo2.newBuilder();
    RequestFailed.newBuilder();
    SignedReportRequest.newBuilder();
    ServerKeyReport.newBuilder();
  }
}
