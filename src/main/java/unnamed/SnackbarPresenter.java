/*
 * Wraps a CustomSnackbar with a priority and decides which one is on screen. The static
 * currentSnackbar is the one shown, and the static queue holds those held back by a higher-ranked
 * one. The constructor briefly gives the video container the android content id so the parent
 * search stops there, builds the snackbar, then puts the id back. show() compares ranks, replaces
 * or defers, closes the sliding panel, adjusts the timeout for accessibility and registers with
 * MenuItemListener under its lock.
 */
package unnamed;

import com.dortavan.dormi.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.dortavan.dormi.ui.BmActivity;

import java.util.ArrayList;
import java.util.PriorityQueue;

public final class SnackbarPresenter {
  /**
   * Assigned in show(); dismiss() does not reset it.
   */
  public static SnackbarPresenter currentSnackbar;
  /**
   * Snackbars waiting behind a higher-ranked one, ordered by an InterfaceSorter of kind 5.
   */
  public static final PriorityQueue queue;
  /**
   * Added to the callback list of each snackbar this class builds.
   */
  public static final EmptyPlaceholder defaultCallback;
  public final int priority;
  public final CustomSnackbar snackbar;

  static {
    queue = new PriorityQueue(new InterfaceSorter((byte) 5));
    defaultCallback = new EmptyPlaceholder();
  }

  public SnackbarPresenter(CharSequence message, int duration, int priority) {
    super();
    this.priority = priority;
    View view =
        ((ActivityProvider) ServiceLocator.get(ActivityProvider.class))
            .getActivity()
            .findViewById(UiIds.video_surface_view_container);
    // With this id, the view counts as the content frame in the walk below if it is a FrameLayout.
    view.setId(android.R.id.content);
    // Walk up to the content frame, falling back to the outermost FrameLayout on the way
    View current = view;
    ViewGroup viewGroup = null;
    do {
      if (current instanceof FrameLayout) {
        if (current.getId() == android.R.id.content) {
          viewGroup = (ViewGroup) current;
          break;
        }
        // Each FrameLayout found lower down is overwritten, so the outermost one becomes the
        // fallback.
        viewGroup = (ViewGroup) current;
      }
      ViewParent parent = current.getParent();
      if (parent instanceof View) {
        current = (View) parent;
      } else {
        current = null;
      }
    } while (current != null);
    // Reached only when no FrameLayout lies on the parent chain. If Logger3.fail returns, throw
    // null still stops construction.
    if (viewGroup == null) {
      Logger3.fail("No suitable parent found from the given view. Please provide a valid view.");
      throw null;
    }
    Context context = viewGroup.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    TypedArray arr = context.obtainStyledAttributes(CustomSnackbar.SNACKBAR_STYLE_ATTRS);
    int styleId1 = arr.getResourceId(0, -1);
    int styleId2 = arr.getResourceId(1, -1);
    arr.recycle();
    SnackbarContentLayout content;
    // If either style attribute fails to resolve, the design layout is used; the mtrl layout is
    // used only when both resolve.
    if (styleId1 == -1 || styleId2 == -1) {
      content =
          (SnackbarContentLayout)
              inflater.inflate(DesignResIds.design_layout_snackbar_include, viewGroup, false);
    } else {
      content =
          (SnackbarContentLayout)
              inflater.inflate(DesignResIds.mtrl_layout_snackbar_include, viewGroup, false);
    }
    CustomSnackbar snackbar = new CustomSnackbar(context, viewGroup, content, content);
    ViewGroup contentView = snackbar.view;
    ((SnackbarContentLayout) contentView.getChildAt(0))
        .getMessageView()
        .setText(message);
    snackbar.duration = duration;
    this.snackbar = snackbar;
    ((SnackbarContentLayout) contentView.getChildAt(0)).getMessageView().setMaxLines(5);
    // Gives the container back its own id now that the parent has been found.
    view.setId(UiIds.video_surface_view_container);
    EmptyPlaceholder callback = defaultCallback;
    if (callback == null) {
      return;
    }
    // The list is created on first use and kept on the snackbar for later callbacks.
    ArrayList callbackList = this.snackbar.callbacks;
    if (callbackList == null) {
      callbackList = new ArrayList();
      this.snackbar.callbacks = callbackList;
    }
    callbackList.add(callback);
  }


  public final void dismiss() {
    // Taking it out of the wait queue first keeps a dismissed snackbar from being shown later.
    queue.remove(this);
    snackbar.dismiss(3);
  }


  public final boolean isShown() {
    // A snackbar waiting in the queue counts as shown even before it is visible.
    if (queue.contains(this)) {
      return true;
    }
    return snackbar.isShown();
  }


  public final void setAction(int resId, View.OnClickListener listener) {
    CustomSnackbar snackbar = this.snackbar;
    CharSequence text = snackbar.context.getText(resId);
    ViewGroup contentView = snackbar.view;
    SnackbarContentLayout content = (SnackbarContentLayout) contentView.getChildAt(0);
    Button actionButton = content.getActionView();
    // Null or empty text hides the button (8 is GONE) and removes its listener; otherwise it is
    // made visible (0).
    if (TextUtils.isEmpty(text)) {
      actionButton.setVisibility(8);
      actionButton.setOnClickListener(null);
      snackbar.hasAction = false;
    } else {
      snackbar.hasAction = true;
      actionButton.setVisibility(0);
      actionButton.setText(text);
      // The click goes through a ClickDispatcher that also gets the snackbar.
      actionButton.setOnClickListener(new ClickDispatcher(snackbar, listener, (byte) 4));
    }
    // Copies the action label into the content description so accessibility services read the
    // button text.
    View actionView = contentView.findViewById(R.id.snackbar_action);
    if (actionView instanceof TextView) {
      TextView tv = (TextView) actionView;
      actionView.setContentDescription(tv.getText());
    }
  }


  public final void setActionTextColor(int color) {
    ((SnackbarContentLayout) snackbar.view.getChildAt(0))
        .getActionView()
        .setTextColor(color);
  }


  public final void setBackgroundTint(int color) {
    ColorStateList colorStateList = ColorStateList.valueOf(color);
    snackbar.view.setBackgroundTintList(colorStateList);
  }


  public final void setMessageTextColor(int color) {
    ((SnackbarContentLayout) snackbar.view.getChildAt(0))
        .getMessageView()
        .setTextColor(color);
  }


  public final void show() {
    SnackbarPresenter shown = currentSnackbar;
    if (shown != null) {
      // A snackbar of higher rank stays on screen; this one waits in the queue
      if (Priorities.rank(shown.priority) > Priorities.rank(priority)) {
        queue.add(this);
        return;
      }
      // The comparison above is strict, so with equal ranks the newer snackbar replaces the one on
      // screen.
      currentSnackbar.dismiss();
    }
    currentSnackbar = this;
    BmActivity activity = ((ActivityProvider) ServiceLocator.get(ActivityProvider.class)).getActivity();
    if (activity.slidingPanel.isOpen()) {
      activity.slidingPanel.close();
    }
    CustomSnackbar snackbar = this.snackbar;
    MenuItemListener manager = MenuItemListener.getInstance();
    AccessibilityManager accessibilityManager = snackbar.accessibilityManager;
    int displayDuration = snackbar.duration;
    // A duration of -2 is passed on unchanged; any other value may be adjusted below.
    if (displayDuration != -2) {
      int sdkInt = Build.VERSION.SDK_INT;
      boolean hasAction = snackbar.hasAction;
      if (sdkInt >= 29) {
        // The flags ask for text and icons (3), plus controls (4) when there is an action, so the
        // system can allow more time.
        displayDuration =
            accessibilityManager.getRecommendedTimeoutMillis(displayDuration, (hasAction ? 4 : 0) | 3);
      } else if (hasAction && accessibilityManager.isTouchExplorationEnabled()) {
        // Before API 29, a snackbar with an action gets duration -2 while touch exploration is on,
        // so the action can still be reached.
        displayDuration = -2;
      }
    } else {
      displayDuration = -2;
    }
    SnackbarManagerCallback callback = snackbar.managerCallback;
    synchronized (manager.lock) {
      // A callback that is not yet queued becomes the current entry, or updates it if it is
      // already current.
      if (!manager.isQueued(callback)) {
        WeakRefEntry current = (WeakRefEntry) manager.current;
        boolean isCurrentCallback = current != null && current.ref.get() == callback;
        if (isCurrentCallback) {
          ((WeakRefEntry) manager.current).id = displayDuration;
        } else {
          manager.current = new WeakRefEntry(displayDuration, callback);
        }
        WeakRefEntry pending = (WeakRefEntry) manager.queue;
        // If the pending entry is kept, the method stops here; otherwise the queue slot is cleared
        // and the manager moves on.
        if (pending != null && manager.retain(pending, 4)) {
          return;
        }
        manager.queue = null;
        manager.clear();
        return;
      }
      // The callback is already queued, so only its duration changes. Its old handler messages are
      // removed and it is posted again so the new timeout starts now.
      WeakRefEntry entry = (WeakRefEntry) manager.queue;
      entry.id = displayDuration;
      ((Handler) manager.handler).removeCallbacksAndMessages(entry);
      manager.post((WeakRefEntry) manager.queue);
    }
  }
}
