package com.dortavan.dormi.ui;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import unnamed.AnimationHolder;
import unnamed.PanelSlideListener;

/**
 * Main layout of the activity: the first child is the screen content, the second the footer panel
 * that slides up over it. Collapsed, the panel shows panelHeight pixels at the bottom; dragged (or
 * opened) it rises until it is fully shown. slideOffset is 0 when expanded (panel top at
 * slideTop) and 1 when collapsed (slideRange lower). In full screen mode the panel is hidden.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    /** Layout parameters: only the slidable child (the panel) can be dragged. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public boolean slidable;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Saved state: whether the panel was expanded. */
    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        public boolean expanded;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source) {
            super(source);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(expanded ? 1 : 0);
        }
    }

    /** Collapsed height of the panel before setPanelHeight, in dp. */
    public static final int DEFAULT_PANEL_HEIGHT_DP = 56;

    public final AnimationHolder dragHelper;
    public final int defaultPanelHeight;
    public int panelHeight;
    public boolean fullScreen;
    /** While set the panel cannot be dragged. */
    public boolean dragDisabled;
    /** When set the panel's own views get the touches (clicks, scrolling) instead of the drag. */
    public boolean enableDragViewTouchEvents;
    public float slideOffset = 1f;
    public int slideTop;
    public int slideRange;
    public boolean panelExpanded;
    public PanelSlideListener panelListener;
    /** Views that move along with the panel. */
    public final ArrayList<View> attachedItems = new ArrayList<>();
    /** Further listeners of the panel, besides panelListener. */
    public final ArrayList<PanelSlideListener> panelSlideListeners = new ArrayList<>();

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultPanelHeight = (int) (DEFAULT_PANEL_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
        panelHeight = defaultPanelHeight;
        dragHelper = new AnimationHolder(this, 0.5f, new SlidingPanelDragCallback(this));
    }

    public final View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelListener = listener;
    }

    public void setEnableDragViewTouchEvents(boolean enabled) {
        enableDragViewTouchEvents = enabled;
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    /** Hides the panel (full screen content) or shows it again collapsed. */
    public void setFullScreenMode(boolean fullScreen, boolean expanded) {
        this.fullScreen = fullScreen;
        View panel = getPanel();
        if (panel != null)
            panel.setVisibility(fullScreen ? GONE : VISIBLE);
        slideOffset = expanded ? 0f : 1f;
        panelExpanded = expanded;
        requestLayout();
    }

    /** After the footer changed: the collapsed height comes back and the panel is laid out again. */
    public void refreshPanel() {
        if (!fullScreen)
            panelHeight = defaultPanelHeight;
        requestLayout();
    }

    public final boolean isExpanded() {
        return panelExpanded;
    }

    public final boolean isOpen() {
        return panelExpanded;
    }

    /** Slides the panel down to its collapsed position. */
    public final void close() {
        View panel = getPanel();
        if (panel != null && dragHelper.smoothSlideViewTo(panel, panel.getLeft(), slideTop + slideRange))
            postInvalidateOnAnimation();
    }

    /**
     * The panel came to rest fully expanded: the content under it is hidden from accessibility.
     */
    public final void onAnchorReached() {
        if (getChildCount() > 0)
            getChildAt(0).setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    /**
     * The panel moved: the attached views follow it, and the content is reachable by
     * accessibility again unless the panel is fully expanded.
     */
    public final void updateSlidingStates() {
        View panel = getPanel();
        if (panel == null)
            return;
        float shift = panel.getTop() - (slideTop + slideRange);
        for (View item : attachedItems)
            item.setTranslationY(shift);
        if (slideOffset > 0f && getChildCount() > 0)
            getChildAt(0).setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        View panel = getPanel();
        if (panel != null)
            ((LayoutParams) panel.getLayoutParams()).slidable = true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int collapsed = fullScreen ? 0 : panelHeight;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null)
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - collapsed), MeasureSpec.EXACTLY));
        View panel = getPanel();
        if (panel != null && panel.getVisibility() != GONE)
            panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null)
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        View panel = getPanel();
        if (panel == null || panel.getVisibility() == GONE)
            return;
        int panelFull = panel.getMeasuredHeight();
        int collapsed = Math.min(fullScreen ? 0 : panelHeight, panelFull);
        slideTop = height - panelFull;
        slideRange = panelFull - collapsed;
        int top = slideTop + (int) (slideOffset * slideRange);
        panel.layout(0, top, panel.getMeasuredWidth(), top + panelFull);
        updateSlidingStates();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragDisabled || fullScreen)
            return false;
        boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
        // Without touch events of its own, a touch on the panel starts a drag at once.
        if (!enableDragViewTouchEvents && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View panel = getPanel();
            if (panel != null && dragHelper.isViewUnder(panel, (int) ev.getX(), (int) ev.getY()))
                return true;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragDisabled || fullScreen)
            return super.onTouchEvent(ev);
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true))
            postInvalidateOnAnimation();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.expanded = panelExpanded;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        panelExpanded = saved.expanded;
        slideOffset = saved.expanded ? 0f : 1f;
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
}
