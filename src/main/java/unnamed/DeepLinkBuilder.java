/*
 * Builder contract: set data, extras and flags, then build a ContentInfoCompat.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public abstract interface DeepLinkBuilder {
    ContentInfoCompat build();
    void setData(Uri data);
    void setExtras(Bundle bundle);
    void setFlags(int flags);
}
