package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.Toast;

/**
 * Small UI helpers: theme colours, store and web links, and the one toast the activity keeps.
 */
public final class UiUtils {
    /** The toast shown last, cancelled before the next one so toasts do not queue. */
    public static Toast currentToast;

    /**
     * The colour a theme attribute holds, following a reference to a colour resource (a colour
     * state list gives its default colour).
     */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT)
            return value.data;
        return context.getColor(value.resourceId);
    }

    /** The colour of a theme attribute, read as a styled attribute (0 when the theme lacks it). */
    public static int getThemeColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    /** Opens the store page of a package, in the store app or else in the browser. */
    public static void openStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Opens the address that a string resource holds. */
    public static void openUrl(Context context, int urlResId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(urlResId)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
