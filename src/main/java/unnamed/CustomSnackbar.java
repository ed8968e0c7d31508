package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Snackbar built on {@link BottomSheetHelper}.
 */
public final class CustomSnackbar extends BottomSheetHelper {

    public final AccessibilityManager accessibilityManager;

    public boolean hasAction;

    /**
     * The order is fixed: button style at index 0, text view style at index 1.
     */
    public static final int[] SNACKBAR_STYLE_ATTRS =
            new int[]{MaterialAttrs.snackbarButtonStyle, MaterialAttrs.snackbarTextViewStyle};

    /**
     * Constructor for the {@link CustomSnackbar}.
     *
     * @param context             Context of the snackbar.
     * @param parent              Parent ViewGroup; its context provides the AccessibilityManager.
     * @param content             Content layout of the snackbar.
     * @param contentViewCallback Content layout passed on as the content view callback.
     */
    public CustomSnackbar(Context context,
                         ViewGroup parent,
                         SnackbarContentLayout content,
                         SnackbarContentLayout contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        // The service is taken from the parent's context, not from the context argument.
        this.accessibilityManager =
                (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
