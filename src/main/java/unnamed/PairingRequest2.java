package unnamed;

public final class PairingRequest2 {
    public boolean confirmed;
    public Result peerInfo;
}
