package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;

/**
 * A layout with a content view and drawers that slide in from its left and right edges. A child
 * whose layout_gravity is horizontal (start, left, end, right) is a drawer, the child without
 * gravity is the content. A drawer is dragged by the touch that starts on its edge or on the
 * drawer itself, or opened and closed from code, and settles open or closed; a scrim dims the
 * content as far as a drawer is out. The drag callbacks (DrawerDragCallback) keep each drawer's
 * open state and tell the listeners (mListeners, NavDrawerToggle) when a drawer opened, closed or
 * slid. Lock modes keep a drawer from being dragged: 0 unlocked, 1 locked closed, 2 locked open.
 */
public class DrawerLayout extends ViewGroup {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    public static final int LOCK_MODE_LOCKED_OPEN = 2;
    public static final int LOCK_MODE_UNDEFINED = 3;

    private static final int MIN_DRAWER_MARGIN = 64; // dp
    private static final int MIN_FLING_VELOCITY = 400; // dp/s
    private static final int DEFAULT_SCRIM_COLOR = 0x99000000;

    /** Room left to the content beside an open drawer. */
    public final int mMinDrawerMargin;
    public int mScrimColor = DEFAULT_SCRIM_COLOR;
    /** How far the most visible drawer is out, 0 to 1. */
    public float mScrimOpacity;
    public final Paint mScrimPaint = new Paint();
    public final AnimationHolder mLeftDragger;
    public final AnimationHolder mRightDragger;
    public final DrawerDragCallback mLeftCallback;
    public final DrawerDragCallback mRightCallback;
    /** Combined drag state of both edges: 0 idle, 1 dragging, 2 settling. */
    public int mDrawerState;
    public boolean mInLayout;
    public boolean mFirstLayout = true;
    public int mLockModeLeft = LOCK_MODE_UNDEFINED;
    public int mLockModeRight = LOCK_MODE_UNDEFINED;
    public int mLockModeStart = LOCK_MODE_UNDEFINED;
    public int mLockModeEnd = LOCK_MODE_UNDEFINED;
    public boolean mDisallowInterceptRequested;
    public boolean mChildrenCanceledTouch;
    /** The drawer listeners (NavDrawerToggle), created by whoever adds the first one. */
    public ArrayList mListeners;
    public float mInitialMotionX;
    public float mInitialMotionY;
    public CharSequence mTitleLeft;
    public CharSequence mTitleRight;

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        float density = getResources().getDisplayMetrics().density;
        mMinDrawerMargin = (int) (MIN_DRAWER_MARGIN * density + 0.5f);
        float minVel = MIN_FLING_VELOCITY * density;

        mLeftCallback = new DrawerDragCallback(this, Gravity.LEFT);
        mRightCallback = new DrawerDragCallback(this, Gravity.RIGHT);
        mLeftDragger = new AnimationHolder(this, 1.0f, mLeftCallback);
        mLeftDragger.trackingEdges = AnimationHolder.EDGE_LEFT;
        mLeftDragger.minVelocity = minVel;
        mLeftCallback.dragHelper = mLeftDragger;
        mRightDragger = new AnimationHolder(this, 1.0f, mRightCallback);
        mRightDragger.trackingEdges = AnimationHolder.EDGE_RIGHT;
        mRightDragger.minVelocity = minVel;
        mRightCallback.dragHelper = mRightDragger;

        setFocusableInTouchMode(true);
        setMotionEventSplittingEnabled(false);
    }

    // --- drawers and their gravity

    /** A child with a horizontal layout gravity is a drawer. */
    public static boolean isDrawerView(View child) {
        int gravity = ((DrawerLayoutParams) child.getLayoutParams()).gravity;
        int absGravity = Gravity.getAbsoluteGravity(gravity, child.getLayoutDirection());
        return (absGravity & Gravity.LEFT) != 0 || (absGravity & Gravity.RIGHT) != 0;
    }

    public static boolean isContentView(View child) {
        return ((DrawerLayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY;
    }

    /** Whether the drawer counts as open: it settled open and has not started closing. */
    public static boolean isDrawerOpen(View drawer) {
        return (((DrawerLayoutParams) drawer.getLayoutParams()).openState & DrawerLayoutParams.FLAG_IS_OPENED) == 1;
    }

    public final int getDrawerViewAbsoluteGravity(View drawerView) {
        int gravity = ((DrawerLayoutParams) drawerView.getLayoutParams()).gravity;
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
    }

    public final boolean checkDrawerViewAbsoluteGravity(View drawerView, int checkFor) {
        int absGravity = getDrawerViewAbsoluteGravity(drawerView);
        return (absGravity & checkFor) == checkFor;
    }

    /** The drawer on the edge given by gravity (start, end, left or right), or null. */
    public final View findDrawerWithGravity(int gravity) {
        int absHorizGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childAbsGravity = getDrawerViewAbsoluteGravity(child);
            if ((childAbsGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == absHorizGravity) {
                return child;
            }
        }
        return null;
    }

    public final View findOpenDrawer() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if ((((DrawerLayoutParams) child.getLayoutParams()).openState & DrawerLayoutParams.FLAG_IS_OPENED) == 1) {
                return child;
            }
        }
        return null;
    }

    // --- lock modes and titles

    /** Sets the lock mode of both edges. */
    public final void setDrawerLockMode(int lockMode) {
        setDrawerLockMode(lockMode, Gravity.LEFT);
        setDrawerLockMode(lockMode, Gravity.RIGHT);
    }

    /**
     * Sets the lock mode of one edge (start, end, left or right). Locking stops a drag in progress;
     * locked closed closes the drawer, locked open opens it.
     */
    public final void setDrawerLockMode(int lockMode, int edgeGravity) {
        int absGravity = Gravity.getAbsoluteGravity(edgeGravity, getLayoutDirection());
        switch (edgeGravity) {
            case Gravity.LEFT:
                mLockModeLeft = lockMode;
                break;
            case Gravity.RIGHT:
                mLockModeRight = lockMode;
                break;
            case Gravity.START:
                mLockModeStart = lockMode;
                break;
            case Gravity.END:
                mLockModeEnd = lockMode;
                break;
            default:
                break;
        }
        if (lockMode != LOCK_MODE_UNLOCKED) {
            AnimationHolder helper = absGravity == Gravity.LEFT ? mLeftDragger : mRightDragger;
            helper.cancel();
        }
        View toChange;
        switch (lockMode) {
            case LOCK_MODE_LOCKED_OPEN:
                toChange = findDrawerWithGravity(absGravity);
                if (toChange != null) {
                    openDrawer(toChange);
                }
                break;
            case LOCK_MODE_LOCKED_CLOSED:
                toChange = findDrawerWithGravity(absGravity);
                if (toChange != null) {
                    closeDrawer(toChange);
                }
                break;
            default:
                break;
        }
    }

    /** The lock mode of an edge; an edge set by its relative name counts for its absolute side. */
    public final int getDrawerLockMode(int edgeGravity) {
        boolean ltr = getLayoutDirection() == LAYOUT_DIRECTION_LTR;
        int own;
        int other;
        switch (edgeGravity) {
            case Gravity.LEFT:
                own = mLockModeLeft;
                other = ltr ? mLockModeStart : mLockModeEnd;
                break;
            case Gravity.RIGHT:
                own = mLockModeRight;
                other = ltr ? mLockModeEnd : mLockModeStart;
                break;
            case Gravity.START:
                own = mLockModeStart;
                other = ltr ? mLockModeLeft : mLockModeRight;
                break;
            case Gravity.END:
                own = mLockModeEnd;
                other = ltr ? mLockModeRight : mLockModeLeft;
                break;
            default:
                return LOCK_MODE_UNLOCKED;
        }
        if (own != LOCK_MODE_UNDEFINED) {
            return own;
        }
        return other != LOCK_MODE_UNDEFINED ? other : LOCK_MODE_UNLOCKED;
    }

    public final int getDrawerLockMode(View drawerView) {
        if (!isDrawerView(drawerView)) {
            throw new IllegalArgumentException("View " + drawerView + " is not a drawer");
        }
        int drawerGravity = ((DrawerLayoutParams) drawerView.getLayoutParams()).gravity;
        return getDrawerLockMode(drawerGravity);
    }

    /** The title read out for the drawer on an edge. */
    public final void setDrawerTitle(int edgeGravity, CharSequence title) {
        int absGravity = Gravity.getAbsoluteGravity(edgeGravity, getLayoutDirection());
        if (absGravity == Gravity.LEFT) {
            mTitleLeft = title;
        } else if (absGravity == Gravity.RIGHT) {
            mTitleRight = title;
        }
        View drawer = findDrawerWithGravity(absGravity);
        if (drawer != null) {
            drawer.setAccessibilityPaneTitle(title);
        }
    }

    // --- opening and closing

    /** Sets how far the drawer is out and tells the listeners it slid. */
    public final void setDrawerViewOffset(View drawerView, float slideOffset) {
        DrawerLayoutParams lp = (DrawerLayoutParams) drawerView.getLayoutParams();
        if (slideOffset == lp.onScreen) {
            return;
        }
        lp.onScreen = slideOffset;
        if (mListeners != null) {
            for (int i = mListeners.size() - 1; i >= 0; i--) {
                ((NavDrawerToggle) mListeners.get(i)).setPosition(Math.min(1f, Math.max(0f, slideOffset)));
            }
        }
    }

    /** Opens the start drawer. */
    public final void openDrawer() {
        View drawerView = findDrawerWithGravity(Gravity.START);
        if (drawerView == null) {
            throw new IllegalArgumentException("No drawer view found with gravity START");
        }
        openDrawer(drawerView);
    }

    /** Slides the drawer open; before the first layout it is laid out open at once. */
    public final void openDrawer(View drawerView) {
        if (!isDrawerView(drawerView)) {
            throw new IllegalArgumentException("View " + drawerView + " is not a sliding drawer");
        }
        DrawerLayoutParams lp = (DrawerLayoutParams) drawerView.getLayoutParams();
        if (mFirstLayout) {
            lp.onScreen = 1.f;
            lp.openState = DrawerLayoutParams.FLAG_IS_OPENED;
            updateChildrenImportantForAccessibility(drawerView, true);
            updateChildAccessibilityAction(drawerView);
        } else {
            lp.openState |= DrawerLayoutParams.FLAG_IS_OPENING;
            if (checkDrawerViewAbsoluteGravity(drawerView, Gravity.LEFT)) {
                mLeftDragger.smoothSlideViewTo(drawerView, 0, drawerView.getTop());
            } else {
                mRightDragger.smoothSlideViewTo(drawerView, getWidth() - drawerView.getWidth(), drawerView.getTop());
            }
        }
        invalidate();
    }

    /** Slides the drawer closed; before the first layout it is laid out closed at once. */
    public final void closeDrawer(View drawerView) {
        if (!isDrawerView(drawerView)) {
            throw new IllegalArgumentException("View " + drawerView + " is not a sliding drawer");
        }
        DrawerLayoutParams lp = (DrawerLayoutParams) drawerView.getLayoutParams();
        if (mFirstLayout) {
            lp.onScreen = 0.f;
            lp.openState = 0;
        } else {
            lp.openState |= DrawerLayoutParams.FLAG_IS_CLOSING;
            if (checkDrawerViewAbsoluteGravity(drawerView, Gravity.LEFT)) {
                mLeftDragger.smoothSlideViewTo(drawerView, -drawerView.getWidth(), drawerView.getTop());
            } else {
                mRightDragger.smoothSlideViewTo(drawerView, getWidth(), drawerView.getTop());
            }
        }
        invalidate();
    }

    /** Closes every drawer. */
    public final void closeDrawers() {
        closeAllDrawers(false);
    }

    /** Closes the drawers; with peekingOnly only those that were peeking out on an edge touch. */
    public final void closeAllDrawers(boolean peekingOnly) {
        boolean needsInvalidate = false;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            DrawerLayoutParams lp = (DrawerLayoutParams) child.getLayoutParams();
            if (!isDrawerView(child) || (peekingOnly && !lp.isPeeking)) {
                continue;
            }
            int childWidth = child.getWidth();
            if (checkDrawerViewAbsoluteGravity(child, Gravity.LEFT)) {
                needsInvalidate |= mLeftDragger.smoothSlideViewTo(child, -childWidth, child.getTop());
            } else {
                needsInvalidate |= mRightDragger.smoothSlideViewTo(child, getWidth(), child.getTop());
            }
            lp.isPeeking = false;
        }
        removeCallbacks(mLeftCallback.closeRunnable);
        removeCallbacks(mRightCallback.closeRunnable);
        if (needsInvalidate) {
            invalidate();
        }
    }

    public final boolean hasPeekingDrawer() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (((DrawerLayoutParams) getChildAt(i).getLayoutParams()).isPeeking) {
                return true;
            }
        }
        return false;
    }

    // --- accessibility

    /**
     * While a drawer is open only it is read out; while none is, only the content is.
     */
    public final void updateChildrenImportantForAccessibility(View drawerView, boolean isDrawerOpen) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if ((!isDrawerOpen && !isDrawerView(child)) || (isDrawerOpen && child == drawerView)) {
                child.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                child.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }

    /** An open drawer that is not locked open offers the dismiss action, which closes it. */
    public final void updateChildAccessibilityAction(final View child) {
        child.setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (isDrawerOpen(host) && getDrawerLockMode(host) != LOCK_MODE_LOCKED_OPEN) {
                    info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_DISMISS);
                }
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfo.ACTION_DISMISS && isDrawerOpen(host)
                        && getDrawerLockMode(host) != LOCK_MODE_LOCKED_OPEN) {
                    closeDrawer(host);
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (findOpenDrawer() != null || isDrawerView(child)) {
            child.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        } else {
            child.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    // --- layout

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mFirstLayout = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mFirstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The layout fills what it is given; with no size at all it takes a default one.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            widthSize = 300;
        }
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = 300;
        }
        setMeasuredDimension(widthSize, heightSize);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            DrawerLayoutParams lp = (DrawerLayoutParams) child.getLayoutParams();
            if (isContentView(child)) {
                int contentWidthSpec = MeasureSpec.makeMeasureSpec(widthSize - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY);
                int contentHeightSpec = MeasureSpec.makeMeasureSpec(heightSize - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY);
                child.measure(contentWidthSpec, contentHeightSpec);
            } else if (isDrawerView(child)) {
                int drawerWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                        mMinDrawerMargin + lp.leftMargin + lp.rightMargin, lp.width);
                int drawerHeightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY),
                        lp.topMargin + lp.bottomMargin, lp.height);
                child.measure(drawerWidthSpec, drawerHeightSpec);
            } else {
                throw new IllegalStateException("Child " + child + " at index " + i
                        + " does not have a valid layout_gravity - must be Gravity.LEFT, Gravity.RIGHT or Gravity.NO_GRAVITY");
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mInLayout = true;
        int width = r - l;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            DrawerLayoutParams lp = (DrawerLayoutParams) child.getLayoutParams();
            if (isContentView(child)) {
                child.layout(lp.leftMargin, lp.topMargin, lp.leftMargin + child.getMeasuredWidth(),
                        lp.topMargin + child.getMeasuredHeight());
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int childLeft;
            float newOffset;
            if (checkDrawerViewAbsoluteGravity(child, Gravity.LEFT)) {
                childLeft = -childWidth + (int) (childWidth * lp.onScreen);
                newOffset = (float) (childWidth + childLeft) / childWidth;
            } else {
                childLeft = width - (int) (childWidth * lp.onScreen);
                newOffset = (float) (width - childLeft) / childWidth;
            }
            boolean changeOffset = newOffset != lp.onScreen;
            int height = b - t;
            switch (lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.BOTTOM:
                    child.layout(childLeft, height - lp.bottomMargin - childHeight, childLeft + childWidth, height - lp.bottomMargin);
                    break;
                case Gravity.CENTER_VERTICAL: {
                    int childTop = (height - childHeight) / 2;
                    childTop = Math.max(childTop, lp.topMargin);
                    childTop = Math.min(childTop, height - lp.bottomMargin - childHeight);
                    child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
                    break;
                }
                default:
                    child.layout(childLeft, lp.topMargin, childLeft + childWidth, lp.topMargin + childHeight);
                    break;
            }
            if (changeOffset) {
                setDrawerViewOffset(child, newOffset);
            }
            int newVisibility = lp.onScreen > 0 ? VISIBLE : INVISIBLE;
            if (child.getVisibility() != newVisibility) {
                child.setVisibility(newVisibility);
            }
        }
        mInLayout = false;
        mFirstLayout = false;
    }

    @Override
    public void requestLayout() {
        if (!mInLayout) {
            super.requestLayout();
        }
    }

    @Override
    public void computeScroll() {
        int childCount = getChildCount();
        float scrimOpacity = 0;
        for (int i = 0; i < childCount; i++) {
            float onscreen = ((DrawerLayoutParams) getChildAt(i).getLayoutParams()).onScreen;
            scrimOpacity = Math.max(scrimOpacity, onscreen);
        }
        mScrimOpacity = scrimOpacity;
        boolean leftDraggerSettling = mLeftDragger.continueSettling(true);
        boolean rightDraggerSettling = mRightDragger.continueSettling(true);
        if (leftDraggerSettling || rightDraggerSettling) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int height = getHeight();
        boolean drawingContent = isContentView(child);
        int clipLeft = 0;
        int clipRight = getWidth();
        int restoreCount = canvas.save();
        if (drawingContent) {
            // The content is not drawn under a drawer that covers it.
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View v = getChildAt(i);
                if (v == child || v.getVisibility() != VISIBLE || v.getBackground() == null
                        || v.getBackground().getOpacity() != PixelFormat.OPAQUE
                        || !isDrawerView(v) || v.getHeight() < height) {
                    continue;
                }
                if (checkDrawerViewAbsoluteGravity(v, Gravity.LEFT)) {
                    clipLeft = Math.max(clipLeft, v.getRight());
                } else {
                    clipRight = Math.min(clipRight, v.getLeft());
                }
            }
            canvas.clipRect(clipLeft, 0, clipRight, getHeight());
        }
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(restoreCount);
        if (mScrimOpacity > 0 && drawingContent) {
            int baseAlpha = (mScrimColor & 0xff000000) >>> 24;
            int imag = (int) (baseAlpha * mScrimOpacity);
            int color = imag << 24 | (mScrimColor & 0xffffff);
            mScrimPaint.setColor(color);
            canvas.drawRect(clipLeft, 0, clipRight, getHeight(), mScrimPaint);
        }
        return result;
    }

    // --- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Both draggers see every event, so either edge can start a drag.
        boolean interceptForDrag = mLeftDragger.shouldInterceptTouchEvent(ev) | mRightDragger.shouldInterceptTouchEvent(ev);
        boolean interceptForTap = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                float x = ev.getX();
                float y = ev.getY();
                mInitialMotionX = x;
                mInitialMotionY = y;
                if (mScrimOpacity > 0) {
                    View child = mLeftDragger.findTopChildUnder((int) x, (int) y);
                    if (child != null && isContentView(child)) {
                        // A tap on the scrim closes the drawer.
                        interceptForTap = true;
                    }
                }
                mDisallowInterceptRequested = false;
                mChildrenCanceledTouch = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                closeAllDrawers(true);
                mDisallowInterceptRequested = false;
                mChildrenCanceledTouch = false;
                break;
            }
            default:
                break;
        }
        return interceptForDrag || interceptForTap || hasPeekingDrawer() || mChildrenCanceledTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mLeftDragger.processTouchEvent(ev);
        mRightDragger.processTouchEvent(ev);
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mInitialMotionX = ev.getX();
                mInitialMotionY = ev.getY();
                mDisallowInterceptRequested = false;
                mChildrenCanceledTouch = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                float x = ev.getX();
                float y = ev.getY();
                boolean peekingOnly = true;
                View touchedView = mLeftDragger.findTopChildUnder((int) x, (int) y);
                if (touchedView != null && isContentView(touchedView)) {
                    float dx = x - mInitialMotionX;
                    float dy = y - mInitialMotionY;
                    int slop = mLeftDragger.touchSlop;
                    if (dx * dx + dy * dy < slop * slop) {
                        // A tap on the content closes an open drawer unless it is locked open.
                        View openDrawer = findOpenDrawer();
                        if (openDrawer != null) {
                            peekingOnly = getDrawerLockMode(openDrawer) == LOCK_MODE_LOCKED_OPEN;
                        }
                    }
                }
                closeAllDrawers(peekingOnly);
                mDisallowInterceptRequested = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                closeAllDrawers(true);
                mDisallowInterceptRequested = false;
                mChildrenCanceledTouch = false;
                break;
            }
            default:
                break;
        }
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        mDisallowInterceptRequested = disallowIntercept;
        if (disallowIntercept) {
            closeAllDrawers(true);
        }
    }

    // --- layout params

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new DrawerLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new DrawerLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof DrawerLayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new DrawerLayoutParams(getContext(), attrs);
    }
}
