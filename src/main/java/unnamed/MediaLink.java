package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The media connection: the data link (UDP) between this device and the child's local server,
 * opened when a session link knows its link id and data address (ConnectionInfoHub). The link
 * header (marker bytes 7, 119; the group token; link id; level; flags) authorizes this socket on
 * the local server, as its UdpPacketHandler reads it, and is sent again every few seconds.
 * Outgoing, a sink per stream writes each encoded frame as one datagram (stream id, sequence,
 * kind 1 = data, the frame); the local server forwards it to the other side. Incoming frames
 * (datagrams, or for the child's own link the local server's queue) go by stream id to the
 * decoders this pool handed out: each feeds an AudioDecoderThread (Opus) whose PCM the player
 * reads from the decoder's input.
 */
public final class MediaLink extends PlaybackManager.DecoderPool {
    public static final Logger2 log = new Logger2(MediaLink.class);
    public static final MediaLink INSTANCE = new MediaLink();

    /** Header of a media datagram: stream id, sequence number, kind. */
    public static final int FRAME_HEADER_SIZE = 9;
    /** Kind byte of a media datagram, at offset 8, as Session.forward reads it. */
    public static final byte KIND_DATA = 1;
    /** How often the link header is sent again, so the local server keeps the socket. */
    public static final long HEADER_INTERVAL_MS = 5000L;
    /** PCM of one decoded frame: 60 ms at 16 kHz, 16-bit mono. */
    public static final int PCM_FRAME_BYTES = PlaybackManager.SAMPLE_RATE * PlaybackManager.LATENCY_MS / 1000 * 2;

    /** The link it is open for, null while closed. */
    public ConnectionInfo info;
    public UdpChannel channel;
    public ObjectPool sendPool;
    public StateHolder sendInput;
    public RtpPacketSender sender;
    public Thread receiver;
    public Thread puncher;
    /** Decoders of the incoming streams, by stream id. */
    public final HashMap decoders = new HashMap();

    /**
     * Opens the data link for a session link that has its data address and link id, or closes it
     * for null. The same link again changes nothing.
     */
    public final synchronized void open(final ConnectionInfo link) {
        if (link != null && info != null && info.address.equals(link.address)
                && info.code.equals(link.code)) {
            return;
        }
        close();
        if (link == null || link.address == null || link.code == null) {
            return;
        }
        info = link;
        channel = new UdpChannel(link.address);
        sendPool = new ObjectPool("MediaSend", false, 64) {};
        sendInput = sendPool.newInput("sinks");
        sender = new RtpPacketSender(channel, sendPool.sharedOutput.createSlot("RtpPacketSender"));
        final UdpChannel dataChannel = channel;
        final byte[] header = linkHeader(ServerSocketInfo.groupSessionId(), link.code.byteValue());
        puncher = new Thread("MediaLinkHeader") {
            @Override
            public void run() {
                while (!isInterrupted()) {
                    try {
                        try {
                            dataChannel.write(ByteBuffer.wrap(header));
                        } catch (IOException e) {
                            log.debug("cannot send the link header: " + e.getMessage());
                        }
                        Thread.sleep(HEADER_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        receiver = new Thread("MediaLinkReceiver") {
            @Override
            public void run() {
                final ByteBuffer datagram = ByteBuffer.allocate(PooledObject.MAX_PACKET_SIZE);
                while (!isInterrupted()) {
                    ((Buffer) datagram).clear();
                    try {
                        dataChannel.read(datagram);
                    } catch (IOException e) {
                        if (!dataChannel.channel.isOpen()) {
                            return;
                        }
                        continue;
                    }
                    ((Buffer) datagram).flip();
                    receive(datagram);
                }
            }
        };
        if (link.code == 1) {
            // The child's own link: the local server in this process hands it the other side's
            // frames through its queue instead of datagrams.
            receiver = new Thread("MediaLinkQueue") {
                @Override
                public void run() {
                    final ArrayBlockingQueue queue = (ArrayBlockingQueue) Singletons.instance.bufferPool.target;
                    while (!isInterrupted()) {
                        final ByteBuf frame;
                        try {
                            frame = (ByteBuf) queue.poll(1000L, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException e) {
                            return;
                        }
                        if (frame != null) {
                            receive(frame.nioBuffer());
                            frame.release();
                        }
                    }
                }
            };
        }
        sender.start();
        puncher.start();
        receiver.start();
        synchronized (Muxer.getInstance()) {
            final Muxer muxer = Muxer.getInstance();
            muxer.dataAddr = link.address;
            muxer.dataChannel = channel;
            muxer.sender = sender;
            muxer.receiver = receiver;
            muxer.puncher = puncher;
            muxer.sendBuffer = sendPool;
        }

        // Audio and video of this device go out under stream ids made from its link id.
        final AudioEngine engine = AudioEngine.getInstance();
        final short linkId = link.code;
        synchronized (engine) {
            engine.captureSource = new StreamSink(linkId << 1);
            engine.videoSource = new StreamSink((linkId << 1) | 1);
            engine.playback.decoderPool = this;
        }
        engine.setCaptureActive(engine.captureActive, true);
        log.info("media link open to " + link.address + " as link " + linkId);
    }

    /** Ends the data link, its threads and its decoders. */
    public final synchronized void close() {
        if (info == null) {
            return;
        }
        info = null;
        receiver.interrupt();
        puncher.interrupt();
        sender.running = false;
        sender.interrupt();
        try {
            channel.channel.close();
        } catch (IOException e) {
            log.debug("closing the data channel: " + e.getMessage());
        }
        synchronized (decoders) {
            for (final Object decoder : decoders.values()) {
                ((StreamDecoder) decoder).stop();
            }
            decoders.clear();
        }
        final AudioEngine engine = AudioEngine.getInstance();
        final boolean capturing = engine.captureActive;
        engine.setCaptureActive(false, false);
        synchronized (engine) {
            engine.captureSource = null;
            engine.videoSource = null;
            engine.captureActive = capturing;
        }
        synchronized (Muxer.getInstance()) {
            final Muxer muxer = Muxer.getInstance();
            muxer.dataAddr = null;
            muxer.dataChannel = null;
            muxer.sender = null;
            muxer.receiver = null;
            muxer.puncher = null;
            muxer.sendBuffer = null;
        }
    }

    /** The 21-byte link header: marker, group token, link id, level 0, flags set-link-id and data. */
    public static byte[] linkHeader(final ClientInfo token, final byte linkId) {
        final ByteBuffer header = ByteBuffer.allocate(UdpPacketHandler.HEADER_SIZE);
        header.put((byte) 7).put((byte) 119).putLong(token.hashM).putLong(token.hashL);
        header.put(linkId).put((byte) 0).put((byte) 3);
        return header.array();
    }

    /** Hands a received media datagram to the decoder of its stream; others are dropped. */
    public final void receive(final ByteBuffer datagram) {
        if (datagram.remaining() <= FRAME_HEADER_SIZE) {
            return;
        }
        final int streamId = datagram.getInt(datagram.position());
        final StreamDecoder decoder;
        synchronized (decoders) {
            decoder = (StreamDecoder) decoders.get(streamId);
        }
        if (decoder == null) {
            log.debug("frame of stream " + streamId + " without its decoder");
        } else {
            ((Buffer) datagram).position(datagram.position() + FRAME_HEADER_SIZE);
            decoder.put(datagram);
        }
    }

    @Override
    public final DecoderChannel obtain(final int streamId) {
        final StreamDecoder decoder = new StreamDecoder(streamId);
        synchronized (decoders) {
            final StreamDecoder previous = (StreamDecoder) decoders.put(streamId, decoder);
            if (previous != null) {
                previous.stop();
            }
        }
        decoder.thread.start();
        return decoder;
    }

    @Override
    public final void release(final DecoderChannel channel) {
        final StreamDecoder decoder = (StreamDecoder) channel;
        synchronized (decoders) {
            if (decoders.get(decoder.streamId) == decoder) {
                decoders.remove(decoder.streamId);
            }
        }
        decoder.stop();
    }

    /**
     * An outgoing stream: each frame becomes one datagram on the data link, dropped when all send
     * buffers are taken. Its start time is set by the first frame after a (re)start.
     */
    public final class StreamSink extends AudioSink {
        public int sequence;

        public StreamSink(final int streamId) {
            super(streamId);
        }

        @Override
        public void write(final byte[] frame, final int offset, final int length) {
            if (timestamp == null) {
                timestamp = System.currentTimeMillis();
                log.debug("stream " + streamId + " starts");
            }
            final ObjectPool pool;
            final StateHolder input;
            synchronized (MediaLink.this) {
                pool = sendPool;
                input = sendInput;
            }
            if (pool == null || length > PooledObject.MAX_PACKET_SIZE - FRAME_HEADER_SIZE) {
                return;
            }
            final PooledObject packet;
            try {
                packet = (PooledObject) pool.acquireInput(input, 0L);
            } catch (TimeoutException e) {
                return;
            }
            final ByteBuffer buffer = packet.buffer;
            ((Buffer) buffer).clear();
            buffer.putInt(streamId).putInt(sequence++).put(KIND_DATA).put(frame, offset, length);
            ((Buffer) buffer).flip();
            pool.transfer(input, packet, pool.sharedOutput);
        }

        @Override
        public void release() {
            // the next frame starts the stream's time anew
            timestamp = null;
        }
    }

    /**
     * The receiving end of one stream: received frames are queued for its AudioDecoderThread,
     * which decodes them into PCM buffers that the player takes from its input.
     */
    public static final class StreamDecoder implements DecoderChannel {
        public final int streamId;
        /** Received Opus frames, taken by the decoder thread. */
        public final BufferQueue frames;
        public final StateHolder frameInput;
        /** Decoded PCM, read by the player. */
        public final BufferQueue pcm;
        public final AudioDecoderThread thread;

        public StreamDecoder(final int streamId) {
            this.streamId = streamId;
            frames = new BufferQueue("MediaFrames:" + streamId, false, 16, PooledObject.MAX_PACKET_SIZE);
            frameInput = frames.newInput("MediaLinkReceiver");
            pcm = new BufferQueue("MediaPcm:" + streamId, false, 16, PCM_FRAME_BYTES);
            final StateHolder decoded = pcm.newInput("DecoderThread");
            decoded.owner = new BufferCallback(streamId) {
                @Override
                public void deliver(final StateHolder input, final Object buffer, final Object tag) {
                    pcm.put(input, buffer, pcm.sharedOutput);
                }
            };
            thread = new AudioDecoderThread(new OpusEncoder(PlaybackManager.SAMPLE_RATE, PlaybackManager.LATENCY_MS),
                    frames, decoded);
        }

        /** Queues one received frame; dropped when the decoder lags 16 frames behind. */
        public final void put(final ByteBuffer frame) {
            final ByteBuffer buffer;
            try {
                buffer = (ByteBuffer) frames.take(frameInput, 0L);
            } catch (TimeoutException e) {
                return;
            }
            ((Buffer) buffer).clear();
            buffer.put(frame);
            ((Buffer) buffer).flip();
            frames.put(frameInput, buffer, frames.sharedOutput);
        }

        @Override
        public Object openInput(final String name) {
            return pcm.sharedOutput.createSlot(name);
        }

        public final void stop() {
            thread.running = false;
            thread.interrupt();
        }
    }
}
