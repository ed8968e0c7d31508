/*
 * Creates views during layout inflation. createView loads a view class by name, with an optional
 * package prefix, and calls its (Context, AttributeSet) constructor, caching each constructor in a
 * shared map. The other create methods build replacement widgets with the theme attribute for
 * their default style. The attribute arrays and widget package prefixes are shared constants.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Constructor;

public class ViewInflater {
    public static final Class[] constructorSignature = new Class[]{Context.class, AttributeSet.class};
    public static final int[] onClickAttr = new int[]{android.R.attr.onClick};
    public static final int[] accessibilityHeadingAttr = new int[]{android.R.attr.accessibilityHeading};
    public static final int[] accessibilityPaneTitleAttr = new int[]{android.R.attr.accessibilityPaneTitle};
    public static final int[] screenReaderFocusableAttr = new int[]{android.R.attr.screenReaderFocusable};
    public static final String[] widgetPackagePrefixes = new String[]{"android.widget.", "android.view.", "android.webkit."};
    /**
     * Static, so a constructor resolved by any inflater is reused by all of them.
     */
    public static final AbstractArrayMap constructorCache = new AbstractArrayMap(0);
    /**
     * Per-instance argument array passed to every newInstance call.
     */
    public final Object[] constructorArgs = new Object[2];

    public final View createView(Context context, String str, String prefix) {
        AbstractArrayMap arrayMap = constructorCache;
        Constructor constructor = (Constructor)arrayMap.get(str);
        try {
            // forName is called with initialize set to false, so the class is loaded without
            // running static initializers until the constructor runs; asSubclass rejects classes
            // that are not View subclasses.
            if(constructor == null) {
                // constructors are cached under the name without the package prefix
                constructor = Class.forName(prefix != null ? prefix.concat(str) : str, false, context.getClassLoader()).asSubclass(View.class).getConstructor(constructorSignature);
                arrayMap.put(str, constructor);
            }
            constructor.setAccessible(true);
            View view = (View)constructor.newInstance(constructorArgs);
            return view;
        } catch(Exception e) {
            // Any failure, including a missing class, a wrong type, no matching constructor or a
            // constructor that throws, yields null instead of an exception.
            return null;
        }
    }

    public AppCompatAutoCompleteTextView createAutoCompleteTextView(Context context, AttributeSet attr) {
        // Each widget factory passes its theme style attribute; createTextView uses the
        // two-argument constructor and so the view's own default style.
        return new AppCompatAutoCompleteTextView(context, attr, ThemeAttributes.autoCompleteTextViewStyle);
    }

    public AppCompatButton createButton(Context context, AttributeSet attr) {
        return new AppCompatButton(context, attr, ThemeAttributes.buttonStyle);
    }

    public AppCompatCheckBox createCheckBox(Context context, AttributeSet attr) {
        return new AppCompatCheckBox(context, attr, ThemeAttributes.checkboxStyle);
    }

    public TintedRadioButton createRadioButton(Context context, AttributeSet attr) {
        return new TintedRadioButton(context, attr, ThemeAttributes.radioButtonStyle);
    }

    public AppCompatTextView createTextView(Context context, AttributeSet attr) {
        return new AppCompatTextView(context, attr);
    }
}
