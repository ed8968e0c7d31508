package unnamed;

public final class ChunkLineFeedException extends ParseFailure {
    public ChunkLineFeedException(final String s) {
        super(s);
    }

    public ChunkLineFeedException() {
        super("Line Feed must be preceded by Carriage Return when terminating HTTP chunk header lines");
    }
}
