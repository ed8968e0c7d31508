/*
 * Holds a type byte and an untyped payload whose meaning depends on the type. Type 0 wraps a
 * ChannelBootstrap2 that toString describes. Type 4 holds a Throwable or null, and toString shows
 * null as SUCCESS. Type 2 starts with an empty LinkedHashMap. The static helpers compute
 * protobuf-style encoded sizes for varints, zigzag integers, tags and length-prefixed messages.
 * Each ResultCallback method forwards to payload, so it works only when payload is itself a
 * ResultCallback. The query methods return false, null or 0, and the write methods throw, unless a
 * subclass overrides them.
 */
package unnamed;

import io.netty.channel.ChannelHandler;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.ReflectiveChannelFactory;
import io.netty.util.internal.ObjectUtil;
import io.netty.util.internal.StringUtil;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractCodedOutput implements ResultCallback {
    /**
     * Typed only by convention: each constructor and each toString branch decides what it holds,
     * and a payload of the wrong kind surfaces as a ClassCastException at the cast.
     */
    public Object payload;
    public final byte type;
    /** The sink this output writes through; set by the ContentInfoWrapper made for it. */
    public ContentInfoWrapper writer;
    
    public AbstractCodedOutput(final Object payload, final byte type) {
        this.type = type;
        this.payload = payload;
    }
    
    /**
     * Size of a length-delimited field: the tag, then the varint length, then the bytes. For field
     * 1 holding 300 bytes: the tag takes 1 byte, the length prefix takes 2 (300 needs nine bits),
     * and the total is 1 + 2 + 300 = 303.
     */
    public static int computeMessageSize(final int n, final ByteString byteString) {
        final int tagSize = computeTagSize(n);
        final int size = byteString.size();
        return computeUInt32SizeNoTag(size) + size + tagSize;
    }
    
    /**
     * For example, -1 maps to 1 and 1 maps to 2, so both take one byte, whereas -1 sized directly
     * as uint32 would take five.
     */
    public static int computeSInt32Size(final int n) {
        // zigzag encoding before the varint size
        return computeUInt32SizeNoTag(n >> 31 ^ n << 1);
    }
    
    /**
     * The same zigzag mapping in 64 bits, so small magnitudes of either sign stay short.
     */
    public static int computeSInt64Size(final long n) {
        return computeUInt64SizeNoTag(n >> 63 ^ n << 1);
    }
    
    /**
     * Shifts the field number left three bits, leaving the low bits zero. Fields 1 to 15 fit in
     * one byte (15 << 3 = 120), and field 16 needs two (128).
     */
    public static int computeTagSize(final int n) {
        return computeUInt32SizeNoTag(n << 3);
    }
    
    /**
     * Evaluates as (352 - 9 * clz) >>> 6. That gives 1 for 0 (64 >>> 6), 1 for 127 (127 >>> 6), 2
     * for 128 (136 >>> 6), and 5 for any negative value, whose clz is 0.
     */
    public static int computeUInt32SizeNoTag(final int n) {
        // number of 7-bit groups needed to hold the significant bits
        return 352 - Integer.numberOfLeadingZeros(n) * 9 >>> 6;
    }
    
    /**
     * The same scheme over 64 bits: 0 gives 640 - 576 = 64, so 1 byte, and any negative value
     * gives 640 >>> 6 = 10 bytes.
     */
    public static int computeUInt64SizeNoTag(final long n) {
        return 640 - Long.numberOfLeadingZeros(n) * 9 >>> 6;
    }
    
    public boolean hasSpaceFor(final long n) {
        return false;
    }
    
    public boolean isCancellable() {
        return false;
    }
    
    public boolean isDone() {
        return false;
    }
    
    /**
     * The cause must be non-null here; a success result comes from the (byte) constructor with
     * type 4, which stores null.
     */
    public AbstractCodedOutput(final Throwable t) {
        this.type = 4;
        this.payload = ObjectUtil.checkNotNull(t, "cause");
    }
    
    /**
     * A null payload makes each forwarding method throw NullPointerException, and a payload that
     * is not a ResultCallback makes it throw ClassCastException.
     */
    @Override
    public void cancel(final boolean b, final Exception ex) {
        ((ResultCallback)this.payload).cancel(b, ex);
    }
    
    public Calendar getDeadline() {
        return null;
    }

    /** Usable time left, in seconds; none unless a subclass grants an allowance. */
    public int getRemainingSeconds() {
        return 0;
    }

    /** Whether there is an allowance in force; none unless a subclass grants one. */
    public boolean isActive() {
        return false;
    }

    /**
     * Whole days since the start date that payload holds (a Calendar, as in type 5); 0 when it
     * holds none.
     */
    public long getAgeDays() {
        if (!(payload instanceof Calendar)) {
            return 0L;
        }
        return (System.currentTimeMillis() - ((Calendar) payload).getTimeInMillis()) / 86400000L;
    }
    
    public int getPosition() {
        return 0;
    }
    
    @Override
    public void setListener(final AddressHolder listener) {
        ((ResultCallback)this.payload).setListener(listener);
    }
    
    /**
     * Type 0 needs a non-null bootstrap, because toString casts payload to ChannelBootstrap2 for
     * this type.
     */
    public AbstractCodedOutput(final ChannelBootstrap2 bootstrap) {
        this.type = 0;
        this.payload = ObjectUtil.checkNotNull(bootstrap, "bootstrap");
    }
    
    /**
     * Only types 2 and 4 are handled; any other type leaves payload at its default of null.
     */
    public AbstractCodedOutput(final byte type) {
        this.type = type;
        switch (type) {
            case 2: {
                this.payload = new LinkedHashMap();
                break;
            }
            default: {
                break;
            }
            case 4: {
                this.payload = null;
                break;
            }
        }
    }
    
    @Override
    public void fail(final Exception ex) {
        ((ResultCallback)this.payload).fail(ex);
    }
    
    @Override
    public void flush() {
        ((ResultCallback)this.payload).flush();
    }

    @Override
    public void onResult(final CallResult result) {
        ((ResultCallback)this.payload).onResult(result);
    }
    
    /**
     * Always throws; no code path here reports remaining space.
     */
    public int spaceLeft2() {
        throw new UnsupportedOperationException("spaceLeft() can only be called on CodedOutputStreams that are writing to a flat array or ByteBuffer.");
    }
    
    @Override
    public String toString() {
        switch (this.type) {
            case 0: {
                final StringBuilder sb = new StringBuilder();
                sb.append(StringUtil.simpleClassName(this)).append('(');
                final EventLoopGroup group = ((ChannelBootstrap2)this.payload).group;
                if (group != null) {
                    sb.append("group: ").append(StringUtil.simpleClassName(group)).append(", ");
                }
                final ReflectiveChannelFactory channelFactory = ((ChannelBootstrap2)this.payload).channelFactory;
                if (channelFactory != null) {
                    sb.append("channelFactory: ").append(channelFactory).append(", ");
                }
                ((ChannelBootstrap2)this.payload).getClass();
                final ChannelBootstrap2 channelBootstrap = (ChannelBootstrap2)this.payload;
                final Map options;
                // Copies options while holding the map's monitor, so the printed snapshot is not
                // taken mid-update; attrs below is copied without that lock.
                synchronized (channelBootstrap.options) {
                    options = ChannelBootstrap2.copyMap(channelBootstrap.options);
                }
                if (!options.isEmpty()) {
                    sb.append("options: ").append(options).append(", ");
                }
                final Map attrs = ChannelBootstrap2.copyMap(((ChannelBootstrap2)this.payload).attrs);
                if (!attrs.isEmpty()) {
                    sb.append("attrs: ").append(attrs).append(", ");
                }
                final ChannelHandler o = ((ChannelBootstrap2)this.payload).handler;
                if (o != null) {
                    sb.append("handler: ").append(o).append(", ");
                }
                // Nothing was appended, so the text ends at '(' and is closed directly, giving
                // e.g. "Name()".
                if (sb.charAt(sb.length() - 1) == '(') {
                    sb.append(')');
                    return sb.toString();
                }
                // Otherwise the text ends with ", ": the comma becomes ')' and the trailing space
                // is cut, so "Name(group: X, " becomes "Name(group: X)".
                sb.setCharAt(sb.length() - 2, ')');
                sb.setLength(sb.length() - 1);
                return sb.toString();
            }
            case 4: {
                // A null payload, stored by the (byte) constructor, gives "Name(SUCCESS)";
                // otherwise the result is "Name(" plus the throwable's toString plus ")".
                final Throwable t = (Throwable)this.payload;
                if (t == null) {
                    return this.getClass().getSimpleName().concat("(SUCCESS)");
                }
                return new StringBuilder(this.getClass().getSimpleName()).append('(').append(t).append(')').toString();
            }
            // Any other type falls back to Object's default text.
            default: {
                return super.toString();
            }
        }
    }
    
    /**
     * Only the encoders (ProtoWriter, ByteArrayWriter) write; the other roles merged into this
     * class (allowances, markers, error codes, callbacks) never do, so the writes below refuse.
     */
    private RuntimeException notAnEncoder() {
        return new UnsupportedOperationException(getClass().getSimpleName() + " is not a coded output stream");
    }

    /**
     * Every write method below ignores its parameters and throws the exception built by
     * notAnEncoder.
     */
    public void writeBoolField(final int p0, final boolean p1) { throw notAnEncoder(); }
    
    public void writeEnumField(final int p0, final int p1) { throw notAnEncoder(); }
    
    public void writeFixed32Field(final int p0, final int p1) { throw notAnEncoder(); }
    
    public void writeFixed64Field(final int p0, final long p1) { throw notAnEncoder(); }
    
    public void writeInt32Field(final int p0, final int p1) { throw notAnEncoder(); }
    
    public void writeInt64Field(final int p0, final long p1) { throw notAnEncoder(); }
    
    public void writeMessageField(final int p0, final ByteString p1) { throw notAnEncoder(); }
    
    public void writeRawByte(final byte p0) { throw notAnEncoder(); }
    
    public void writeRawBytes(final byte[] p0, final int p1, final int p2) { throw notAnEncoder(); }
    
    public void writeRawFixed64(final long p0) { throw notAnEncoder(); }
    
    public void writeRawVarint32(final int p0) { throw notAnEncoder(); }
    
    public void writeRawVarint64(final long p0) { throw notAnEncoder(); }
    
    public void writeSInt32Field(final int p0) { throw notAnEncoder(); }
    
    public void writeStringField(final int p0, final String p1) { throw notAnEncoder(); }
    
    public void writeTagValue(final int p0) { throw notAnEncoder(); }
    
    public void writeUInt32Field(final int p0, final int p1) { throw notAnEncoder(); }
}
