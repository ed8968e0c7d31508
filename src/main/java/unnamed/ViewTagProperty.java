/*
 * Sets one accessibility property on a view, chosen by selector: 0 is screen-reader focusable, 1
 * pane title, 2 state description, and any other value heading. On SDK minSdk or later the value
 * goes through the helper for that property; below it, the value is stored as a view tag under
 * tagKey. The tag path compares the old and new values first. Only on a change does it install an
 * accessibility delegate, write the tag and notify with frameworkType.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

/**
 * Accessibility property of a view; on older platform versions the value is kept
 * in a view tag.
 */
public final class ViewTagProperty {

    public final int tagKey;
    public final Class valueType;
    public final byte frameworkType;
    public final byte minSdk;
    public final byte selector;

    /**
     * frameworkType and minSdk are narrowed to byte, so each must lie in -128..127 to keep its
     * value.
     */
    public ViewTagProperty(final int tagKey, final Class valueType,
                           final int frameworkType, final int minSdk, final byte selector) {
        this.selector = selector;
        this.tagKey = tagKey;
        this.valueType = valueType;
        this.frameworkType = (byte) frameworkType;
        this.minSdk = (byte) minSdk;
    }

    public final void setValue(final View view, final Object value) {
        if (Build.VERSION.SDK_INT >= minSdk) {
            switch (selector) {
                case 0:
                    Api28ViewHelper.setScreenReaderFocusable(view, (Boolean) value);
                    break;
                case 1:
                    Api28ViewHelper.setPaneTitle(view, (CharSequence) value);
                    break;
                case 2:
                    ViewCompatHelper.setStateDescription(view, (CharSequence) value);
                    break;
                default:
                    Api28ViewHelper.setHeading(view, (Boolean) value);
                    break;
            }
        } else {
            /* fallback */
            final Object oldValue;

            if (Build.VERSION.SDK_INT >= minSdk) {
                switch (selector) {
                    case 0:
                        oldValue = Api28ViewHelper.isScreenReaderFocusable(view);
                        break;
                    case 1:
                        oldValue = Api28ViewHelper.getPaneTitle(view);
                        break;
                    case 2:
                        oldValue = ViewCompatHelper.getStateDescription(view);
                        break;
                    default:
                        oldValue = Api28ViewHelper.isHeading(view);
                        break;
                }
            } else {

                final Object localOldValue = view.getTag(tagKey);
                // A tag of the wrong type counts as no previous value.
                oldValue = valueType.isInstance(localOldValue) ? localOldValue : null;
            }

            final boolean diff;

            switch (selector) {
                case 0: {
                    // Boolean properties treat null as false, so replacing a missing tag with
                    // FALSE counts as no change and nothing is written.
                    final boolean a =
                        oldValue != null && (Boolean) oldValue;
                    final boolean b =
                        value != null && (Boolean) value;

                    diff = a != b;
                    break;
                }
                case 1:
                    // TextUtils.equals compares content and accepts nulls, so two distinct strings
                    // "Menu" and "Menu" count as equal, while null against "Menu" is a change.
                    diff = !TextUtils.equals((CharSequence) oldValue, (CharSequence) value);
                    break;
                case 2:
                    diff = !TextUtils.equals((CharSequence) oldValue, (CharSequence) value);
                    break;

                default: {
                    final boolean s =
                        oldValue != null && (Boolean) oldValue;
                    final boolean sv =
                        value != null && (Boolean) value;
                    diff = s != sv;
                    break;
                }
            }

            // Unchanged values leave the view and its accessibility state untouched.
            if (diff) {
                ViewListenerHelper.ensureAccessibilityDelegate(view);
                view.setTag(tagKey, value);
                ViewListenerHelper.notifyStateChanged(view, frameworkType);
            }
        }
    }
}
