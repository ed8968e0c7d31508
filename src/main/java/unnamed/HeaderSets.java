package unnamed;

/**
 * The default header settings: names must be HTTP tokens and values must hold no control
 * characters. Gives the factories for message headers and trailers.
 */
public final class HeaderSets {
    public static final HeaderSets INSTANCE = new HeaderSets();

    /** Rejects names that are empty or hold a character that is not an HTTP token character. */
    public final AbstractStrategyMap.NameIndex nameIndex = new AbstractStrategyMap.NameIndex() {
        @Override
        public void validateName(final CharSequence name) {
            if (name == null || name.length() == 0) {
                throw new IllegalArgumentException("empty headers are not allowed [" + name + ']');
            }
            final int index = HttpHeaderChecks.indexOfInvalidName(name);
            if (index != -1) {
                throw new IllegalArgumentException("a header name can only contain \"token\" characters, "
                        + "but found invalid character 0x" + Integer.toHexString(name.charAt(index))
                        + " at index " + index + " of header '" + name + "'.");
            }
        }
    };

    /** Rejects values that hold control characters. */
    public final AbstractStrategyMap.EntryFactory entryFactory = new AbstractStrategyMap.EntryFactory() {
        @Override
        public void validateValue(final CharSequence value) {
            final int index = HttpHeaderChecks.indexOfInvalidValue(value);
            if (index != -1) {
                throw new IllegalArgumentException("a header value contains prohibited character 0x"
                        + Integer.toHexString(value.charAt(index)) + " at index " + index + '.');
            }
        }
    };

    public static final HeaderFactory HEADERS = new HeaderFactory() {
        @Override
        public Headers newHeaders() {
            return new HeadersWrapper();
        }
    };

    public static HeaderSets instance() {
        return INSTANCE;
    }

    public static HeaderFactory headersFactory() {
        return HEADERS;
    }

    /** Trailers are kept in the same kind of container as headers. */
    public static HeaderFactory trailersFactory() {
        return HEADERS;
    }

    public AbstractStrategyMap.NameIndex nameIndex() {
        return nameIndex;
    }

    public AbstractStrategyMap.EntryFactory entryFactory() {
        return entryFactory;
    }
}
