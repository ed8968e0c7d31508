package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import java.util.Arrays;

/**
 * Drags and settles the children of a layout (a view drag helper). It follows the touch events the
 * layout passes on, decides with its callback which child may be captured, moves the captured
 * child by the pointer (clamped by the callback) and, once released, lets the child settle at a
 * target position with a scroller. dragState is 0 idle, 1 dragging, 2 settling. Touches that start
 * near a tracked edge are reported to the callback as edge touches and edge drags.
 */
public final class AnimationHolder {
    public static final byte STATE_IDLE = 0;
    public static final byte STATE_DRAGGING = 1;
    public static final byte STATE_SETTLING = 2;

    public static final int INVALID_POINTER = -1;
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;
    public static final int EDGE_TOP = 4;
    public static final int EDGE_BOTTOM = 8;

    private static final int EDGE_SIZE = 20; // dp
    private static final int BASE_SETTLE_DURATION = 256; // ms
    private static final int MAX_SETTLE_DURATION = 600; // ms

    public byte dragState;
    public int touchSlop;
    public int activePointerId = INVALID_POINTER;
    public float[] initialMotionX;
    public float[] initialMotionY;
    public float[] lastMotionX;
    public float[] lastMotionY;
    public int[] initialEdgesTouched;
    public int[] edgeDragsInProgress;
    public int[] edgeDragsLocked;
    public int pointersDown;
    public VelocityTracker velocityTracker;
    public final float maxVelocity;
    public float minVelocity;
    public final int edgeSize;
    public int trackingEdges;
    public final OverScroller scroller;
    /** The settle curve, read by the scroller through a DelegatingInterpolator on every frame. */
    public Interpolator interpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };
    public final AppInfo callback;
    public View capturedView;
    public boolean releaseInProgress;
    public final ViewGroup parentView;

    /**
     * sensitivity scales the touch slop: above 1 a drag starts sooner.
     */
    public AnimationHolder(ViewGroup forParent, float sensitivity, AppInfo cb) {
        if (forParent == null) {
            throw new IllegalArgumentException("Parent view may not be null");
        }
        if (cb == null) {
            throw new IllegalArgumentException("Callback may not be null");
        }
        parentView = forParent;
        callback = cb;
        Context context = forParent.getContext();
        ViewConfiguration vc = ViewConfiguration.get(context);
        float density = context.getResources().getDisplayMetrics().density;
        edgeSize = (int) (EDGE_SIZE * density + 0.5f);
        touchSlop = (int) (vc.getScaledTouchSlop() * (1 / sensitivity));
        maxVelocity = vc.getScaledMaximumFlingVelocity();
        minVelocity = vc.getScaledMinimumFlingVelocity();
        scroller = new OverScroller(context, new DelegatingInterpolator(this));
    }

    /**
     * Captures childView for dragging by pointer activePointerId, bypassing tryCaptureView. The
     * child must be a direct child of the parent.
     */
    public final void captureChildView(View childView, int activePointerId) {
        if (childView.getParent() != parentView) {
            throw new IllegalArgumentException("captureChildView: parameter must be a descendant "
                    + "of the ViewDragHelper's tracked parent view (" + parentView + ")");
        }
        capturedView = childView;
        this.activePointerId = activePointerId;
        callback.onViewCaptured(childView, activePointerId);
        setDragState(STATE_DRAGGING);
    }

    /** Stops any drag or settle: the captured view is released where it is. */
    public final void cancel() {
        activePointerId = INVALID_POINTER;
        clearMotionHistory();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Ends a settle at once, with the captured view moved to its final position. */
    public final void abort() {
        cancel();
        if (dragState == STATE_SETTLING) {
            int oldX = scroller.getCurrX();
            int oldY = scroller.getCurrY();
            scroller.abortAnimation();
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            if (newX != oldX || newY != oldY) {
                callback.onViewPositionChanged(capturedView, newX, newY);
            }
        }
        setDragState(STATE_IDLE);
    }

    /**
     * Lets child settle at (finalLeft, finalTop). Returns true while it is moving; the parent then
     * calls continueSettling on each frame.
     */
    public final boolean smoothSlideViewTo(View child, int finalLeft, int finalTop) {
        capturedView = child;
        activePointerId = INVALID_POINTER;
        boolean continueSliding = forceSettleCapturedViewAt(finalLeft, finalTop, 0, 0);
        if (!continueSliding && dragState == STATE_IDLE && capturedView != null) {
            capturedView = null;
        }
        return continueSliding;
    }

    /**
     * Settles the released captured view at (finalLeft, finalTop), carrying on the release
     * velocity. Valid only from the callback's onViewReleased.
     */
    public final boolean settleCapturedViewAt(int finalLeft, int finalTop) {
        if (!releaseInProgress) {
            throw new IllegalStateException("Cannot settleCapturedViewAt outside of a call to "
                    + "Callback#onViewReleased");
        }
        return forceSettleCapturedViewAt(finalLeft, finalTop,
                (int) velocityTracker.getXVelocity(activePointerId),
                (int) velocityTracker.getYVelocity(activePointerId));
    }

    private boolean forceSettleCapturedViewAt(int finalLeft, int finalTop, int xvel, int yvel) {
        int startLeft = capturedView.getLeft();
        int startTop = capturedView.getTop();
        int dx = finalLeft - startLeft;
        int dy = finalTop - startTop;
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            setDragState(STATE_IDLE);
            return false;
        }
        int duration = computeSettleDuration(capturedView, dx, dy, xvel, yvel);
        scroller.startScroll(startLeft, startTop, dx, dy, duration);
        setDragState(STATE_SETTLING);
        return true;
    }

    private int computeSettleDuration(View child, int dx, int dy, int xvel, int yvel) {
        xvel = clampMag(xvel, (int) minVelocity, (int) maxVelocity);
        yvel = clampMag(yvel, (int) minVelocity, (int) maxVelocity);
        int absDx = Math.abs(dx);
        int absDy = Math.abs(dy);
        int absXVel = Math.abs(xvel);
        int absYVel = Math.abs(yvel);
        int addedVel = absXVel + absYVel;
        int addedDistance = absDx + absDy;
        float xweight = xvel != 0 ? (float) absXVel / addedVel : (float) absDx / addedDistance;
        float yweight = yvel != 0 ? (float) absYVel / addedVel : (float) absDy / addedDistance;
        int xduration = computeAxisDuration(dx, xvel, callback.getViewHorizontalDragRange(child));
        int yduration = computeAxisDuration(dy, yvel, callback.getViewVerticalDragRange());
        return (int) (xduration * xweight + yduration * yweight);
    }

    private int computeAxisDuration(int delta, int velocity, int motionRange) {
        if (delta == 0) {
            return 0;
        }
        int width = parentView.getWidth();
        int halfWidth = width / 2;
        float distanceRatio = Math.min(1f, (float) Math.abs(delta) / width);
        // Distance is eased with a sine curve, so long settles do not take proportionally longer.
        float distance = halfWidth + halfWidth * (float) Math.sin((distanceRatio - 0.5f) * 0.3f * (float) Math.PI / 2.0f);
        int duration;
        velocity = Math.abs(velocity);
        if (velocity > 0) {
            duration = 4 * Math.round(1000 * Math.abs(distance / velocity));
        } else {
            float range = (float) Math.abs(delta) / (motionRange != 0 ? motionRange : 1);
            duration = (int) ((range + 1) * BASE_SETTLE_DURATION);
        }
        return Math.min(duration, MAX_SETTLE_DURATION);
    }

    private static int clampMag(int value, int absMin, int absMax) {
        int absValue = Math.abs(value);
        if (absValue < absMin) {
            return 0;
        }
        if (absValue > absMax) {
            return value > 0 ? absMax : -absMax;
        }
        return value;
    }

    private static float clampMag(float value, float absMin, float absMax) {
        float absValue = Math.abs(value);
        if (absValue < absMin) {
            return 0;
        }
        if (absValue > absMax) {
            return value > 0 ? absMax : -absMax;
        }
        return value;
    }

    /**
     * Moves the settling view one frame. Returns true while it is still moving; false once it came
     * to rest (the state is then idle, set here or, with deferCallbacks, posted).
     */
    public final boolean continueSettling(boolean deferCallbacks) {
        if (dragState == STATE_SETTLING) {
            boolean keepGoing = scroller.computeScrollOffset();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            int dx = x - capturedView.getLeft();
            int dy = y - capturedView.getTop();
            if (dx != 0) {
                capturedView.offsetLeftAndRight(dx);
            }
            if (dy != 0) {
                capturedView.offsetTopAndBottom(dy);
            }
            if (dx != 0 || dy != 0) {
                callback.onViewPositionChanged(capturedView, x, y);
            }
            if (keepGoing && x == scroller.getFinalX() && y == scroller.getFinalY()) {
                // Close enough: the scroller would only repeat the final position.
                scroller.abortAnimation();
                keepGoing = false;
            }
            if (!keepGoing) {
                if (deferCallbacks) {
                    parentView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (dragState == STATE_SETTLING && scroller.isFinished()) {
                                setDragState(STATE_IDLE);
                            }
                        }
                    });
                } else {
                    setDragState(STATE_IDLE);
                }
            }
        }
        return dragState == STATE_SETTLING;
    }

    private void dispatchViewReleased(float xvel, float yvel) {
        releaseInProgress = true;
        callback.onViewReleased(capturedView, xvel, yvel);
        releaseInProgress = false;
        if (dragState == STATE_DRAGGING) {
            // The callback did not settle the view: it stays where it was released.
            setDragState(STATE_IDLE);
        }
    }

    private void clearMotionHistory() {
        if (initialMotionX == null) {
            return;
        }
        Arrays.fill(initialMotionX, 0);
        Arrays.fill(initialMotionY, 0);
        Arrays.fill(lastMotionX, 0);
        Arrays.fill(lastMotionY, 0);
        Arrays.fill(initialEdgesTouched, 0);
        Arrays.fill(edgeDragsInProgress, 0);
        Arrays.fill(edgeDragsLocked, 0);
        pointersDown = 0;
    }

    private void clearMotionHistory(int pointerId) {
        if (initialMotionX == null || !isPointerDown(pointerId)) {
            return;
        }
        initialMotionX[pointerId] = 0;
        initialMotionY[pointerId] = 0;
        lastMotionX[pointerId] = 0;
        lastMotionY[pointerId] = 0;
        initialEdgesTouched[pointerId] = 0;
        edgeDragsInProgress[pointerId] = 0;
        edgeDragsLocked[pointerId] = 0;
        pointersDown &= ~(1 << pointerId);
    }

    private void ensureMotionHistorySizeForId(int pointerId) {
        if (initialMotionX == null || initialMotionX.length <= pointerId) {
            int size = pointerId + 1;
            initialMotionX = initialMotionX == null ? new float[size] : Arrays.copyOf(initialMotionX, size);
            initialMotionY = initialMotionY == null ? new float[size] : Arrays.copyOf(initialMotionY, size);
            lastMotionX = lastMotionX == null ? new float[size] : Arrays.copyOf(lastMotionX, size);
            lastMotionY = lastMotionY == null ? new float[size] : Arrays.copyOf(lastMotionY, size);
            initialEdgesTouched = initialEdgesTouched == null ? new int[size] : Arrays.copyOf(initialEdgesTouched, size);
            edgeDragsInProgress = edgeDragsInProgress == null ? new int[size] : Arrays.copyOf(edgeDragsInProgress, size);
            edgeDragsLocked = edgeDragsLocked == null ? new int[size] : Arrays.copyOf(edgeDragsLocked, size);
        }
    }

    private void saveInitialMotion(float x, float y, int pointerId) {
        ensureMotionHistorySizeForId(pointerId);
        initialMotionX[pointerId] = lastMotionX[pointerId] = x;
        initialMotionY[pointerId] = lastMotionY[pointerId] = y;
        initialEdgesTouched[pointerId] = getEdgesTouched((int) x, (int) y);
        pointersDown |= 1 << pointerId;
    }

    private void saveLastMotion(MotionEvent ev) {
        int pointerCount = ev.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            int pointerId = ev.getPointerId(i);
            if (!isValidPointerForActionMove(pointerId)) {
                continue;
            }
            lastMotionX[pointerId] = ev.getX(i);
            lastMotionY[pointerId] = ev.getY(i);
        }
    }

    public final boolean isPointerDown(int pointerId) {
        return (pointersDown & (1 << pointerId)) != 0;
    }

    public final void setDragState(int state) {
        if (dragState != state) {
            dragState = (byte) state;
            callback.onViewDragStateChanged(state);
            if (dragState == STATE_IDLE) {
                capturedView = null;
            }
        }
    }

    /** Captures toCapture for pointerId if the callback allows it. */
    public final boolean tryCaptureViewForDrag(View toCapture, int pointerId) {
        if (toCapture == capturedView && activePointerId == pointerId) {
            return true;
        }
        if (toCapture != null && callback.tryCaptureView(toCapture)) {
            activePointerId = pointerId;
            captureChildView(toCapture, pointerId);
            return true;
        }
        return false;
    }

    /**
     * Decides, from the events the parent sees first, whether it should take over the gesture.
     * True once a child is captured for dragging.
     */
    public final boolean shouldInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        int actionIndex = ev.getActionIndex();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture: forget the last one.
            cancel();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                float x = ev.getX();
                float y = ev.getY();
                int pointerId = ev.getPointerId(0);
                saveInitialMotion(x, y, pointerId);
                View toCapture = findTopChildUnder((int) x, (int) y);
                // A settling view caught by the finger is dragged again at once.
                if (toCapture == capturedView && dragState == STATE_SETTLING) {
                    tryCaptureViewForDrag(toCapture, pointerId);
                }
                if ((initialEdgesTouched[pointerId] & trackingEdges) != 0) {
                    callback.onEdgeTouched();
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                int pointerId = ev.getPointerId(actionIndex);
                float x = ev.getX(actionIndex);
                float y = ev.getY(actionIndex);
                saveInitialMotion(x, y, pointerId);
                if (dragState == STATE_IDLE) {
                    if ((initialEdgesTouched[pointerId] & trackingEdges) != 0) {
                        callback.onEdgeTouched();
                    }
                } else if (dragState == STATE_SETTLING) {
                    View toCapture = findTopChildUnder((int) x, (int) y);
                    if (toCapture == capturedView) {
                        tryCaptureViewForDrag(toCapture, pointerId);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (initialMotionX == null || lastMotionX == null) {
                    break;
                }
                int pointerCount = ev.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    int pointerId = ev.getPointerId(i);
                    if (!isValidPointerForActionMove(pointerId)) {
                        continue;
                    }
                    float x = ev.getX(i);
                    float y = ev.getY(i);
                    float dx = x - initialMotionX[pointerId];
                    float dy = y - initialMotionY[pointerId];
                    View toCapture = findTopChildUnder((int) x, (int) y);
                    boolean pastSlop = toCapture != null && checkTouchSlop(toCapture, dx, dy);
                    if (pastSlop) {
                        // Only a view the callback would really move is captured.
                        int oldLeft = toCapture.getLeft();
                        int targetLeft = oldLeft + (int) dx;
                        int newLeft = callback.clampViewPositionHorizontal(toCapture, targetLeft);
                        int oldTop = toCapture.getTop();
                        int targetTop = oldTop + (int) dy;
                        int newTop = callback.clampViewPositionVertical(toCapture, targetTop);
                        int hDragRange = callback.getViewHorizontalDragRange(toCapture);
                        int vDragRange = callback.getViewVerticalDragRange();
                        if ((hDragRange == 0 || newLeft == oldLeft) && (vDragRange == 0 || newTop == oldTop)) {
                            break;
                        }
                    }
                    reportNewEdgeDrags(dx, dy, pointerId);
                    if (dragState == STATE_DRAGGING) {
                        // The edge drag callback captured a view.
                        break;
                    }
                    if (pastSlop && tryCaptureViewForDrag(toCapture, pointerId)) {
                        break;
                    }
                }
                saveLastMotion(ev);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                clearMotionHistory(ev.getPointerId(actionIndex));
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                cancel();
                break;
            }
            default:
                break;
        }
        return dragState == STATE_DRAGGING;
    }

    /** Moves the captured view with the touch events the parent handles itself. */
    public final void processTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        int actionIndex = ev.getActionIndex();
        if (action == MotionEvent.ACTION_DOWN) {
            cancel();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                float x = ev.getX();
                float y = ev.getY();
                int pointerId = ev.getPointerId(0);
                View toCapture = findTopChildUnder((int) x, (int) y);
                saveInitialMotion(x, y, pointerId);
                tryCaptureViewForDrag(toCapture, pointerId);
                if ((initialEdgesTouched[pointerId] & trackingEdges) != 0) {
                    callback.onEdgeTouched();
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                int pointerId = ev.getPointerId(actionIndex);
                float x = ev.getX(actionIndex);
                float y = ev.getY(actionIndex);
                saveInitialMotion(x, y, pointerId);
                if (dragState == STATE_IDLE) {
                    View toCapture = findTopChildUnder((int) x, (int) y);
                    tryCaptureViewForDrag(toCapture, pointerId);
                    if ((initialEdgesTouched[pointerId] & trackingEdges) != 0) {
                        callback.onEdgeTouched();
                    }
                } else if (isCapturedViewUnder((int) x, (int) y)) {
                    tryCaptureViewForDrag(capturedView, pointerId);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragState == STATE_DRAGGING) {
                    if (!isValidPointerForActionMove(activePointerId)) {
                        break;
                    }
                    int index = ev.findPointerIndex(activePointerId);
                    float x = ev.getX(index);
                    float y = ev.getY(index);
                    int idx = (int) (x - lastMotionX[activePointerId]);
                    int idy = (int) (y - lastMotionY[activePointerId]);
                    dragTo(capturedView.getLeft() + idx, capturedView.getTop() + idy);
                    saveLastMotion(ev);
                } else {
                    int pointerCount = ev.getPointerCount();
                    for (int i = 0; i < pointerCount; i++) {
                        int pointerId = ev.getPointerId(i);
                        if (!isValidPointerForActionMove(pointerId)) {
                            continue;
                        }
                        float x = ev.getX(i);
                        float y = ev.getY(i);
                        float dx = x - initialMotionX[pointerId];
                        float dy = y - initialMotionY[pointerId];
                        reportNewEdgeDrags(dx, dy, pointerId);
                        if (dragState == STATE_DRAGGING) {
                            break;
                        }
                        View toCapture = findTopChildUnder((int) x, (int) y);
                        if (checkTouchSlop(toCapture, dx, dy) && tryCaptureViewForDrag(toCapture, pointerId)) {
                            break;
                        }
                    }
                    saveLastMotion(ev);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerId = ev.getPointerId(actionIndex);
                if (dragState == STATE_DRAGGING && pointerId == activePointerId) {
                    // Another pointer still on the view takes over the drag.
                    int newActivePointer = INVALID_POINTER;
                    int pointerCount = ev.getPointerCount();
                    for (int i = 0; i < pointerCount; i++) {
                        int id = ev.getPointerId(i);
                        if (id == activePointerId) {
                            continue;
                        }
                        float x = ev.getX(i);
                        float y = ev.getY(i);
                        if (findTopChildUnder((int) x, (int) y) == capturedView && tryCaptureViewForDrag(capturedView, id)) {
                            newActivePointer = activePointerId;
                            break;
                        }
                    }
                    if (newActivePointer == INVALID_POINTER) {
                        releaseViewForPointerUp();
                    }
                }
                clearMotionHistory(pointerId);
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (dragState == STATE_DRAGGING) {
                    releaseViewForPointerUp();
                }
                cancel();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (dragState == STATE_DRAGGING) {
                    dispatchViewReleased(0, 0);
                }
                cancel();
                break;
            }
            default:
                break;
        }
    }

    private void reportNewEdgeDrags(float dx, float dy, int pointerId) {
        int dragsStarted = 0;
        if (checkNewEdgeDrag(dx, dy, pointerId, EDGE_LEFT)) {
            dragsStarted |= EDGE_LEFT;
        }
        if (checkNewEdgeDrag(dy, dx, pointerId, EDGE_TOP)) {
            dragsStarted |= EDGE_TOP;
        }
        if (checkNewEdgeDrag(dx, dy, pointerId, EDGE_RIGHT)) {
            dragsStarted |= EDGE_RIGHT;
        }
        if (checkNewEdgeDrag(dy, dx, pointerId, EDGE_BOTTOM)) {
            dragsStarted |= EDGE_BOTTOM;
        }
        if (dragsStarted != 0) {
            edgeDragsInProgress[pointerId] |= dragsStarted;
            callback.onEdgeDragStarted(dragsStarted, pointerId);
        }
    }

    private boolean checkNewEdgeDrag(float delta, float odelta, int pointerId, int edge) {
        float absDelta = Math.abs(delta);
        float absODelta = Math.abs(odelta);
        if ((initialEdgesTouched[pointerId] & edge) != edge || (trackingEdges & edge) == 0
                || (edgeDragsLocked[pointerId] & edge) == edge
                || (edgeDragsInProgress[pointerId] & edge) == edge
                || (absDelta <= touchSlop && absODelta <= touchSlop)) {
            return false;
        }
        if (absDelta < absODelta * 0.5f) {
            // Mostly across the edge rather than away from it: locked for this gesture.
            edgeDragsLocked[pointerId] |= edge;
            return false;
        }
        return (edgeDragsInProgress[pointerId] & edge) == 0 && absDelta > touchSlop;
    }

    private boolean checkTouchSlop(View child, float dx, float dy) {
        if (child == null) {
            return false;
        }
        boolean checkHorizontal = callback.getViewHorizontalDragRange(child) > 0;
        boolean checkVertical = callback.getViewVerticalDragRange() > 0;
        if (checkHorizontal && checkVertical) {
            return dx * dx + dy * dy > touchSlop * touchSlop;
        } else if (checkHorizontal) {
            return Math.abs(dx) > touchSlop;
        } else if (checkVertical) {
            return Math.abs(dy) > touchSlop;
        }
        return false;
    }

    private void releaseViewForPointerUp() {
        velocityTracker.computeCurrentVelocity(1000, maxVelocity);
        float xvel = clampMag(velocityTracker.getXVelocity(activePointerId), minVelocity, maxVelocity);
        float yvel = clampMag(velocityTracker.getYVelocity(activePointerId), minVelocity, maxVelocity);
        dispatchViewReleased(xvel, yvel);
    }

    private void dragTo(int left, int top) {
        int clampedX = left;
        int clampedY = top;
        int oldLeft = capturedView.getLeft();
        int oldTop = capturedView.getTop();
        clampedX = callback.clampViewPositionHorizontal(capturedView, left);
        capturedView.offsetLeftAndRight(clampedX - oldLeft);
        clampedY = callback.clampViewPositionVertical(capturedView, top);
        capturedView.offsetTopAndBottom(clampedY - oldTop);
        if (clampedX - oldLeft != 0 || clampedY - oldTop != 0) {
            callback.onViewPositionChanged(capturedView, clampedX, clampedY);
        }
    }

    public final boolean isCapturedViewUnder(int x, int y) {
        return isViewUnder(capturedView, x, y);
    }

    public final boolean isViewUnder(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        return x >= view.getLeft() && x < view.getRight() && y >= view.getTop() && y < view.getBottom();
    }

    /** The topmost child of the parent under (x, y), or null. */
    public final View findTopChildUnder(int x, int y) {
        int childCount = parentView.getChildCount();
        for (int i = childCount - 1; i >= 0; i--) {
            View child = parentView.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    private int getEdgesTouched(int x, int y) {
        int result = 0;
        if (x < parentView.getLeft() + edgeSize) {
            result |= EDGE_LEFT;
        }
        if (y < parentView.getTop() + edgeSize) {
            result |= EDGE_TOP;
        }
        if (x > parentView.getRight() - edgeSize) {
            result |= EDGE_RIGHT;
        }
        if (y > parentView.getBottom() - edgeSize) {
            result |= EDGE_BOTTOM;
        }
        return result;
    }

    private boolean isValidPointerForActionMove(int pointerId) {
        return isPointerDown(pointerId);
    }
}
