/*
 * Holds one of four unrelated payloads, chosen by the constructor and recorded in type: an int
 * array, a ByteBuffer read as a big-endian bit stream, the attributes of a State XML element, or
 * an address with a port and a lifetime. The reading methods share two fields: currentWord holds
 * the unread bits left-aligned, and bitPosition counts how many bits of that word are used up. The
 * reading methods assume the ByteBuffer form, because readWord casts data to ByteBuffer. toString
 * formats only the address form and falls back to Object's version for the others.
 */
package unnamed;

import com.dortavan.dormi.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * BitReader is reader for bit stream.
 */
public final class BitReader {
    /**
     * Records which constructor built the object: 0 for the int array, 1 for the ByteBuffer, 2 for
     * the XML attributes and 3 for the address; toString checks for 3.
     */
    public final byte type;
    public final Object data;
    /**
     * In the ByteBuffer form this is the number of bits of currentWord already consumed; in the
     * other forms it holds a constructor value such as the id resource or the port.
     */
    public int bitPosition;
    public int currentWord;

    public BitReader(int[] data) {
        this.type = 0;
        this.data = data;
        this.bitPosition = 960;
        this.currentWord = 1920;
    }

    public BitReader(ByteBuffer byteBuffer) {
        this.type = 1;
        this.data = byteBuffer;
        byteBuffer.position();
        this.currentWord = readWord();
        // This must come after readWord, which lowers bitPosition by 32, or by 8 per byte for a
        // short tail, while loading the first word.
        this.bitPosition = 0;
    }

    /**
     * bitPosition takes the android:id resource and currentWord the constraints resource, or -1 if
     * it is absent. A layout resource is also loaded into a ConstraintGroup.
     */
    public BitReader(Context context, XmlResourceParser xmlParser) {
        this.type = 2;
        this.data = new ArrayList();
        this.currentWord = -1;
        TypedArray obtainAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlParser), R.styleable.State);
        int indexCount = obtainAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainAttributes.getIndex(i);
            if (index == R.styleable.State_android_id) {
                // The field's current value, 0 unless it was already set, is the fallback when the
                // attribute has no resource.
                this.bitPosition = obtainAttributes.getResourceId(index, this.bitPosition);
            } else if (index == R.styleable.State_constraints) {
                // -1, set above, stays as the value when the attribute resolves to no resource.
                this.currentWord = obtainAttributes.getResourceId(index, this.currentWord);
                String resourceTypeName = context.getResources().getResourceTypeName(this.currentWord);
                context.getResources().getResourceName(this.currentWord);
                if ("layout".equals(resourceTypeName)) {
                    new ConstraintGroup().load(context, this.currentWord);
                }
            }
        }
        // The array is recycled only after the loop, because every getIndex and getResourceId call
        // reads from it.
        obtainAttributes.recycle();
    }

    public BitReader(InetAddress inetAddress, int port, int lifetime) {
        this.type = 3;
        this.data = inetAddress;
        this.bitPosition = port;
        this.currentWord = lifetime;
    }

    public final int readBit() {
        // The top bit of currentWord is the next unread bit; the left shift moves the following
        // bit into its place.
        int reverseWord = this.currentWord >>> 31;
        this.currentWord <<= 1;
        this.bitPosition++;
        // After 32 bits the word is used up; readWord loads the next one and subtracts 32, which
        // brings bitPosition back to 0.
        if (this.bitPosition == 32) {
            this.currentWord = readWord();
        }
        return reverseWord;
    }

    public final int readWord() {
        ByteBuffer byteBuffer = (ByteBuffer) this.data;
        // For a full word, four bytes are combined big-endian, so 12 34 56 78 becomes 0x12345678.
        if (byteBuffer.remaining() >= 4) {
            this.bitPosition -= 32;
            return (byteBuffer.get() & 0xff) << 24 | (byteBuffer.get() & 0xff) << 16 | (byteBuffer.get() & 0xff) << 8 | byteBuffer.get() & 0xff;
        }
        // For a short tail, bitPosition drops by only 8 per remaining byte and the bytes are
        // left-aligned with zero fill. For example, 2 bytes AB CD give 0xABCD0000 and lower
        // bitPosition by 16, so readBit reaches 32 again after exactly those 16 real bits. With no
        // bytes left the word is 0.
        this.bitPosition -= byteBuffer.remaining() << 3;
        return (byteBuffer.hasRemaining() ?
                (byteBuffer.get() & 0xff) << 24 : 0) | (byteBuffer.hasRemaining() ?
                (byteBuffer.get() & 0xff) << 16 : 0) | (byteBuffer.hasRemaining() ?
                (byteBuffer.get() & 0xff) << 8 : 0) | (byteBuffer.hasRemaining() ?
                byteBuffer.get() & 0xff : 0);
    }

    public final int readBits(int count) {
        // Wider reads report through Logger3.fail and return 0.
        if (count > 32) {
            Logger3.fail("Can not read more then 32 bit");
            return 0;
        }
        int word = 0;
        // Example: with bitPosition 28 and count 8, the 4 unread bits are shifted into the top of
        // the result and count becomes 4. The next word is then loaded, and its top 4 bits fill
        // the low end.
        if (this.bitPosition + count > 31) {
            // Take the rest of the current word, then continue with the next one
            int position = this.bitPosition;
            count -= 32 - position;
            word = (this.currentWord >>> position) << count;
            // Set to 32 so that readWord's subtraction leaves 0, or a smaller value for a short
            // tail.
            this.bitPosition = 32;
            this.currentWord = readWord();
        }
        // This guard is needed because Java masks shift distances: with count 0, >>> 32 would
        // return the whole of currentWord instead of 0.
        if (count == 0) {
            return word;
        }
        word |= this.currentWord >>> (32 - count);
        this.currentWord <<= count;
        this.bitPosition += count;
        return word;
    }

    public String toString() {
        switch (this.type) {
            case 3:
                return "PcpMapResult{" + ((InetAddress) this.data).getHostAddress() + ":" + this.bitPosition + " lifetime=" + this.currentWord + "s}";
            default:
                return super.toString();
        }
    }

    static {
        // A type-0 instance wrapping the four listed values; its bitPosition and currentWord take
        // the fixed numbers from the int-array constructor.
        SAMPLE_RATES = new BitReader(new int[]{16000, 48000, 22050, 44100});
    }

    public static final BitReader SAMPLE_RATES;
}
