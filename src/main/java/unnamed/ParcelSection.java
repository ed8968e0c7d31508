/*
 * Reads and writes numbered fields in a Parcel as records made of an int size, an int field key
 * and the payload. The size counts from the size int to the end of the record. setOutputField
 * closes the open record by writing its size back into place, then opens the next one. readField
 * moves through records from readPosition until it finds the key, passes it, or reaches
 * endPosition. createSubSection makes nested sections that share the three caches.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelSection extends SectionBase
{
  public final Parcel parcel;
  public final int startPosition;
  public final int endPosition;
  public final SparseIntArray offsets = new SparseIntArray();

  /**
   * Field currently being written, -1 if none
   */
  public int openField = -1;
  /**
   * Advances by {@link Parcel#readInt() ReadInt}
   */
  public int readPosition;

  /**
   * Currently readable
   */
  public int currentKey = -1;

  public final String prefix;

  public
  ParcelSection(Parcel p, int s, int e, String indent, ArrayMap fi, ArrayMap pi, ArrayMap vi)
  {
    super(fi, pi, vi);
    parcel = p;
    startPosition = s;
    endPosition = e;
    readPosition = startPosition;
    prefix = indent;
  }

  public
  ParcelSection(Parcel source)
  {
    // Covers the parcel from its current position to dataSize, with an empty prefix and new
    // caches.
    this(source, source.dataPosition(), source.dataSize(), "", new ArrayMap(0), new ArrayMap(0), new ArrayMap(0));
  }

  @Override
  public final ParcelSection
  createSubSection()
  {
    // If a record has been read, the sub-section ends where that record ends (readPosition).
    // Otherwise it runs to this section's end. The prefix grows by two spaces.
    return new ParcelSection(
        parcel, parcel.dataPosition(),
        readPosition == startPosition ? endPosition : readPosition,
        TextUtil.append(new StringBuilder(), prefix, "  "),
        readCache, writeCache, classCache
    );
  }

  @Override
  public final boolean
  readField(int field)
  {
    while (true) {
      if (readPosition >= endPosition) {
        return currentKey == field;
      }
      if (currentKey == field) {
        return true;
      }
      // Keys are compared as decimal strings. For field 10 and key 9, "9" sorts after "10", so it
      // returns false. For field 9 and key 10, scanning continues.
      if (String.valueOf(currentKey).compareTo(String.valueOf(field)) > 0) {
        return false;
      }
      // Skip unkown field
      parcel.setDataPosition(readPosition);
      final int size = parcel.readInt();
      currentKey = parcel.readInt();
      readPosition += size;
    }
  }

  @Override
  public final void setOutputField
      (int field)
  {
    int openField = this.openField;
    final SparseIntArray offsets = this.offsets;
    final Parcel parcel = this.parcel;
    if (openField >= 0) {
      final int sizePosition = offsets.get(openField);
      final int pointerPos = parcel.dataPosition();
      parcel.setDataPosition(sizePosition);
      // The size covers the size int, the key int and the payload; for example, a record with 8
      // payload bytes gets a size of 16.
      parcel.writeInt(pointerPos - sizePosition);
      parcel.setDataPosition(pointerPos);
    }
    this.openField = openField = field;
    offsets.put(openField, parcel.dataPosition());
    parcel.writeInt(0);
    parcel.writeInt(openField);
  }
}
