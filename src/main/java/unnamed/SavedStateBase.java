/*
 * Parcelable base that carries a parent superState. EMPTY_STATE marks an absent parent: reading a
 * null parcelable gives EMPTY_STATE, and the Parcelable constructor turns EMPTY_STATE back into
 * null and rejects null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedStateBase implements Parcelable
{
  public final Parcelable superState;

  public
  SavedStateBase()
  {
    superState = null;
  }

  /**
   * Initializes a new SavedState object.
   */
  public
  SavedStateBase(Parcel source, ClassLoader loader)
  {
    Parcelable superState = source.readParcelable(loader);
    this.superState = superState == null ? EMPTY_STATE : superState;
  }

  /**
   * Initializes a new SavedState object.
   */
  public
  SavedStateBase(Parcelable superState)
  {
    if (superState == null) {
      Logger3.fail("superState must not be null");
      throw null;
    }
    this.superState = superState == EMPTY_STATE ? null : superState;
  }

  @Override
  public final int
  describeContents()
  {
    return 0;
  }

  @Override
  public
  void writeToParcel(Parcel dest, int destFlags)
  {
    // superState may be null here, either from the no-argument constructor or after EMPTY_STATE
    // was converted.
    dest.writeParcelable(superState, destFlags);
  }

  public static final EmptyState EMPTY_STATE = new EmptyState();

  public static final Creator<SavedStateBase> CREATOR
      = new ParcelableCreator((byte) 0);
}
