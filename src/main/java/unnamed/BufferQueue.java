package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.concurrent.TimeoutException;

/**
 * An ObjectPool of equal-sized PCM byte buffers (heap buffers in native byte order, so their
 * arrays can be read directly). Producers take a free buffer and put it on an output; consumers
 * take it from their output slot and recycle it.
 */
public class BufferQueue extends ObjectPool {
    public final int bufferSize;

    public BufferQueue(String name, boolean multipleOutputs, int capacity, int bufferSize) {
        super(name, multipleOutputs, capacity);
        this.bufferSize = bufferSize;
    }

    @Override
    public Object createObject() {
        return ByteBuffer.allocate(bufferSize).order(ByteOrder.nativeOrder());
    }

    /**
     * A free buffer for the producer owner; waits at most timeout ms (0 fails at once, -1 waits
     * without limit).
     */
    public final Object take(StateHolder owner, long timeout) throws TimeoutException {
        return acquireInput(owner, timeout);
    }

    /**
     * The next buffer ready on the consumer slot's output; waits at most timeout ms.
     */
    public final Object take(ConnectionOptions slot, long timeout) throws TimeoutException, InterruptedException {
        return acquireOutput(slot, timeout);
    }

    /**
     * The next buffer queued on the shared output, for its one consumer, waiting as long as it
     * takes; recycle gives it back.
     */
    public final Object take() throws InterruptedException {
        final ArrayDeque queue = sharedOutput.queue;
        final RefHolder holder;
        synchronized (queue) {
            while (queue.isEmpty()) {
                queue.wait();
            }
            holder = (RefHolder) queue.removeFirst();
        }
        holder.state = 4;
        holder.value = sharedOutput;
        return holder.key;
    }

    /** Queues a filled buffer of owner on the output. */
    public final void put(StateHolder owner, Object buffer, OutputPort output) {
        transfer(owner, buffer, output);
    }

    /** Returns a buffer to the free buffers. */
    public final void recycle(Object buffer) {
        release(findHolder(buffer));
    }
}
