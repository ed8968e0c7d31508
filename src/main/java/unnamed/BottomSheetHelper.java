package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a transient bar shown at the bottom of a parent (the snackbar): it builds the outer
 * frame around the content, takes part in the queue of the snackbar manager, animates in and out
 * and tells its callbacks (ChangeObserverBase) when it is shown and dismissed.
 */
public class BottomSheetHelper {
    public static final String TAG = "BottomSheetHelper";

    /** Main thread handler of the show (what 0) and hide (what 1) messages. */
    public static final Handler handler = new Handler(Looper.getMainLooper(), new SnackbarMessageHandler());

    public final Context context;
    public final ViewGroup targetParent;
    /** The outer frame, added to targetParent while shown; its child 0 is the content layout. */
    public final SnackbarContainer view;
    public final SnackbarContentLayout contentLayout;
    public final AccessibilityManager accessibilityManager;

    /** Display time: -2 indefinite, -1 short, 0 long, else milliseconds. */
    public int duration;
    /** ChangeObserverBase callbacks, created on first use. */
    public ArrayList callbacks;
    /** Set when the show waits for the first layout of the frame. */
    public boolean pendingShow;

    public final int animationDuration = 250;
    public final int slideDuration = 250;
    public final int contentFadeDuration = 180;
    public final int fadeInDuration = 150;
    public final int fadeDuration = 75;
    public final TimeInterpolator fadeInterpolator = new LinearInterpolator();
    public final TimeInterpolator scaleInterpolator = new PathInterpolator(0.0f, 0.0f, 0.2f, 1.0f);
    public final TimeInterpolator slideInterpolator = new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);

    /** Window insets that the margins make room for. */
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    /** Bottom system gesture inset of the window, and the part of it already applied. */
    public int gestureInset;
    public int appliedGestureInset;
    /** The frame's margins as inflated, before any inset is added. */
    public final Rect originalMargins;

    /** How the snackbar manager reaches this bar: through the main thread handler. */
    public final SnackbarManagerCallback managerCallback = new SnackbarManagerCallback() {
        @Override
        public void show() {
            handler.sendMessage(handler.obtainMessage(0, BottomSheetHelper.this));
        }

        @Override
        public void dismiss(int event) {
            handler.sendMessage(handler.obtainMessage(1, event, 0, BottomSheetHelper.this));
        }
    };

    public BottomSheetHelper(Context context, ViewGroup parent, SnackbarContentLayout content,
            SnackbarContentLayout contentViewCallback) {
        this.context = context;
        this.targetParent = parent;
        this.contentLayout = contentViewCallback;
        // A theme with a snackbarStyle gets the material frame, others the design frame.
        TypedArray a = context.obtainStyledAttributes(new int[] {MaterialAttrs.snackbarStyle});
        int snackbarStyle = a.getResourceId(0, -1);
        a.recycle();
        int layout = snackbarStyle != -1 ? DesignResIds.mtrl_layout_snackbar : DesignResIds.design_layout_snackbar;
        this.view = (SnackbarContainer) LayoutInflater.from(context).inflate(layout, parent, false);
        this.view.owner = this;
        this.view.addView(content);
        ViewGroup.LayoutParams lp = this.view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            originalMargins = new Rect(mlp.leftMargin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
        } else {
            originalMargins = null;
        }
        this.view.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        this.view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        this.view.setFitsSystemWindows(true);
        InsetsHelper.setInsetsListener(this.view, new ContentInfoWrapper((Object) this, (byte) 0));
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** Puts the window insets into the frame's margins, then fits the gesture inset. */
    public final void applyInsets() {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams) || originalMargins == null) {
            return;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        mlp.leftMargin = originalMargins.left + insetLeft;
        mlp.topMargin = originalMargins.top + insetTop;
        mlp.rightMargin = originalMargins.right + insetRight;
        mlp.bottomMargin = originalMargins.bottom;
        view.requestLayout();
        if (Build.VERSION.SDK_INT >= 29 && gestureInset > 0) {
            DelayedViewTask task = new DelayedViewTask(this, (byte) 0);
            view.post(task);
        }
    }

    /** The frame was just added to the target parent. */
    public final void onAddedToParent() {
        if (Build.VERSION.SDK_INT >= 29) {
            WindowInsets insets = targetParent.getRootWindowInsets();
            if (insets != null) {
                gestureInset = insets.getMandatorySystemGestureInsets().bottom;
            }
        }
        applyInsets();
    }

    /** Whether an accessibility service with spoken feedback is on: then nothing animates. */
    private boolean spokenFeedbackOn() {
        if (accessibilityManager == null) {
            return false;
        }
        List<AccessibilityServiceInfo> services =
                accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
        return services == null || !services.isEmpty();
    }

    /** Shows the laid out frame: animated in, or at once for spoken feedback. */
    public final void showView() {
        if (spokenFeedbackOn()) {
            view.setVisibility(View.VISIBLE);
            onViewShown();
            return;
        }
        view.post(new DelayedViewTask(this, (byte) 2));
    }

    /** The frame is on screen: the manager starts the timeout, callbacks hear of it. */
    public final void onViewShown() {
        MenuItemListener manager = MenuItemListener.getInstance();
        synchronized (manager.lock) {
            if (manager.isQueued(managerCallback)) {
                manager.post((WeakRefEntry) manager.queue);
            }
        }
        if (callbacks != null) {
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                ((ChangeObserverBase) callbacks.get(i)).onItemInserted((CustomSnackbar) this);
            }
        }
    }

    /**
     * The frame is gone (event: 1 action, 2 timeout, 3 manual, 4 replaced): the manager shows the
     * next snackbar, callbacks hear of it, and the frame leaves its parent.
     */
    public final void hideView(int event) {
        MenuItemListener manager = MenuItemListener.getInstance();
        synchronized (manager.lock) {
            if (manager.isQueued(managerCallback)) {
                manager.queue = null;
                if (manager.current != null) {
                    manager.clear();
                }
            }
        }
        if (callbacks != null) {
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                ((ChangeObserverBase) callbacks.get(i)).onItemChanged(this, event);
            }
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** Asks the manager to dismiss this snackbar, shown or waiting, with the event. */
    public final void dispatchDismiss(int event) {
        MenuItemListener manager = MenuItemListener.getInstance();
        synchronized (manager.lock) {
            if (manager.isQueued(managerCallback)) {
                manager.retain((WeakRefEntry) manager.queue, event);
            } else {
                WeakRefEntry next = (WeakRefEntry) manager.current;
                if (next != null && next.ref.get() == managerCallback) {
                    manager.current = null;
                    manager.retain(next, event);
                }
            }
        }
    }

    public final void dismiss(int event) {
        dispatchDismiss(event);
    }

    /** Whether this is the snackbar the manager shows. */
    public final boolean isShown() {
        MenuItemListener manager = MenuItemListener.getInstance();
        synchronized (manager.lock) {
            return manager.isQueued(managerCallback);
        }
    }
}
