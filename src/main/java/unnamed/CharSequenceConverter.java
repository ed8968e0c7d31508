/*
 * Returns a CharSequence argument as is and turns any other object into its toString() text.
 */
package unnamed;

import io.netty.util.AsciiString;

public class CharSequenceConverter implements Mapper<CharSequence> {
    public static final CharSequenceConverter INSTANCE = new CharSequenceConverter();

    static {
        new AsciiString("true");
    }

    @Override
    public CharSequence apply(final Object o) {
        return o instanceof CharSequence ? (CharSequence) o : o.toString();
    }
}
