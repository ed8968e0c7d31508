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
 * kind 1 = data, the frame); the local server forwards it to the other side. A video stream (odd
 * id) splits each frame into packets of at most DATAGRAM_SIZE bytes, each with its packet type
 * after the kind (key frame or delta frame for the first, continuation for the rest). Incoming
 * frames (datagrams, or for the child's own link the local server's queue) go by stream id to the
 * decoders this pool handed out: an audio stream's feed an AudioDecoderThread (Opus) whose PCM
 * the player reads from the decoder's input; a video stream's packets go as BufferSlices (type,
 * arrival time, a packet lost before it) to the video decoder's input.
 */
public final class MediaLink extends PlaybackManager.DecoderPool {
    public static final Logger2 log = new Logger2(MediaLink.class);
    public static final MediaLink INSTANCE = new MediaLink();

    /** Header of a media datagram: stream id, sequence number, kind. */
    public static final int FRAME_HEADER_SIZE = 9;
    /** Kind byte of a media datagram, at offset 8, as Session.forward reads it. */
    public static final byte KIND_DATA = 1;
    /** Packet types of a video stream, as TsVideoDecoder reads them. */
    public static final byte PACKET_KEY_FRAME = 2;
    public static final byte PACKET_DELTA_FRAME = 3;
    public static final byte PACKET_CONTINUATION = 4;
    /** The most of a datagram the local server reads (BmServer's receive buffer). */
    public static final int DATAGRAM_SIZE = 524;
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
        final int sequence = datagram.getInt(datagram.position() + 4);
        final StreamDecoder decoder;
        synchronized (decoders) {
            decoder = (StreamDecoder) decoders.get(streamId);
        }
        if (decoder == null) {
            log.debug("frame of stream " + streamId + " without its decoder");
        } else {
            ((Buffer) datagram).position(datagram.position() + FRAME_HEADER_SIZE);
            decoder.put(datagram, sequence);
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
        if (decoder.thread != null) {
            decoder.thread.start();
        }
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
     * An outgoing stream: each frame becomes one datagram on the data link (a video frame as many
     * as it takes), dropped when all send buffers are taken. Its start time is set by the first
     * frame after a (re)start.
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
            if ((streamId & 1) == 1 && pool != null) {
                // the rest of a frame that lost a packet is not sent; the gap in the sequence
                // tells the receiver
                final int payload = DATAGRAM_SIZE - FRAME_HEADER_SIZE - 1;
                final byte first = length > 4 && (frame[offset + 4] & 31) == 5 ? PACKET_KEY_FRAME : PACKET_DELTA_FRAME;
                for (int sent = 0; sent < length; sent += payload) {
                    if (!send(pool, input, sent == 0 ? first : PACKET_CONTINUATION, frame, offset + sent,
                            Math.min(payload, length - sent))) {
                        return;
                    }
                }
                return;
            }
            if (pool == null || length > PooledObject.MAX_PACKET_SIZE - FRAME_HEADER_SIZE) {
                return;
            }
            send(pool, input, (byte) 0, frame, offset, length);
        }

        /** Sends one datagram; a packet type other than 0 goes after the kind. */
        public final boolean send(final ObjectPool pool, final StateHolder input, final byte type,
                final byte[] frame, final int offset, final int length) {
            final int number = sequence++;
            final PooledObject packet;
            try {
                packet = (PooledObject) pool.acquireInput(input, 0L);
            } catch (TimeoutException e) {
                return false;
            }
            final ByteBuffer buffer = packet.buffer;
            ((Buffer) buffer).clear();
            buffer.putInt(streamId).putInt(number).put(KIND_DATA);
            if (type != 0) {
                buffer.put(type);
            }
            buffer.put(frame, offset, length);
            ((Buffer) buffer).flip();
            pool.transfer(input, packet, pool.sharedOutput);
            return true;
        }

        @Override
        public void release() {
            // the next frame starts the stream's time anew
            timestamp = null;
        }
    }

    /**
     * The receiving end of one stream: received frames are queued for its AudioDecoderThread,
     * which decodes them into PCM buffers that the player takes from its input. A video stream
     * has no decoder thread: its packets are queued as they are for the video decoder.
     */
    public static final class StreamDecoder implements DecoderChannel {
        public final int streamId;
        /** Received Opus frames, taken by the decoder thread. */
        public final BufferQueue frames;
        public final StateHolder frameInput;
        /** Decoded PCM, read by the player. */
        public final BufferQueue pcm;
        public final AudioDecoderThread thread;
        /** A video stream's received packets (BufferSlice), read by the video decoder. */
        public final ObjectPool packets;
        public final StateHolder packetInput;
        /** The sequence number the next packet should have, and whether one was dropped here. */
        public int nextSequence;
        public boolean lost;

        public StreamDecoder(final int streamId) {
            this.streamId = streamId;
            if ((streamId & 1) == 1) {
                packets = new ObjectPool("MediaPackets:" + streamId, false, 128) {
                    @Override
                    public Object createObject() {
                        return new BufferSlice(ByteBuffer.allocate(DATAGRAM_SIZE), 0, 0L, false);
                    }
                };
                packetInput = packets.newInput("MediaLinkReceiver");
                frames = null;
                frameInput = null;
                pcm = null;
                thread = null;
                return;
            }
            packets = null;
            packetInput = null;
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
        public final void put(final ByteBuffer frame, final int sequence) {
            if (packets != null) {
                // a gap in the sequence, or a packet dropped here, marks the next one
                lost |= sequence != nextSequence;
                nextSequence = sequence + 1;
                final BufferSlice packet;
                try {
                    packet = (BufferSlice) packets.acquireInput(packetInput, 0L);
                } catch (TimeoutException e) {
                    lost = true;
                    return;
                }
                packet.offset = frame.get();
                packet.timestamp = System.currentTimeMillis();
                packet.flag = lost;
                lost = false;
                ((Buffer) packet.buffer).clear();
                packet.buffer.put(frame);
                ((Buffer) packet.buffer).flip();
                packets.transfer(packetInput, packet, packets.sharedOutput);
                return;
            }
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
            return (packets != null ? packets : pcm).sharedOutput.createSlot(name);
        }

        public final void stop() {
            if (thread != null) {
                thread.running = false;
                thread.interrupt();
            }
        }
    }
}
