/*
 * Holds five untyped slots whose contents depend on kind, which is fixed at construction. Kind 3
 * stores a name, an object and a function. Kind 0 wires a connection, a server link and loggers
 * used to open a link. Kinds 2 and 4 preallocate numeric arrays, and other kinds leave the slots
 * null. Methods cast the slots to the types their kind stores, so calling one on the wrong kind
 * throws ClassCastException.
 */
package unnamed;

import com.dortavan.common.Validate;

import java.net.InetAddress;
import java.util.function.Function;

public final class Slot implements LinkEndpoint
{
    public final byte kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;

    public Slot(final String s, final Object obj, final Function function) {
        this.kind = 3;
        this.first = s;
        this.second = obj;
        this.fifth = function;
    }

    public Slot(final String s, final Connection2 connection, final FrameCodec frameCodec, final Logger3 logger3, final int id) {
        this.kind = 0;
        this.fifth = Constants2.DEFAULT;
        this.first = new Logger2(Slot.class, s);
        this.second = connection;
        this.fourth = logger3;
        this.third = new ServerLink(s, id, frameCodec);
    }

    /**
     * Kind 2 gets five int[10]; kind 4 gets four float[4] and an int[4]; any other kind leaves
     * every slot null.
     */
    public Slot(final byte kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.first = new int[10];
                this.second = new int[10];
                this.third = new int[10];
                this.fourth = new int[10];
                this.fifth = new int[10];
                return;
            case 4:
                this.first = new float[4];
                this.second = new float[4];
                this.third = new float[4];
                this.fourth = new float[4];
                this.fifth = new int[4];
                return;
            default:
                return;
        }
    }

    /**
     * Works only between two kind-4 slots. Each source array is copied into the matching array
     * here, sized by the source, so a shorter target array would throw.
     */
    public void copyFrom(final Slot obj) {
        final float[] firstSource = (float[])obj.first;
        System.arraycopy(firstSource, 0, (float[])this.first, 0, firstSource.length);
        final float[] secondSource = (float[])obj.second;
        System.arraycopy(secondSource, 0, (float[])this.second, 0, secondSource.length);
        final float[] thirdSource = (float[])obj.third;
        System.arraycopy(thirdSource, 0, (float[])this.third, 0, thirdSource.length);
        final float[] fourthSource = (float[])obj.fourth;
        System.arraycopy(fourthSource, 0, (float[])this.fourth, 0, fourthSource.length);
        final int[] fifthSource = (int[])obj.fifth;
        System.arraycopy(fifthSource, 0, (int[])this.fifth, 0, fifthSource.length);
    }

    public void open(final CompletionCallback completionCallback, final Metadata metadata, final long n, final String s) {
        // One PacketBuffer backs both proxies, tagged 0 for the connection side and 1 for the
        // server link side.
        final PacketBuffer packetBuffer = new PacketBuffer(completionCallback);
        final DualCallbackProxy proxy = new DualCallbackProxy(this, packetBuffer, (byte)0);
        ((Connection2)this.second).open(proxy, metadata, n, s);
        final ServerLink serverLink = (ServerLink)this.third;
        // The connection is opened first; then the server link is checked to be idle and
        // connected.
        Validate.isFalse(serverLink.isConnecting());
        serverLink.connect(new DualCallbackProxy(this, packetBuffer, (byte)1), (Logger3)this.fourth, true);
    }

    public void close() {
        ((Connection2)this.second).close();
    }

    public void setInterval(final long n) {
        final BroadcastSender state = ((Connection2)this.second).sender;
        final long previous = state.interval;
        state.interval = n;
        // queue the marker address when the interval shrinks
        if (previous > n) {
            // For example, going from 1000 to 200 offers the marker, while going from 200 to 1000,
            // or keeping the same value, queues nothing.
            final InetAddress marker = Connection2.MARKER_ADDRESS;
            state.queue.offer(marker);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return "";
            default:
                return super.toString();
        }
    }
}
