package unnamed;

import android.widget.Toast;

import com.dortavan.dormi.BmApp;

/**
 * Short messages to the user.
 */
public final class MessageHelper {
    private MessageHelper() {
    }

    /** Shows the string resource as a short toast. */
    public static void show(int resId) {
        Toast.makeText(BmApp.app, resId, Toast.LENGTH_SHORT).show();
    }
}
