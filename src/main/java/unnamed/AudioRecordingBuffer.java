package unnamed;

/**
 * The buffers shared by the recording threads: the capture thread fills them through an input
 * (getBuffer) and puts them on the single shared output, pool, where the decoder thread's slot
 * takes them.
 */
public final class AudioRecordingBuffer extends BufferQueue {
    /** The shared output that the recorded buffers go to. */
    public final OutputPort pool;

    public AudioRecordingBuffer(String name, int capacity, int chunkSize, boolean multipleOutputs) {
        super(name, multipleOutputs, capacity, chunkSize);
        this.pool = sharedOutput;
    }

    /** Registers a producer under the given name. */
    public final StateHolder getBuffer(String name) {
        return newInput(name);
    }

    /**
     * Returns to the free buffers every buffer still dequeued for input by a producer that is no
     * longer registered, as a capture thread that was stopped may leave behind.
     */
    public final synchronized void reset() {
        synchronized (availableHolders) {
            for (int i = 0; i < holders.size(); i++) {
                RefHolder holder = (RefHolder) holders.get(i);
                if (holder.state == 2 && !inputs.contains(holder.value)) {
                    holder.state = 1;
                    holder.value = availableHolders;
                    availableHolders.push(holder);
                    availableHolders.notify();
                }
            }
        }
    }
}
