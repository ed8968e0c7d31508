/*
 * Seek bar that decides per gesture whether a drag is horizontal, and keeps it, or vertical, and
 * hands it to an enclosing ScrollView. Down saves the progress and start point, and move events
 * compare travel against touchSlop. A vertical hand-off restores the saved progress so the
 * accidental change is undone. DrawerLayoutExt reads touchActive to hold off drawer interception.
 */
package com.dortavan.dormi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.dortavan.dormi.BmApp;

import unnamed.l6;

/**
 * Scrollable seek bar that honors vertical scrolling over it.
 */
public class HScrollableSeekBar extends l6 {

  // minimum movement before a drag direction is decided
  public static final int touchSlop;

  static {
    // 40 dp rounded to pixels; at density 2 this is 80 px.
    touchSlop = (int) (BmApp.density * 40.0f + 0.5f);
  }

  public boolean touchActive = false;
  public boolean horizontalDragging;
  public int savedProgress = -1;
  public boolean parentScrollActive;
  public float downX;
  public float downY;

  public HScrollableSeekBar(Context context) {
    this(context, null);
  }

  public HScrollableSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent ev) {
    if (!isEnabled()) {
      return super.onTouchEvent(ev);
    }

    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN: {
        savedProgress = getProgress();
        downX = ev.getX();
        downY = ev.getY();
        horizontalDragging = false;
        parentScrollActive = false;
        touchActive = true;
      }
      break;
      case MotionEvent.ACTION_MOVE: {
        float xMoved = Math.abs(ev.getX() - downX);
        float yMoved = Math.abs(ev.getY() - downY);

        // Horizontal wins once x travel reaches the slop with y travel at most 40% of it. The flag
        // then blocks the vertical check for the rest of the gesture.
        if (!horizontalDragging && xMoved >= touchSlop && yMoved <= .4f * xMoved) {
          horizontalDragging = true;
        }

        // Example at an 80 px slop: x 10 and y 85 pass, since 10 <= 34. Only a ScrollView parent
        // or grandparent takes over.
        if (!horizontalDragging && yMoved >= touchSlop && xMoved <= .4f * yMoved) {
          ViewParent viewParent = getParent();
          if (viewParent != null
              && (viewParent instanceof ScrollView || viewParent.getParent() instanceof ScrollView)) {
            parentScrollActive = true;
            // Returning false after this lets the ScrollView intercept the following moves, which
            // sends this view a cancel.
            viewParent.requestDisallowInterceptTouchEvent(false); // allow parent to intercept
            setProgress(savedProgress);
            return false;
          }
        }
      }
      break;
      case MotionEvent.ACTION_CANCEL: {
        boolean wasParentScrollActive = parentScrollActive;
        parentScrollActive = false;
        horizontalDragging = false;
        touchActive = false;
        // After a hand-off, the cancel is passed on to the superclass and false is returned.
        if (wasParentScrollActive) {
          super.onTouchEvent(ev);
          return false;
        }
      }
      break;

      case MotionEvent.ACTION_UP: {
        parentScrollActive = false;
        horizontalDragging = false;
        touchActive = false;
      }
      break;
      // Any other action, such as a second pointer, also ends the tracked touch.
      default:
        parentScrollActive = false;
        horizontalDragging = false;
        touchActive = false;
        break;
    }
    return super.onTouchEvent(ev);
  }
}
