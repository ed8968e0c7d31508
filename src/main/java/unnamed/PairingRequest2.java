package unnamed;

public final class PairingRequest2 {
    public boolean confirmed;
    public Result peerInfo;
    /** Set once the user asked to join this device's group; later announcements no longer replace peerInfo. */
    public boolean handled;
    /** Verification code of the running join handshake (pairing version and proof), null before it. */
    public int pairingVersion;
    public byte[] verificationCode;
}
