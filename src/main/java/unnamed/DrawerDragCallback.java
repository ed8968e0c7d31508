/*
 * Implements the drag callbacks that let a user pull a drawer of the owning layout open or shut
 * with a finger. A drag runs through tryCaptureView, onViewCaptured (which closes the opposite
 * drawer), clampViewPositionHorizontal and onViewPositionChanged (which turns the left edge into
 * an on-screen fraction), then onViewReleased, which settles the drawer fully open or closed.
 * onViewDragStateChanged runs when the drag goes idle and turns a fraction of exactly 0 or 1 into
 * a closed or opened notification for the registered listeners. dragHelper is not set by the
 * constructor, so it must be assigned before any edge drag, capture or release reaches this
 * callback.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.dortavan.dormi.ui.BmActivity;

import java.util.ArrayList;

public final class DrawerDragCallback extends AppInfo {
    /**
     * Posted by onEdgeTouched with a 160 ms delay.
     */
    public final ReleaseTask closeRunnable = new ReleaseTask(this, (byte) 9);
    /**
     * Gravity this callback drags; stored as a byte and compared with 3 (left) in onViewCaptured
     * and passed to checkDrawerViewAbsoluteGravity in tryCaptureView.
     */
    public final byte gravity;
    public AnimationHolder dragHelper;
    public final DrawerLayout drawerLayout;

    public DrawerDragCallback(final DrawerLayout layout, final int gravity) {
        super(0);
        drawerLayout = layout;
        this.gravity = (byte) gravity;
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        // Non-drawer children report a range of 0, so they can't be dragged horizontally.
        return DrawerLayout.isDrawerView(view) ? view.getWidth() : 0;
    }

    @Override
    public final void onEdgeDragStarted(int n, int n2) {
        // Bit 1 of the edge flags selects the gravity-3 (left) drawer; any other edge selects the
        // gravity-5 (right) drawer.
        int n3 = (n & 1) == 1 ? 1 : 0;
        DrawerLayout drawerLayout = this.drawerLayout;
        View view = n3 != 0 ? drawerLayout.findDrawerWithGravity(3) : drawerLayout.findDrawerWithGravity(5);
        // A drawer is captured only when its lock mode is 0; a missing drawer is silently ignored.
        if (view != null && drawerLayout.getDrawerLockMode(view) == 0) {
            this.dragHelper.captureChildView(view, n2);
        }
    }

    @Override
    public final void onEdgeTouched() {
        this.drawerLayout.postDelayed(this.closeRunnable, 160L);
    }

    @Override
    public final void onViewCaptured(View view, int n) {
        ((DrawerLayoutParams) view.getLayoutParams()).isPeeking = false;
        // Picks the opposite side so that opening one drawer closes the other: a left (3) callback
        // closes the right (5) drawer and vice versa.
        int n2 = this.gravity == 3 ? 5 : 3;
        DrawerLayout drawerLayout = this.drawerLayout;
        View view2 = drawerLayout.findDrawerWithGravity(n2);
        if (view2 != null) {
            drawerLayout.closeDrawer(view2);
        }
    }

    @Override
    public final void onViewDragStateChanged(int n) {
        View view = this.dragHelper.capturedView;
        DrawerLayout drawerLayout = this.drawerLayout;
        byte a = drawerLayout.mLeftDragger.dragState;
        byte b = drawerLayout.mRightDragger.dragState;
        // Merges both draggers' states: 1 on either side wins, then 2, otherwise 0; the result is
        // later compared with mDrawerState.
        int n2 = a == 1 || b == 1 ? 1 : a == 2 || b == 2 ? 2 : 0;
        // Open and closed notifications are sent only once the drag has become idle (n == 0) with
        // a captured view.
        if (view != null && n == 0) {
            float f = ((DrawerLayoutParams) view.getLayoutParams()).onScreen;
            // Only the exact end positions count; a drawer left at 0.5 triggers neither branch.
            if (f == 0.0f) {
                DrawerLayoutParams params = (DrawerLayoutParams) view.getLayoutParams();
                // The low bit of openState guards against notifying the same close twice.
                if ((params.openState & 1) == 1) {
                    params.openState = 0;
                    ArrayList listeners = drawerLayout.mListeners;
                    if (listeners != null) {
                        // Listeners are walked from the last to the first.
                        for (int i = listeners.size() - 1; i >= 0; i--) {
                            final NavDrawerToggle listener2 =
                                    (NavDrawerToggle) drawerLayout.mListeners.get(i);
                            final BmActivity activity = listener2.activity;
                            listener2.setPosition(0.0f);
                            if (listener2.drawerIndicatorEnabled) {
                                listener2.delegate.setActionBarDescription(listener2.closeDescription);
                            }
                            activity.navDrawerOpen = false;
                            final ListenerRegistry2 listener = listener2.registry;
                            listener.isActive = false;
                            if (listener.listener != null) {
                                listener.listener.invoke();
                            }
                            activity.stopProgressListening();
                        }
                    }
                    // Gives the rest of the layout back to accessibility and announces the change
                    // with a window-state event (32) on the root view.
                    drawerLayout.updateChildrenImportantForAccessibility(view, false);
                    drawerLayout.updateChildAccessibilityAction(view);
                    if (drawerLayout.hasWindowFocus()) {
                        View rootView = drawerLayout.getRootView();
                        if (rootView != null) {
                            rootView.sendAccessibilityEvent(32);
                        }
                    }
                }
            } else if (f == 1.0f) {
                DrawerLayoutParams params = (DrawerLayoutParams) view.getLayoutParams();
                // Same guard for opening: notifies only when the low openState bit is still clear.
                if ((params.openState & 1) == 0) {
                    params.openState = 1;
                    ArrayList listeners = drawerLayout.mListeners;
                    if (listeners != null) {
                        for (int i = listeners.size() - 1; i >= 0; i--) {
                            final NavDrawerToggle listener3 =
                                    (NavDrawerToggle) drawerLayout.mListeners.get(i);
                            final BmActivity activity2 = listener3.activity;
                            listener3.setPosition(1.0f);
                            if (listener3.drawerIndicatorEnabled) {
                                listener3.delegate.setActionBarDescription(listener3.openDescription);
                            }
                            activity2.navDrawerOpen = true;
                            final ListenerRegistry2 listener4 = listener3.registry;
                            listener4.isActive = true;
                            if (listener4.listener != null) {
                                listener4.listener.invoke();
                            }
                            activity2.updateSecondaryProgress();
                            View view2;
                            if (activity2.isChildMode()) {
                                view2 = activity2.childNavItem;
                            } else {
                                view2 = activity2.parentNavItem;
                            }
                            // Moves accessibility focus to the child or parent navigation item
                            // when it is visible, otherwise to the drawer itself.
                            if (view2 != null && view2.getVisibility() == View.VISIBLE) {
                                view2.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                            } else {
                                view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                            }
                        }
                    }
                    drawerLayout.updateChildrenImportantForAccessibility(view, true);
                    drawerLayout.updateChildAccessibilityAction(view);
                    if (drawerLayout.hasWindowFocus()) {
                        drawerLayout.sendAccessibilityEvent(32);
                    }
                }
            }
        }
        // Listeners are walked only when the merged state actually changes.
        if (n2 != drawerLayout.mDrawerState) {
            drawerLayout.mDrawerState = n2;
            ArrayList listeners = drawerLayout.mListeners;
            if (listeners != null) {
                for (int i = listeners.size() - 1; i >= 0; --i) {
                    // the registered listeners ignore state changes, they are only null-checked
                    drawerLayout.mListeners.get(i).getClass();
                }
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int n, int n2) {
        final int width = view.getWidth();
        DrawerLayout drawerLayout = this.drawerLayout;
        // The on-screen fraction is the visible width over the drawer width; a left drawer 300
        // wide at left -150 gives (-150+300)/300 = 0.5, and a right drawer in a 1080-wide layout
        // at left 930 gives (1080-930)/300 = 0.5.
        final float f = (drawerLayout.checkDrawerViewAbsoluteGravity(view, 3)
                ? (float) (n + width) : (float) (drawerLayout.getWidth() - n)) / (float) width;
        drawerLayout.setDrawerViewOffset(view, f);
        // A drawer that is fully off screen becomes INVISIBLE (4), otherwise VISIBLE (0).
        view.setVisibility(f == 0.0f ? 4 : 0);
        drawerLayout.invalidate();
    }

    @Override
    public final void onViewReleased(View view, float f, float f2) {
        float f3 = ((DrawerLayoutParams) view.getLayoutParams()).onScreen;
        int n = view.getWidth();
        DrawerLayout drawerLayout = this.drawerLayout;
        // A left drawer opens (left 0) on a rightward fling, or with no velocity when more than
        // half is showing; otherwise it closes to left -width.
        if (drawerLayout.checkDrawerViewAbsoluteGravity(view, 3)) {
            if (!(f > 0.0f) && (f != 0.0f || !(f3 > 0.5f))) {
                n = -n;
            } else {
                n = 0;
            }
        } else {
            int width = drawerLayout.getWidth();
            // A right drawer opens (left = layout width - drawer width) on a leftward fling or
            // when more than half is showing at rest; otherwise it moves to the layout width,
            // fully off screen.
            if (f < 0.0f || f == 0.0f && f3 > 0.5f) {
                n = width - n;
            } else {
                n = width;
            }
        }
        this.dragHelper.settleCapturedViewAt(n, view.getTop());
        drawerLayout.invalidate();
    }

    @Override
    public final boolean tryCaptureView(View view) {
        // A view is captured only if it is a drawer, matches this callback's gravity and has lock
        // mode 0.
        return DrawerLayout.isDrawerView(view)
                && this.drawerLayout.checkDrawerViewAbsoluteGravity(view, this.gravity)
                && this.drawerLayout.getDrawerLockMode(view) == 0;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int n) {
        int n2;
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout.checkDrawerViewAbsoluteGravity(view, 3)) {
            // A left drawer is kept within [-width, 0]; with width 300 a requested left of 50
            // becomes 0 and -400 becomes -300.
            return Math.max(-view.getWidth(), Math.min(n, 0));
        }
        n2 = drawerLayout.getWidth();
        // A right drawer is kept within [layoutWidth - width, layoutWidth], so it never leaves a
        // gap at the right edge.
        return Math.max(n2 - view.getWidth(), Math.min(n, n2));
    }
}
