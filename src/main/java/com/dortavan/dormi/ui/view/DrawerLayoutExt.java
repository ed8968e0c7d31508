/*
 * Keeps the drawer from taking over horizontal drags on registered seek bars. While any listed
 * HScrollableSeekBar reports an active touch, move events are not intercepted, so the bar keeps
 * the gesture.
 */
package com.dortavan.dormi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

import unnamed.DrawerLayout;

public class DrawerLayoutExt extends DrawerLayout {

  /**
   * Callers fill this list. Each bar's touchActive flag is set on down and cleared on up, cancel
   * or other actions, and it gates interception below.
   */
  public final ArrayList<HScrollableSeekBar> horizontalSeekBars = new ArrayList<>();

  public DrawerLayoutExt(Context context) {
    this(context, null);
  }

  public DrawerLayoutExt(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DrawerLayoutExt(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent event) {
    // Don't steal move events while a horizontal seek bar is being touched
    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
      for (HScrollableSeekBar sb : horizontalSeekBars) {
        if (sb.touchActive) {
          return false;
        }
      }
    }
    return super.onInterceptTouchEvent(event);
  }
}
