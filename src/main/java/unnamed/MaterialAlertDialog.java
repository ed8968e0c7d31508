/*
 * Builds alert dialogs whose window background is a filled, rounded shape drawable inset from the
 * window edges. The constructor resolves a themed context, reads four insets and the fill color
 * from the dialog style, and prepares the MaterialShapeDrawable; create() then builds the dialog,
 * matches the drawable's elevation to the window and installs it wrapped in an InsetDrawable. The
 * remaining setters only store text, listeners and choice items in the DialogParams held as
 * target, resolving resource ids right away.
 */
package unnamed;

import com.dortavan.dormi.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

public final class MaterialAlertDialog extends DialogBuilder {
    public static final int themeAttr = MaterialAttrs.materialAlertDialogTheme;
    public static final int defaultStyleAttr = ThemeAttributes.alertDialogStyle;
    public static final int defaultStyleRes = StyleResourceIds.MaterialAlertDialog_MaterialComponents;
    public final Rect insets;
    public final MaterialShapeDrawable shapeDrawable;

    public MaterialAlertDialog(Context context) {
        // Both helpers resolve themeAttr on the caller's theme: one wraps the context, the other
        // passes the overlay theme id, 0 when unset.
        super(createContext(context), overlayThemeResId(context));
        TypedValue surfaceValue;
        // Attributes are read from the context held in target rather than from the constructor
        // argument.
        Context alertDialogContext = ((DialogParams) target).context;
        Resources.Theme theme = alertDialogContext.getTheme();
        int[] attrs = R.styleable.MaterialAlertDialog;
        ThemeUtils.checkCompatibleTheme(alertDialogContext, null, defaultStyleAttr, defaultStyleRes);
        ThemeUtils.checkTextAppearance(alertDialogContext, null, attrs, defaultStyleAttr, defaultStyleRes, new int[0]);
        TypedArray ta = alertDialogContext.obtainStyledAttributes(null, attrs, defaultStyleAttr, defaultStyleRes);

        int i = R.styleable.MaterialAlertDialog_backgroundInsetStart;
        // Each inset falls back to a dimension resource when the style leaves it unset.
        int start = ta.getDimensionPixelSize(i, alertDialogContext.getResources().getDimensionPixelSize(MaterialDimenIds.mtrl_alert_dialog_background_inset_start));
        int top = ta.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetTop, alertDialogContext.getResources().getDimensionPixelSize(MaterialDimenIds.mtrl_alert_dialog_background_inset_top));
        int endDefault = alertDialogContext.getResources().getDimensionPixelSize(MaterialDimenIds.mtrl_alert_dialog_background_inset_end);
        int end = ta.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetEnd, endDefault);
        int bottom = ta.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetBottom, alertDialogContext.getResources().getDimensionPixelSize(MaterialDimenIds.mtrl_alert_dialog_background_inset_bottom));
        ta.recycle();
        int layoutDirection = alertDialogContext.getResources().getConfiguration().getLayoutDirection();
        // start and end swap sides in right-to-left layouts
        int insetLeft = layoutDirection == 1 ? end : start;
        int insetRight = layoutDirection != 1 ? end : start;
        // Example: start 24 and end 16 give Rect(24, top, 16, bottom) normally and Rect(16, top,
        // 24, bottom) when layoutDirection is 1, right to left.
        insets = new Rect(insetLeft, top, insetRight, bottom);
        int attrRes = MaterialAttrs.colorSurface;
        String surfaceColorResMsg = MaterialAlertDialog.class.getCanonicalName();
        surfaceValue = CryptoUtil.resolveAttribute(alertDialogContext.getTheme(), attrRes);
        int colorSurface = 0;
        // A nonzero resource id is turned into a color via getColor; a zero id means the attribute
        // held a literal color in data.
        if(surfaceValue != null) {
            colorSurface = surfaceValue.resourceId;
            if(colorSurface != 0) {
                colorSurface = alertDialogContext.getColor(colorSurface);
            }
            else {
                colorSurface = surfaceValue.data;
            }
        }
        else {
            // Without colorSurface in the theme the constructor does not complete: it reports the
            // missing attribute and throws.
            Logger3.fail("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{surfaceColorResMsg, alertDialogContext.getResources().getResourceName(attrRes)});
            throw null;
        }

        TypedArray tintArray = alertDialogContext.obtainStyledAttributes(null, R.styleable.MaterialAlertDialog, defaultStyleAttr, defaultStyleRes);
        // backgroundTint from the style overrides the surface color when present.
        int backgroundColor = tintArray.getColor(R.styleable.MaterialAlertDialog_backgroundTint, colorSurface);
        tintArray.recycle();
        ShapeAppearanceModel model = ShapeAppearanceModel.createFromAttributes(alertDialogContext, null, defaultStyleAttr, defaultStyleRes).build();
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(model);
        shapeDrawable.initialize(alertDialogContext);
        shapeDrawable.setFillColor(ColorStateList.valueOf(backgroundColor));
        TypedValue outValue = new TypedValue();
        theme.resolveAttribute(android.R.attr.dialogCornerRadius, outValue, true);
        float dialogCornerRadius = outValue.getDimension(((DialogParams) target).context.getResources().getDisplayMetrics());
        // Type 5 is TypedValue.TYPE_DIMENSION; only a non-negative dimension radius replaces the
        // corner size of the style-built shape model.
        if(outValue.type == 5 && dialogCornerRadius >= 0f) {
            shapeDrawable.setShapeAppearanceModel(shapeDrawable.drawableState.shapeAppearance.withCornerSize(dialogCornerRadius));
        }
        this.shapeDrawable = shapeDrawable;
    }

    private static Context createContext(Context context) {
        TypedValue tv = CryptoUtil.resolveAttribute(context.getTheme(), themeAttr);
        // A theme id of 0 means no overlay is applied, leaving only the ThemeWrapper context.
        int themeResId = tv == null ? 0 : tv.data;
        Context themedContext = ThemeWrapper.wrap(context, null, defaultStyleAttr, defaultStyleRes);
        if(themeResId != 0) {
            themedContext = new ThemeOverlayContext(themedContext, themeResId);
        }
        return themedContext;
    }

    private static int overlayThemeResId(Context context) {
        TypedValue outValue = CryptoUtil.resolveAttribute(context.getTheme(), themeAttr);
        if(outValue == null) {
            return 0;
        }
        return outValue.data;
    }

    public final AppAlertDialog create() {
        AppAlertDialog dialog = super.buildDialog();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        float elevation = decorView.getElevation();
        MaterialShapeDrawable shapeDrawable = this.shapeDrawable;
        // Elevation is copied only when it differs, so refreshElevation runs only on a real
        // change.
        if(shapeDrawable.drawableState.translationY != elevation) {
            shapeDrawable.drawableState.translationY = elevation;
            shapeDrawable.refreshElevation();
        }
        // The inset drawable leaves the margin around the shape inside the window; the touch
        // listener receives the same Rect.
        InsetDrawable background = new InsetDrawable(this.shapeDrawable, this.insets.left, this.insets.top, this.insets.right, this.insets.bottom);
        window.setBackgroundDrawable(background);
        decorView.setOnTouchListener(new DialogTouchListener(dialog, this.insets));
        return dialog;
    }

    public final void setMessageId(int messageResId) {
        DialogParams p = (DialogParams)target;
        // Text is resolved from the resource id immediately, using the builder's context.
        p.message = p.context.getText(messageResId);
    }

    public final void setPositiveButtonId(int textResId, DialogInterface.OnClickListener listener) {
        DialogParams p = (DialogParams)target;
        p.positiveText = p.context.getText(textResId);
        p.positiveListener = listener;
    }

    public final void setNegativeButtonId(int textResId, DialogInterface.OnClickListener listener) {
        DialogParams p = (DialogParams)target;
        p.negativeText = p.context.getText(textResId);
        p.negativeListener = listener;
    }

    public final void setSingleChoiceItemsWithListener(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        DialogParams p = (DialogParams)target;
        p.items = items;
        p.onClickListener = listener;
        // checkedItem is the initially selected index, and singleChoice marks the items list as
        // single-choice for the dialog.
        p.checkedItem = checkedItem;
        p.singleChoice = true;
    }

    public final void setTitleId(int titleResId) {
        DialogParams p = (DialogParams)target;
        p.title = p.context.getText(titleResId);
    }
}
