package unnamed;

import com.dortavan.dormi.audio.codecs.impl.OpusCodec;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeoutException;

/**
 * Encodes the PCM buffers forwarded to its slot with Opus and writes each packet to the sink. It
 * owns the encoder and the sink: both are released when it ends. The slot belongs to the thread
 * that started it.
 */
public final class DecodeWorker extends Thread {
    /** Largest Opus packet the encoder is given room for. */
    public static final int MAX_PACKET_BYTES = 4000;

    public static final Logger2 log = new Logger2(DecodeWorker.class);

    public final ConnectionOptions slot;
    public final CodecHandle codec;
    public final AudioSink sink;
    public volatile boolean running = true;

    public DecodeWorker(ConnectionOptions slot, CodecHandle codec, AudioSink sink) {
        super("OET");
        this.slot = slot;
        this.codec = codec;
        this.sink = sink;
    }

    @Override
    public final void run() {
        byte[] packet = new byte[MAX_PACKET_BYTES];
        try {
            while (running) {
                ByteBuffer buf;
                try {
                    buf = (ByteBuffer) ((ObjectPool) slot.group).acquireOutput(slot, 1000L);
                } catch (TimeoutException e) {
                    continue;
                }
                try {
                    int length = OpusCodec.encode(codec.handle, buf.array(), buf.arrayOffset(), buf.limit(), false,
                            packet, 0, packet.length, false);
                    if (length > 0) {
                        sink.write(packet, 0, length);
                    } else if (length < 0) {
                        log.warn("encoding failed: " + length);
                    }
                } finally {
                    slot.recycle(buf);
                }
            }
        } catch (Exception e) {
            // An interrupt only ends the loop; running is cleared by whoever stops the worker.
            if (!(e instanceof InterruptedException)) {
                log.error("encoder worker failed", e);
            }
        } finally {
            OpusCodec.destroyEncoder(codec.handle);
            codec.handle = 0L;
            sink.release();
        }
    }
}
