/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction together with an int id, an optional
 * ContentInfoWrapper handler and an optional argument class. The static initializer builds one
 * instance for each action in a fixed list and keeps seven of them in public fields. Both short
 * constructors delegate to the five-argument one, which creates a platform action from the id and
 * label when none is passed in. Equality and hashing depend only on the wrapped platform action,
 * while toString looks up a symbolic name from mId through AccessibilityNodeInfoCompat.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {

    /**
     * Built from the id alone, so mAction becomes a new platform action with that id and a null
     * label.
     */
    public static final AccessibilityActionCompat ACTION_FOCUS = new AccessibilityActionCompat(1);

    public static final AccessibilityActionCompat ACTION_CLEAR_FOCUS = new AccessibilityActionCompat(2);

    /**
     * Assigned in the static block below; being final, each of these five fields must be set there
     * exactly once.
     */
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;

    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;

    public static final AccessibilityActionCompat ACTION_DISMISS;

    public static final AccessibilityActionCompat ACTION_SCROLL_UP;

    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;

    // The remaining standard actions are constructed but not retained.
    static {
        // The plain int ids in this first run are each a single bit, doubling from 1 up to
        // 2097152.
        new AccessibilityActionCompat(4);

        new AccessibilityActionCompat(8);

        new AccessibilityActionCompat(16);

        new AccessibilityActionCompat(32);

        new AccessibilityActionCompat(64);

        new AccessibilityActionCompat(128);

        // Passing a class stores it in mViewCommandArgumentClass; the platform action is still
        // built from the id with a null label.
        new AccessibilityActionCompat(MovementGranularityView.class, 256);

        new AccessibilityActionCompat(MovementGranularityView.class, 512);

        new AccessibilityActionCompat(HtmlNavigationView.class, 1024);

        new AccessibilityActionCompat(HtmlNavigationView.class, 2048);

        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096);


        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192);


        new AccessibilityActionCompat(16384);


        new AccessibilityActionCompat(32768);


        new AccessibilityActionCompat(65536);


        new AccessibilityActionCompat(SetTextView.class, 131072);


        new AccessibilityActionCompat(262144);


        new AccessibilityActionCompat(524288);


        ACTION_DISMISS = new AccessibilityActionCompat(1048576);


        new AccessibilityActionCompat(SetSelectionView.class, 2097152);

        // From here on an existing platform action is passed in and wrapped as is; the
        // android.R.id value goes only into mId, while getId reads the id from the wrapped action.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null,null, null);


        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null,null, ScrollToPositionView.class);


        ACTION_SCROLL_UP =
                new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP,
                        android.R.id.accessibilityActionScrollUp, null, null, null);


        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT,
                android.R.id.accessibilityActionScrollLeft,null, null, null);


        ACTION_SCROLL_DOWN =
                new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN,
                        android.R.id.accessibilityActionScrollDown, null, null, null);


        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT,
                android.R.id.accessibilityActionScrollRight, null, null, null);


        // Below API 29 the condition yields null, and the constructor falls back to a new platform
        // action whose id is the resource id; the platform constant is only read when SDK_INT is
        // at least 29.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP
                        : null,
                android.R.id.accessibilityActionPageUp, null, null, null);


        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN
                        : null,
                android.R.id.accessibilityActionPageDown, null, null, null);


        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT
                        : null,
                android.R.id.accessibilityActionPageLeft, null, null, null);


        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT
                        : null,
                android.R.id.accessibilityActionPageRight, null, null, null);


        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK,
                android.R.id.accessibilityActionContextClick, null, null, null);


        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS,
                android.R.id.accessibilityActionSetProgress, null, null, SetProgressView.class);


        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW,
                android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowView.class);


        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP,
                android.R.id.accessibilityActionShowTooltip, null, null, null);


        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP,
                android.R.id.accessibilityActionHideTooltip, null, null, null);


        // Same fallback as the page actions, with API 30 as the cut-off.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 30
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD
                        : null,
                android.R.id.accessibilityActionPressAndHold, null, null, null);


        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 30
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER
                        : null,
                android.R.id.accessibilityActionImeEnter, null, null, null);


        // Same fallback, with API 32 as the cut-off; the next two entries use the same check.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START
                        : null,
                android.R.id.accessibilityActionDragStart, null, null, null);

        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP
                        : null,
                android.R.id.accessibilityActionDragDrop, null, null, null);

        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL
                        : null,
                android.R.id.accessibilityActionDragCancel, null, null, null);

        // Same fallback, with API 33 as the cut-off.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 33
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS
                        : null,
                android.R.id.accessibilityActionShowTextSuggestions,
                null, null, null);

        // On API 34 and up the platform action comes from ScrollDirectionHelper; below that a new
        // one is built from the resource id.
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 34
                        ? ScrollDirectionHelper.getActionScrollInDirection()
                        : null,
                android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * The id given at construction; toString looks its name up from this value, not from the
     * wrapped action.
     */
    public final int mId;
    public final Class mViewCommandArgumentClass;
    /**
     * Handler stored as given, possibly null; nothing in this class calls it.
     */
    public final ContentInfoWrapper mCommand;

    /**
     * Declared as Object, but after the constructor it holds either the action passed in or a new
     * platform action. getId and toString cast it to AccessibilityNodeInfo.AccessibilityAction, so
     * any other kind of object passed in makes those methods throw ClassCastException.
     */
    public final Object mAction;

    public AccessibilityActionCompat(Class view, int id) {
        this(null, id, null, null, view);
    }

    public AccessibilityActionCompat(int id) {
        this(null, id, null, null, null);
    }


    public AccessibilityActionCompat(Object action, int id, String label, ContentInfoWrapper handler, Class view) {
        this.mId = id;
        this.mCommand = handler;
        if (action == null) {
            // label may be null, as every call in the static block passes, and the platform action
            // then has no label.
            this.mAction = new AccessibilityNodeInfo.AccessibilityAction(id, label);
        } else {
            this.mAction = action;
        }
        this.mViewCommandArgumentClass = view;
    }


    /**
     * For wrapped platform constants this is the constant's own id, which need not equal mId.
     */
    public final int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) mAction).getId();
    }


    /**
     * Compares only mAction, so two instances with the same platform action but different mId,
     * handler or argument class are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object thatAction = ((AccessibilityActionCompat) o).mAction;
        if (mAction == null) {
            if (thatAction != null) {
                return false;
            }
        } else if (!mAction.equals(thatAction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only mAction, matching equals.
        return mAction != null ? mAction.hashCode() : 0;
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AccessibilityActionCompat: ");
        String actionName = AccessibilityNodeInfoCompat.getActionSymbolicName(mId);
        // If mId has no known symbolic name and the platform action carries a label, the label
        // text is printed instead; an action labelled Archive whose id has no name prints
        // AccessibilityActionCompat: Archive.
        if (actionName.equals("ACTION_UNKNOWN")
                && ((AccessibilityNodeInfo.AccessibilityAction) mAction).getLabel() != null) {
            actionName = ((AccessibilityNodeInfo.AccessibilityAction) mAction).getLabel().toString();
        }
        builder.append(actionName);
        return builder.toString();
    }
}
