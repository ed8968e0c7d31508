/*
 * Gives access to received content's clip data, source, flags and platform ContentInfo.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentPayload {

  public ClipData getClipData();

  public int getSource2();

  public ContentInfo getContentInfo();

  public int getFlags2();
}
