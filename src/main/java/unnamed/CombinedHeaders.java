package unnamed;

import io.netty.handler.codec.ValueConverter;

/**
 * Headers that keep all values of a name in one comma-separated value.
 */
public final class CombinedHeaders {

    /** The store of combined headers: values are converted to text, then escaped as CSV fields. */
    public static final class HeadersImpl {
        public final ValueConverter<CharSequence> valueConverter;

        /** Turns a value into the escaped text that is joined with the others. */
        public interface ValueEscaper<T> {
            CharSequence convert(CharSequence name, T value);
        }

        public HeadersImpl(final ValueConverter<CharSequence> valueConverter) {
            this.valueConverter = valueConverter;
        }
    }
}
