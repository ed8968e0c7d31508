/*
 * Netty decoder error for an HTTP chunk header line ended by a line feed with no carriage return
 * before it; a custom message can replace the default one.
 */
package unnamed;

import io.netty.handler.codec.DecoderException;

public final class ChunkLineFeedException extends DecoderException {
    public ChunkLineFeedException(final String s) {
        super(s);
    }

    public ChunkLineFeedException() {
        super("Line Feed must be preceded by Carriage Return when terminating HTTP chunk header lines");
    }
}
