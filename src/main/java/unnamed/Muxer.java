package unnamed;

import java.net.InetSocketAddress;

/**
 * The state of the media data connection (the UDP channel that carries the audio and video
 * streams between the devices): which directions are wanted, the channel and its data address,
 * the sender, receiver and hole puncher threads, and the packet pools. The transport keeps it
 * under this object's monitor; diagnostics read it the same way.
 */
public final class Muxer {
    private static Muxer instance;

    public boolean wantSendAudio;
    public boolean wantSendVideo;
    public boolean wantRecvAudio;
    public boolean wantRecvVideo;
    public boolean streamingAudio;
    public InetSocketAddress dataAddr;
    public UdpChannel dataChannel;
    public Thread sender;
    public Thread receiver;
    public Thread puncher;
    /** Where received audio goes. */
    public AudioSink audioSink;
    public ObjectPool sendBuffer;
    public ObjectPool recvBuffer;

    public static synchronized Muxer getInstance() {
        if (instance == null) {
            instance = new Muxer();
        }
        return instance;
    }
}
