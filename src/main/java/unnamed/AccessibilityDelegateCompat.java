/*
 * Wraps a platform View.AccessibilityDelegate so callers can use compat node infos and providers,
 * and passes most calls straight to the wrapped delegate. Action handling runs in layers. Custom
 * actions stored in a view tag are tried first, then the wrapped delegate, then clickable spans
 * registered under another view tag. The helper built in the constructor receives a reference to
 * this instance, so the two are paired for the object's lifetime.
 */
package unnamed;

import com.dortavan.dormi.R;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateCompat {
    /**
     * Shared platform delegate whose methods perform the view's default accessibility behaviour;
     * the no-argument constructor wraps it.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    public final View.AccessibilityDelegate delegate;
    public final AccessibilityDelegateHelper helper;

    public AccessibilityDelegateCompat() {
        this(DEFAULT_DELEGATE);
    }

    public AccessibilityDelegateCompat(View.AccessibilityDelegate accessibilityDelegate) {
        this.delegate = accessibilityDelegate;
        // Assigned after delegate, because the helper is handed this instance while construction
        // is still under way.
        this.helper = new AccessibilityDelegateHelper(this);
    }

    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        return this.delegate.dispatchPopulateAccessibilityEvent(view, event);
    }

    /**
     * Returns null when the wrapped delegate supplies no provider; otherwise the provider is
     * wrapped with kind byte 1.
     */
    public ContentInfoWrapper getAccessibilityNodeProvider(View view) {
        AccessibilityNodeProvider provider = this.delegate.getAccessibilityNodeProvider(view);
        if (provider != null) {
            return new ContentInfoWrapper(provider, (byte) 1);
        }
        return null;
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        this.delegate.onInitializeAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        // Unwraps the compat object to its platform node info, so the delegate edits the same info
        // the compat wrapper holds.
        this.delegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat.mInfo);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View child, AccessibilityEvent event) {
        return this.delegate.onRequestSendAccessibilityEvent(viewGroup, child, event);
    }

    /**
     * Tries three handlers in order and returns true as soon as one reports handling. First is the
     * first entry in the tag_accessibility_actions list whose id equals action. Second is the
     * wrapped delegate. Last, for the clickable-span action only, is the span whose id is given in
     * arguments.
     */
    public boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        boolean handled;
        List actionList = (List) view.getTag(R.id.tag_accessibility_actions);
        // A view without the tag has no custom actions, so the loop falls straight through to the
        // delegate.
        if (actionList == null) {
            actionList = Collections.emptyList();
        }
        boolean spanClicked = false;
        int i = 0;
        while (true) {
            if (i < actionList.size()) {
                AccessibilityActionCompat accessibilityActionCompat = (AccessibilityActionCompat) actionList.get(i);
                if (accessibilityActionCompat.getId() != action) {
                    i++;
                    continue;
                }
                Class cls = accessibilityActionCompat.mViewCommandArgumentClass;
                ContentInfoWrapper command = accessibilityActionCompat.mCommand;
                // A matching action with no command counts as unhandled, and the delegate then
                // gets the action.
                if (command != null) {
                    if (cls != null) {
                        try {
                            Object object = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                            if (object != null) {
                                throw new ClassCastException();
                            }
                            throw null;
                        } catch (Exception e) {
                            Log.e("A11yActionCompat", "Failed to execute command with argument class ViewCommandArgument: " + cls.getName(), e);
                        }
                    }
                    DismissibleLayout layout = (DismissibleLayout) command.target;
                    // The command's layout decides: when it cannot perform on this view or its
                    // state is 2, handled stays false and the action falls to the delegate.
                    if (layout.canPerform(view) && layout.getState(view) != 2) {
                        layout.performClick(view);
                        handled = true;
                        break;
                    }
                }
            }
            // Only the first action with a matching id is tried.
            handled = false;
            break;
        }
        // Short-circuits, so the delegate is asked only when no custom action handled the action.
        boolean performAccessibilityAction = handled ? true : this.delegate.performAccessibilityAction(view, action, arguments);
        // The span fallback runs only for the clickable-span action with non-null arguments, and
        // its outcome replaces the delegate's false.
        if (!performAccessibilityAction && action == R.id.accessibility_action_clickable_span && arguments != null) {
            // A missing id key yields -1, which matches an entry only if one was stored under that
            // key.
            int spanId = arguments.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            SparseArray sparseArray = (SparseArray) view.getTag(R.id.tag_accessibility_clickable_spans);
            if (sparseArray != null) {
                // Spans are held weakly, so a span that has been garbage collected leaves the
                // action unhandled.
                Reference reference = (WeakReference) sparseArray.get(spanId);
                if (reference != null) {
                    ClickableSpan clickableSpan = (ClickableSpan) reference.get();
                    if (clickableSpan != null) {
                        // Re-reads the view's current text so that only a span still attached to
                        // that text is clicked, compared by equals against every ClickableSpan in
                        // it.
                        CharSequence text = view.createAccessibilityNodeInfo().getText();
                        // Text that is not Spanned has no spans, so the loop below does nothing
                        // and spanClicked stays false.
                        ClickableSpan[] clickableSpanArr = text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : null;
                        for (int j = 0; clickableSpanArr != null && j < clickableSpanArr.length; j++) {
                            if (clickableSpan.equals(clickableSpanArr[j])) {
                                clickableSpan.onClick(view);
                                spanClicked = true;
                                break;
                            }
                        }
                    }
                }
            }
            performAccessibilityAction = spanClicked;
        }
        return performAccessibilityAction;
    }
}
