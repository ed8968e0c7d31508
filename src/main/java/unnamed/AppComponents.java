package unnamed;

public final class AppComponents {

  public final ServerControlMessageBuilder primaryDelegate = ServerControlMessage.newBuilder();
  public final ClimateSettingsBuilder secondaryDelegate = ClimateSettings.newBuilder();
  public final ContextWrapperImpl tertiaryDelegate;
  public final ServerRequest quaternaryDelegate;

  public AppComponents() {
    SupplementaryMessage.newBuilder();
    this.tertiaryDelegate = ContextWrapperMessage.newBuilder();
    AuxiliaryMessage.newBuilder();
    this.quaternaryDelegate = ServerRequestMessage.createBuilder();
    DataServerHostName6.newBuilder();
    SharedState.newBuilder();
    SessionServerLoadReport.newBuilder();
    ServerConfig.newBuilder();
    CanvasInfo.newBuilder();
    ClientParams.newBuilder();
    DescriptorPoolItem.newBuilder();
    SignedReportRequest.newBuilder();
    ServerKeyReport.newBuilder();
  }
}
