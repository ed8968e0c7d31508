package unnamed;

/**
 * Base of a parcel section that fields are written to and read from by key. The caches map names
 * to the read and write methods and to the classes found for them, and are shared with the
 * sub-sections.
 */
public abstract class SectionBase {
    public final ArrayMap readCache;
    public final ArrayMap writeCache;
    public final ArrayMap classCache;

    public SectionBase(final ArrayMap readCache, final ArrayMap writeCache,
            final ArrayMap classCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    /** A section over the fields written since this one started. */
    public abstract SectionBase createSubSection();

    /** Moves to the given field; false when the section has no such field. */
    public abstract boolean readField(int field);

    /** Starts writing the given field. */
    public abstract void setOutputField(int field);
}
