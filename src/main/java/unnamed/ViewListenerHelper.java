package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.util.WeakHashMap;

/**
 * ViewCompat-like static helpers: the property animator of a view, its accessibility delegate and
 * state events, received content, and the window insets passed through a view.
 */
public final class ViewListenerHelper {
    /** The property animator of each view, made by the first animate(). */
    public static final WeakHashMap<View, ViewAnimatorWrapper> registry = new WeakHashMap<>();

    /** The view's property animator; one per view while the view lives. */
    public static ViewAnimatorWrapper animate(View view) {
        ViewAnimatorWrapper animator = registry.get(view);
        if (animator == null) {
            animator = new ViewAnimatorWrapper(view);
            registry.put(view, animator);
        }
        return animator;
    }

    /** Installs the compat delegate through its platform bridge; null removes the delegate. */
    public static void setAccessibilityDelegate(View view, AccessibilityDelegateCompat delegate) {
        view.setAccessibilityDelegate(delegate == null ? null : delegate.helper);
    }

    /** Gives the view a default compat delegate when it has none yet. */
    public static void ensureAccessibilityDelegate(View view) {
        if (view.getAccessibilityDelegate() == null) {
            setAccessibilityDelegate(view, new AccessibilityDelegateCompat());
        }
    }

    /**
     * Tells accessibility services that the view's state changed (changeType is a
     * CONTENT_CHANGE_TYPE_*): a live region sends the event itself, any other view asks its
     * parent to report the subtree. Nothing is sent while accessibility is off.
     */
    public static void notifyStateChanged(View view, int changeType) {
        AccessibilityManager manager =
                (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager == null || !manager.isEnabled()) {
            return;
        }
        if (view.getAccessibilityLiveRegion() != View.ACCESSIBILITY_LIVE_REGION_NONE) {
            AccessibilityEvent event = AccessibilityEvent.obtain();
            event.setEventType(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            event.setContentChangeTypes(changeType);
            view.sendAccessibilityEventUnchecked(event);
        } else {
            ViewParent parent = view.getParent();
            if (parent != null) {
                parent.notifySubtreeAccessibilityStateChanged(view, view, changeType);
            }
        }
    }

    /**
     * performReceiveContent: hands the content to the view. Returns what the view did not take,
     * or null once it took everything. Before API 31 a text view inserts the text itself.
     */
    public static ContentInfoCompat commit(View view, ContentInfoCompat payload) {
        if (Build.VERSION.SDK_INT >= 31) {
            ContentInfo platform = payload.a.getContentInfo();
            ContentInfo rest = view.performReceiveContent(platform);
            if (rest == null) {
                return null;
            }
            return rest == platform ? payload : new ContentInfoCompat(new ContentInfoWrapper(rest));
        }
        return view instanceof TextView ? ReceiveContentHelper.onReceiveContent(view, payload) : payload;
    }

    /** onApplyWindowInsets: the view's own handling of the insets; returns what it leaves. */
    public static BaseConfig dispatchInsets(View view, BaseConfig insets) {
        WindowInsets platform = insets.toWindowInsets();
        if (platform != null) {
            WindowInsets result = view.onApplyWindowInsets(platform);
            if (!result.equals(platform)) {
                return BaseConfig.wrap(result, view);
            }
        }
        return insets;
    }

    /** dispatchApplyWindowInsets: the insets go to the view and its children; returns what is left. */
    public static BaseConfig getInsets(View view, BaseConfig insets) {
        WindowInsets platform = insets.toWindowInsets();
        if (platform != null) {
            WindowInsets result = view.dispatchApplyWindowInsets(platform);
            if (!result.equals(platform)) {
                return BaseConfig.wrap(result, view);
            }
        }
        return insets;
    }
}
