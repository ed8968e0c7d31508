/*
 * Converts a header value with the headers' value converter and CSV-escapes the result, trimming
 * whitespace, via Netty's StringUtil. Conversion failures are rethrown with the header name
 * attached.
 */
package unnamed;

import io.netty.util.internal.StringUtil;

class HeaderCsvConverter implements CombinedHeaders.HeadersImpl.ValueEscaper<Object> {
    public final CombinedHeaders.HeadersImpl converter;

    public HeaderCsvConverter(CombinedHeaders.HeadersImpl converter) {
        this.converter = converter;
    }

    @Override
    public CharSequence convert(CharSequence name, Object value) {
        final CharSequence str;
        try {
            str = converter.valueConverter.convertObject(value);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(
                    "Failed to convert object value for header '" + name + "'", e);
        }

        return StringUtil.escapeCsv(str, true);
    }
}
