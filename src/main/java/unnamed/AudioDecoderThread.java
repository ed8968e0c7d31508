/*
 * Runs a dedicated thread that pairs a buffer taken from an output queue with an input buffer from
 * a pool, passes both to the codec's encode call, and hands the input buffer to the pool owner's
 * callback. A native decoder is created on the codec handle before the loop, and it is destroyed
 * in the finally block, which then zeroes the handle. The loop ends when running is cleared,
 * either from another thread or after a failed init. Interrupts do not end it.
 */
package unnamed;

import com.dortavan.dormi.audio.codecs.impl.OpusCodec;

import java.nio.ByteBuffer;

public final class AudioDecoderThread extends Thread
{
    public static final Logger2 LOG = new Logger2(AudioDecoderThread.class);

    public final OpusEncoder codec;
    public final BufferQueue outputQueue;
    public final StateHolder inputPool;

    /**
     * Volatile so that a write from another thread is seen by the loop check on its next pass.
     */
    public volatile boolean running = true;

    public AudioDecoderThread(final OpusEncoder codec, final BufferQueue outputQueue,
            final StateHolder inputPool)
    {
        super("DecoderThread");

        this.codec = codec;
        this.outputQueue = outputQueue;
        this.inputPool = inputPool;
    }

    @Override
    public void run()
    {
        ByteBuffer outBuffer = null;
        ByteBuffer input = null;

        try
        {
            int decoderError = OpusCodec.createDecoderResult(codec.nativeHandle);

            // A nonzero result means init failed. Clearing running skips the loop, but the finally
            // block still unregisters from the pool and destroys the handle.
            if (decoderError != 0)
            {
                LOG.log("Error initializing decoder: " + OpusEncoder.class + " (" + codec + ").");

                running = false;
            }

            input = null;

            while (running)
            {
                try
                {
                    // Input survives across passes when encode returned a negative count, so the
                    // same pooled buffer is retried instead of a new one being awaited.
                    if (input == null)
                    {
                        input = (ByteBuffer) inputPool.awaitResult();
                    }

                    outBuffer = (ByteBuffer) outputQueue.take();

                    final int outLimit = outBuffer.limit();

                    // A zero-limit buffer calls the codec with nulls and returns the buffer to the
                    // queue. The held input is kept for the next pass.
                    if (outLimit == 0)
                    {
                        codec.encode(null, null);

                        outputQueue.recycle(outBuffer);
                        outBuffer = null;
                    }
                    else
                    {
                        final int outBytes = codec.encode(outBuffer, input);

                        outputQueue.recycle(outBuffer);
                        outBuffer = null;

                        // On a negative result the input is not delivered and stays held for the
                        // next attempt.
                        if (outBytes < 0)
                        {
                            continue;
                        }

                        // hand the decoded buffer over to the pool's consumer
                        final BufferCallback callback = (BufferCallback) inputPool.owner;
                        callback.deliver(inputPool, input, callback.tag);
                        // Cleared so that the finally block does not release a buffer that now
                        // belongs to the consumer.
                        input = null;
                    }

                    continue;
                }
                catch (final InterruptedException ignored)
                {
                    continue;
                }
            }
        }
        finally
        {
            // This is non-null only if something threw between take and recycle, so the buffer
            // still goes back to the queue.
            if (outBuffer != null)
            {
                outputQueue.recycle(outBuffer);
                outBuffer = null;
            }

            if (input != null)
            {
                inputPool.release(input);
            }

            inputPool.unregisterSelf();

            OpusCodec.destroyDecoder(codec.nativeHandle);
            codec.nativeHandle = 0;
        }
    }

}
