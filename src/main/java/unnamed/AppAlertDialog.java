package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

/**
 * An alert dialog: title, message, list or custom view and up to three buttons, laid out by its
 * {@link DialogController} when the dialog is created.
 */
public final class AppAlertDialog extends Dialog {
    public final DialogController controller;

    public AppAlertDialog(Context context, int themeResId) {
        super(context, resolveTheme(context, themeResId));
        this.controller = new DialogController(getContext(), this);
    }

    /**
     * The theme of an alert dialog: a theme resource id is used as it is; any other value (0)
     * takes the context theme's alertDialogTheme attribute.
     */
    public static int resolveTheme(Context context, int themeResId) {
        if (((themeResId >>> 24) & 0xFF) >= 1) {
            return themeResId;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(ThemeAttributes.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller.installContent();
    }
}
