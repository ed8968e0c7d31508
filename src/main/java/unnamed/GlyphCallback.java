package unnamed;

/**
 * Receives the emoji found while a text is processed, and gives the processed text.
 */
public interface GlyphCallback {
    /** An emoji entry covers start..end of the text; returns whether processing goes on. */
    boolean addSpan(CharSequence text, int start, int end, EmojiEntry entry);

    Object getResult();
}
