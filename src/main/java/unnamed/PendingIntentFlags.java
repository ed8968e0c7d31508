/*
 * MUTABLE_FLAG is 33554432 on API level 31 and later, and 0 on older releases.
 */
package unnamed;

import android.os.Build;

public abstract class PendingIntentFlags {

    public static final int MUTABLE_FLAG;

    static {
        int mutable_FLAG = 0;
        if (Build.VERSION.SDK_INT >= 31) {
            mutable_FLAG = 33554432;
        }
        MUTABLE_FLAG = mutable_FLAG;
    }
}
