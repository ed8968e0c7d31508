/*
 * Serves as the drag callback for SlidingUpPanelLayout's drag helper, writing straight into the
 * panel's fields. It picks which child can be dragged and keeps its top between slideTop and
 * slideTop + slideRange. It turns the position into slideOffset, 0 at slideTop, and settles a
 * released view at either end. When dragging goes idle it records the expanded state and updates
 * the StatusPanel listener and its arrow.
 */
package com.dortavan.dormi.ui;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.dortavan.dormi.ui.view.StatusPanel;

import unnamed.AppInfo;
import unnamed.PanelSlideListener;

public final class SlidingPanelDragCallback extends AppInfo {
	public final SlidingUpPanelLayout panel;

	public SlidingPanelDragCallback(final SlidingUpPanelLayout panel) {
		super(0);
		this.panel = panel;
	}

	@Override
	public boolean tryCaptureView(final View child) {
		// Assumes every child uses SlidingUpPanelLayout.LayoutParams; only children marked
		// slidable can be captured.
		if (this.panel.dragDisabled) {
			return false;
		}
		return ((SlidingUpPanelLayout.LayoutParams) child.getLayoutParams()).slidable;
	}

	@Override
	public void onViewCaptured(final View capturedChild, final int ignoredActivePointerId) {
		final SlidingUpPanelLayout panel = this.panel;
		final int childCount = panel.getChildCount();
		for (int index = 0; index < childCount; index++) {
			final View child = panel.getChildAt(index);
			// make hidden views visible again once dragging starts
			if (child.getVisibility() == View.INVISIBLE) {
				child.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onViewDragStateChanged(final int state) {
		SlidingUpPanelLayout panel = this.panel;
		// The helper's own drag state is checked, not the state argument.
		if (panel.dragHelper.dragState == 0) { // idle
			// Offset 0 means resting at slideTop, which counts as expanded and turns the arrow to
			// -180; any other resting offset counts as collapsed.
			if (panel.slideOffset == 0) {
				panel.onAnchorReached();
				PanelSlideListener panelListener = panel.panelListener;
				if (panelListener != null) {
					// The listener must be a StatusPanel, or this cast throws.
					StatusPanel header = (StatusPanel) panelListener;
					header.onExpandedChanged(null, Boolean.TRUE);
					header.expanded = true;
					header.arrow.setRotation(-180);
					View contentView = header.contentView;
					if (contentView != null) {
						contentView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
					}
				}
				panel.panelExpanded = true;

			} else {
				PanelSlideListener panelListener = panel.panelListener;
				if (panelListener != null) {
					StatusPanel header = (StatusPanel) panelListener;
					header.onExpandedChanged(null, Boolean.FALSE);
					header.expanded = false;
					header.arrow.setRotation(0);
					View contentView = header.contentView;
					if (contentView != null) {
						contentView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
					}
				}
				panel.panelExpanded = false;
			}
		}
	}

	@Override
	public void onViewPositionChanged(final View changedView, final int left, final int top) {
		final SlidingUpPanelLayout panel = this.panel;
		final int newTop = top;
		// For slideTop 100, range 400 and top 300, the offset is 0.5. A zero range gives 1, and
		// positions above slideTop clamp to 0.
		panel.slideOffset = panel.slideRange > 0 ? // prevent /0
				Math.max(0, ((float) (newTop - panel.slideTop)) / panel.slideRange) : 1;
		panel.updateSlidingStates();

		panel.invalidate();
	}

	@Override
	public void onViewReleased(final View releasedChild, final float xvel, final float yvel) {
		final SlidingUpPanelLayout panel = this.panel;
		int top = panel.slideTop;
		// A downward fling, or no vertical speed past the halfway point, settles at the bottom,
		// offset 1; otherwise at slideTop.
		if (yvel > 0 || (yvel == 0 && panel.slideOffset > 0.5f)) {
			top += panel.slideRange;
		}
		panel.dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
		panel.invalidate();
	}

	@Override
	public int getViewVerticalDragRange() {
		return panel.slideRange;
	}

	@Override
	public int clampViewPositionVertical(final View child, final int top) {
		final SlidingUpPanelLayout panel = this.panel;
		final int topBound = panel.slideTop;
		final int bottomBound = topBound + panel.slideRange;
		// For slideTop 100 and range 400, a requested top of 50 becomes 100 and 600 becomes 500.
		final int newTop = Math.min(Math.max(top, topBound), bottomBound);
		return newTop;
	}
}
