/*
 * Holds a message schema, an encoded info string and its object table, and decodes a flags integer
 * from the start of the info string when constructed. getFieldKind maps two of those flag bits to
 * a kind number.
 */
package unnamed;

public class MessageInfo {
    public final SerializableMessage schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public MessageInfo(SerializableMessage schema, String info, Object[] objects) {
        this.schema = schema;
        this.info = info;
        this.objects = objects;
        // An empty info string carries no flags.
        char c10 = info.isEmpty() ? 0 : info.charAt(0);
        // A char below 0xD800 ends the value; higher chars each carry 13 low bits and continue
        // into the next char. Example: 0xE001 followed by 0x0002 gives 1 | (2 << 13) = 16385.
        if (c10 < 0xD800) {
            this.flags = c10;
        } else {
            // flags spread over several chars, 13 bits each
            int c11 = c10 & 0x1FFF;
            int i = 13;
            int i2 = 1;
            while (true) {
                int i3 = i2 + 1;
                char charAt = info.charAt(i2);
                if (charAt < 0xD800) {
                    this.flags = (charAt << i) | c11;
                    return;
                }
                c11 |= (charAt & 0x1FFF) << i;
                i += 13;
                i2 = i3;
            }
        }
    }

    public final int getFieldKind() {
        int i = this.flags;
        // Bit 0x1 takes precedence over bit 0x4: flags 5 yields 1, flags 4 yields 3 and flags 0
        // yields 2.
        if ((i & 0x1) != 0) {
            return 1;
        }
        return (i & 0x4) == 4 ? 3 : 2;
    }
}
