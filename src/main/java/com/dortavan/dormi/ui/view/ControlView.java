/*
 * Custom view that draws three round buttons on an orbit, a draggable center token resting on the
 * selected button, and a row of four rings on the line between each pair of buttons, all driven by
 * session billing state. onSizeChanged builds a ControlLayout, places the buttons, precomputes the
 * ring layouts and then calls refreshState, so onStateChanged can check buttons and snap the token
 * onto the selected index. Touch drags the token: hitTestHandles tracks the button under the
 * finger, and the release moves the token there and posts releaseRunnable. onDraw builds bitmaps
 * lazily, advances every InterpolatedValue once per frame and posts another invalidate while any
 * of them is still running. Key and hover events go through accessHelper, so each button is a
 * virtual view whose id is its handle index.
 */
package com.dortavan.dormi.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.session.impl.SessionController;

import unnamed.AccessHelper;
import unnamed.AnimatedToggle;
import unnamed.AttributeIds2;
import unnamed.BillingState;
import unnamed.ControlLayout;
import unnamed.ControlPaints;
import unnamed.ControlViewListener;
import unnamed.DispatchRunnable2;
import unnamed.InterpolatedValue;
import unnamed.Logger2;
import unnamed.ReleaseTask;
import unnamed.RippleAnimator;
import unnamed.Slot;
import unnamed.StateListener;
import unnamed.SwipeAnimator;
import unnamed.ViewHelper;
import unnamed.ViewListenerHelper;

/**
 * onStateChanged is the StateListener callback, and refreshState also calls it directly. All
 * drawing state lives in the handle, arc and center animator objects held below.
 */
public class ControlView extends View implements StateListener {
    public static final int DEFAULT_INDEX = 0;

    static {
        new Logger2(ControlView.class);
    }

    /**
     * Built once from the styled attributes. Every animator receives this same instance, and
     * onSizeChanged later sets stroke widths and the glare shader on its paints, so those changes
     * reach all of them.
     */
    public final ControlPaints paints;
    /**
     * Indexed by STOP_INDEX (0), PLAY_INDEX (1) and PAUSE_INDEX (2). onDraw picks each icon from
     * the toggle's type field: 0 draws pause bars, 1 the play triangle, and anything else the stop
     * square.
     */
    public final AnimatedToggle handles[] = new AnimatedToggle[3];
    /**
     * One animator for each pair of handles, (0,1), (0,2) and (1,2), so every two buttons are
     * linked by exactly one arc.
     */
    public final RippleAnimator arcs[];
    /**
     * The draggable token. onTouchEvent and onStateChanged write its position, target and grab
     * offset, and onDraw blends them every frame.
     */
    public final SwipeAnimator centerHandle;
    /**
     * While this is null, startRotation returns at once and no arc rotation starts.
     */
    public ControlViewListener controlListener;

    public ControlView(Context context) {
        this(context, null);
    }

    public ControlView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.style.Widget);
    }

    public ControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The TypedArray is recycled only after ControlPaints has read it. paints must exist
        // before any animator is built, because each one takes it in its constructor.
        final TypedArray array = context.obtainStyledAttributes(attrs, AttributeIds2.ControlView);
        paints = new ControlPaints(array);
        array.recycle();
        centerHandle = new SwipeAnimator(paints);
        handles[0] = new AnimatedToggle(paints, true, (byte) 2);
        handles[1] = new AnimatedToggle(paints, true, (byte) 1);
        handles[2] = new AnimatedToggle(paints, false, (byte) 0);
        arcs = new RippleAnimator[]{
                new RippleAnimator(paints, handles[0], handles[1]),
                new RippleAnimator(paints, handles[0], handles[2]),
                new RippleAnimator(paints, handles[1], handles[2])
        };
        // Created before the delegate is registered, so dispatchKeyEvent, dispatchHoverEvent and
        // onFocusChanged always find it non-null.
        accessHelper = new AccessHelper(this, this);
        ViewListenerHelper.setAccessibilityDelegate(this, accessHelper);
    }

    /**
     * Both hold a handle index, or -1 for none. selectedIndex is the handle the token rests on;
     * pressedIndex is another handle under the finger during a drag. onSizeChanged resets
     * selectedIndex to -1 so the next placement snaps into place without animation.
     */
    public int selectedIndex = -1, pressedIndex = -1;

    /**
     * With playSelected true, only selectedIndex changes: no handle is rechecked and the token
     * does not move, so the next onStateChanged treats PLAY as the current selection. Otherwise
     * the state is reread from the active session. Either way the hide timer restarts at
     * HIDE_DELAY.
     */
    public final void resetSelection(boolean playSelected) {
        if (playSelected) {
            selectedIndex = PLAY_INDEX;
        } else {
            refreshState();
        }
        ViewHelper.refresh(this, true);
        scheduleHide(HIDE_DELAY);
    }

    public final void refreshState() {
        // A missing session or a null state is treated as DONE. UNKNOWN is passed as the old
        // state, which onStateChanged never reads.
        final SessionController sessionController = BmApp.app.activeSession;
        final BillingState state = sessionController != null ? sessionController.getState() : null;
        final BillingState state2 = state == null ? BillingState.DONE : state;
        onStateChanged(BillingState.UNKNOWN, state2);
    }

    @Override
    public final void onStateChanged(BillingState oldState, BillingState newState) {
        // Nothing can be placed before onSizeChanged has built the layout; that method calls
        // refreshState again once the layout exists.
        if (layout == null) return;
        // PAUSE_INDEX is the default target. The branches for ordinals 2 and 3 keep it, since they
        // never assign newIndex.
        int newIndex = PAUSE_INDEX;
        final AnimatedToggle[] handles = this.handles;
        boolean dirty;
        // Branches on the enum ordinal, so reordering the BillingState constants changes which
        // branch runs. The | operators are non-short-circuit, so every setChecked call runs even
        // after an earlier one returned true.
        switch (newState.ordinal()) {
            case 0:
            // Ordinals 0 and 5 keep the current selection, unless it is STOP or unset, in which
            // case they fall back to PLAY. STOP is always checked, and PLAY or PAUSE is checked
            // only if it is the selection. Example: selectedIndex 2 stays 2, which checks PAUSE
            // and STOP and unchecks PLAY.
            case 5: {
                newIndex = selectedIndex;
                if (newIndex == STOP_INDEX || newIndex == -1) {
                    newIndex = PLAY_INDEX;
                }
                final boolean playChanged = handles[PLAY_INDEX].setChecked(newIndex == PLAY_INDEX);
                dirty = handles[PAUSE_INDEX].setChecked(newIndex == PAUSE_INDEX) | playChanged
                        | handles[STOP_INDEX].setChecked(true);
                break;
            }
            case 1:
                dirty = handles[PLAY_INDEX].setChecked(true) | handles[PAUSE_INDEX].setChecked(true);
                newIndex = PLAY_INDEX;
                break;
            case 2:
                dirty = handles[PAUSE_INDEX].setChecked(true);
                break;
            case 3:
                dirty = handles[PLAY_INDEX].setChecked(true) | handles[PAUSE_INDEX].setChecked(true);
                break;
            case 4:
                dirty = handles[PLAY_INDEX].setChecked(true);
                newIndex = PLAY_INDEX;
                break;
            // Ordinal 6 moves the selection to STOP and unchecks PAUSE, while PLAY stays checked.
            case 6:
                dirty = handles[PLAY_INDEX].setChecked(true) | handles[PAUSE_INDEX].setChecked(false);
                newIndex = STOP_INDEX;
                break;
            // Unrecognised ordinals leave the selection and the handles untouched; only the
            // accessibility refresh below still runs.
            default:
                newIndex = -1;
                dirty = false;
                break;
        }
        // Only a real move touches the token. If selectedIndex is -1, the token snaps onto the
        // handle and the arcs are set without animation. Otherwise the token glides there, the
        // hide timer restarts, and any handle still shown as pressed from a drag is released.
        if (newIndex != -1 && newIndex != selectedIndex) {
            final SwipeAnimator h = centerHandle;//Center-circle
            if (selectedIndex == -1) {//first placement, no animation
                final AnimatedToggle to = handles[selectedIndex = newIndex];
                h.targetX = h.x = to.ax;
                h.targetY = h.y = to.ay;
                // This call sets slotKind directly, so the animateArcs(selectedIndex, true) call
                // below finds every arc already in the wanted kind and starts no slot animation.
                animateArcs(newIndex, false);
            } else {
                final AnimatedToggle to = handles[selectedIndex = newIndex];
                h.moveTo(to.ax, to.ay);
                scheduleHide(HIDE_DELAY);
                if (pressedIndex != -1) {
                    handles[pressedIndex].animateToState(false);
                    pressedIndex = -1;
                }
            }
            dirty = true;
        }
        // Reached when handle check states or the selection changed, so the arcs are re-aimed at
        // the selected handle.
        if (dirty) {
            animateArcs(selectedIndex, true);
            invalidate();
        }
        //refresh accessibility states
        accessHelper.invalidateRoot();
    }

    /**
     * Milliseconds before hideRunnable runs after an interaction. scheduleHide(0) uses ten times
     * this instead, which is 15000 ms.
     */
    private static final long HIDE_DELAY = 1500;

    /**
     * onTouchEvent posts this RELEASE_DELAY ms after a drag ends over a handle, and removes it
     * again on the next ACTION_DOWN on the token.
     */
    public final DispatchRunnable2 releaseRunnable = new DispatchRunnable2(this, (byte) 12);

    /**
     * Every scheduleHide call removes the pending copy before posting again, so only the latest
     * delay counts.
     */
    public final ReleaseTask hideRunnable = new ReleaseTask(this, (byte) 3);

    /**
     * A delay of 0 starts arc rotation from the selected handle and pushes the hide out to 15000
     * ms; any other delay is used as given.
     */
    public final void scheduleHide(long delay) {
        final ReleaseTask rt = hideRunnable;
        removeCallbacks(rt);
        if (delay == 0L) {
            startRotation(selectedIndex);//runs invalidate
            postDelayed(rt, 10 * HIDE_DELAY);
        } else {
            postDelayed(rt, delay);
        }
    }

    /**
     * Finds which enabled, non-selected handle the point hits, then moves the pressed highlight to
     * it. Each handle's zone is a circle of radius ar. Tailed handles add a tail pointing away
     * from the orbit center, which widens from ar to ar + tailSpread and ends in a cap of radius
     * tailRadius. The first hit in index order wins.
     */
    public final void hitTestHandles(float x, float y) {
        int touchedIndex = -1;
        final AnimatedToggle toggles[] = handles;
        for (int i = 0; i < toggles.length; i++) {
            if (i == selectedIndex) continue;
            final AnimatedToggle oi = toggles[i];
            //don't even test for disabled
            if (oi.enabled) {
                final float dx = x - oi.ax, dy = y - oi.ay;//dx dy relative to handle-circle
                final float dr = dy * dy + dx * dx;
                // A zero tailLength leaves only the circle test.
                if (oi.tailLength == 0f) {//simple handles
                    if (dr <= oi.rr) {
                        touchedIndex = i;
                        break;
                    }
                } else {
                    if (dr <= oi.rr) {
                        touchedIndex = i;
                        break;
                    }
                    //rotate the point into the handle's frame: along the tail / across it
                    final double r = Math.sqrt(dr);
                    // With θ the point's direction from the handle, this angle gives along =
                    // −r·cos(θ − rot) and across = r·sin(θ − rot). along is negative towards the
                    // orbit center and positive out along the tail.
                    final double angle = oi.rot + Math.PI - Math.atan2(dy, dx);
                    final float along = (float) (Math.cos(angle) * r);
                    final float across = (float) (Math.sin(angle) * r);
                    if (across > oi.tailRadius) continue;
                    final double capRadius;
                    final double capX;
                    // Points behind the handle center are tested against the main circle of radius
                    // ar. Points past the tail end are tested against the end cap of radius
                    // tailRadius, centered at along = tailLength. Both cases fall through to the
                    // cap test below.
                    if (along <= 0f) {
                        capRadius = oi.ar;
                        capX = 0.0;
                    } else if (along >= oi.tailLength) {
                        capRadius = oi.tailRadius;
                        capX = oi.tailLength;
                    } else {
                        //inside the widening tail
                        final double halfWidth = oi.tailSpread * (along / oi.tailLength) + oi.ar;
                        // Compares |across| with halfWidth. Inside the tail band a miss is final,
                        // so the loop moves to the next handle without trying the cap test.
                        if (across < 0f ? -across < halfWidth : across < halfWidth) {
                            touchedIndex = i;
                            break;
                        }
                        continue;
                    }
                    // Distance from the chosen cap center, measured in the rotated along/across
                    // frame.
                    final double ex = capX - along;
                    if (ex * ex + across * across <= capRadius * capRadius) {
                        touchedIndex = i;
                        break;
                    }
                }
            }
        }
        // Acts only on a change: the old pressed handle animates out and the new one in. Repeated
        // moves over the same handle therefore start no new animation.
        final int pressed = pressedIndex;
        if (touchedIndex != pressed) {
            if (pressed != -1)
                toggles[pressed].animateToState(false);
            if (touchedIndex != -1)
                toggles[touchedIndex].animateToState(true);
            pressedIndex = touchedIndex;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only events with action index 0 are handled here; secondary pointer down and up events
        // go straight to the base class.
        if (event.getActionIndex() != 0) {
            return super.onTouchEvent(event);
        }
        final int actionMasked = event.getActionMasked();
        final DispatchRunnable2 releaseRunnable = this.releaseRunnable;
        final AnimatedToggle ca[] = handles;
        final SwipeAnimator chc = centerHandle;
        switch (actionMasked) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP://release the center swipe handle
                // A token drag ends. If released over a handle, the token moves onto it, the arcs
                // aim at it and releaseRunnable is posted after RELEASE_DELAY; otherwise the token
                // returns to the selected handle. pressedIndex stays set here and is cleared by
                // the next ACTION_DOWN on the token, or by onStateChanged when the selection
                // animates to a new handle.
                if (chc.grabbed) {
                    if (pressedIndex != -1) {
                        ca[pressedIndex].animateToState(false);
                        final AnimatedToggle released = ca[pressedIndex];
                        chc.moveTo(released.ax, released.ay);
                        // Releasing on STOP unchecks PAUSE at once. The next ACTION_DOWN on the
                        // token rechecks PAUSE if PAUSE is still selected.
                        if (pressedIndex == STOP_INDEX) {
                            ca[PAUSE_INDEX].setChecked(false);
                        }
                        animateArcs(pressedIndex, true);
                        postDelayed(releaseRunnable, RELEASE_DELAY);
                    } else {//return it back to place
                        final AnimatedToggle released = ca[selectedIndex];
                        chc.moveTo(released.ax, released.ay);
                    }
                    scheduleHide(HIDE_DELAY);
                    invalidate();
                    return true;
                }
                // Not dragging: this only ends a press look started by tapping another button.
                if (chc.animatePressed(false)) {
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_DOWN: {
                //Catch a swipe handle (center handle)
                final float x = event.getX();
                // The token's hit box is a square around its current position, with half-side
                // touchSize, which onSizeChanged sets to twice buttonRadius.
                if (x >= chc.x - chc.touchSize && x <= chc.x + chc.touchSize) {
                    final float y = event.getY();
                    if (y >= chc.y - chc.touchSize && y <= chc.y + chc.touchSize) {
                        // Starting a drag: any pending releaseRunnable is cancelled, the arcs
                        // re-aim at the selected handle, scheduleHide(0) starts the rotation and
                        // delays the hide, and the initial point is hit-tested.
                        removeCallbacks(releaseRunnable);
                        pressedIndex = -1;
                        if (selectedIndex == PAUSE_INDEX) {
                            ca[PAUSE_INDEX].setChecked(true);
                        }
                        animateArcs(selectedIndex, true);
                        scheduleHide(0L);
                        hitTestHandles(x, y);
                        //Record center-to-touch-point offset
                        chc.offsetX = chc.x - x;
                        chc.offsetY = chc.y - y;
                        chc.targetX = x;
                        chc.targetY = y;
                        chc.grabbed = true;
                        // onDraw computes x = offsetX·u + targetX from this animation. Starting at
                        // u = 1 draws the token exactly where it was, rather than jumping to the
                        // finger.
                        chc.returnAnimation.start(1.0f, -1f, 250);
                        chc.animatePressed(true);
                        invalidate();
                        return true;
                    }
                }
                //hit-test the other buttons
                final float y = event.getY();
                // A tap within 2·buttonRadius of another enabled handle only triggers the token's
                // press look and starts the rotation; the selection does not change here.
                for (int i = 0; i < ca.length; i++) {
                    if (i == selectedIndex) continue;
                    final AnimatedToggle b = ca[i];
                    if (b.enabled) {
                        final float dx = x - b.ax, dy = y - b.ay;
                        if (dy * dy + dx * dx <= b.rd) {
                            if (chc.animatePressed(true)) {
                                invalidate();
                            }
                            scheduleHide(0L);
                            return true;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (chc.grabbed) {
                    //center point follows the finger
                    final float x = event.getX();
                    final float y = event.getY();
                    // Once returnAnimation has finished, the position is written directly. While
                    // it runs, only the target moves, and onDraw blends in the scaled grab offset.
                    if (chc.returnAnimation.finished) {
                        chc.targetX = x;
                        chc.x = x;
                        chc.targetY = y;
                        chc.y = y;
                    } else {
                        chc.targetX = x;
                        chc.targetY = y;
                    }
                    hitTestHandles(x, y);
                    invalidate();
                    return true;
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Handle indices; handles, arcs and accessibility virtual view ids all use this numbering.
     */
    private static final int STOP_INDEX = 0, PAUSE_INDEX = 2;
    private static final int PLAY_INDEX = 1;
    /**
     * Milliseconds between a drag released over a handle and releaseRunnable running.
     */
    private static final long RELEASE_DELAY = 350;

    /**
     * Screen dimension calculator
     */
    public ControlLayout layout;

    /**
     * Starts one full turn, 0 to 2π over 300 ms, on each idle arc touching the start handle, and
     * only when animations are enabled; onDraw turns this into dot pulses. direction is 1 when
     * startIndex is the arc's from handle and its to handle is enabled, and -1 in the reverse
     * case. Arcs that don't touch the start handle, or whose other end is disabled, are skipped.
     */
    public final void startRotation(int startIndex) {
        // scheduleHide passes selectedIndex, so this guard also keeps -1 from indexing handles
        // below.
        if (selectedIndex == -1 || layout == null || controlListener == null) return;
        if (BmApp.settings.animationsEnabled) {
            boolean dirty = false;
            for (RippleAnimator animator : arcs) {
                final AnimatedToggle start = handles[startIndex];
                final AnimatedToggle ab;
                final InterpolatedValue ii = animator.rotation;
                // An arc still turning is left alone, so repeated touches do not restart it.
                // Otherwise its four pulse flags are reset, even if the arc is then skipped.
                if (!ii.finished) continue;
                else {
                    for (int i = 0; i < 4; i++) {
                        animator.pulseDone[i] = false;
                    }
                }
                if ((ab = animator.from) == start && animator.to.enabled) {
                    ii.start(0.0f, 6.2831855f, 300);
                    animator.direction = 1;
                } else if (start == animator.to && ab.enabled) {
                    ii.start(0.0f, 6.2831855f, 300);
                    animator.direction = -1;
                } else continue;
                dirty = true;
            }
            if (dirty) {
                invalidate();
            }
        }
    }

    /**
     * Moves each arc's dots toward one of three precomputed layouts: forward (kind 1) when the
     * index is the arc's from handle and to is enabled, backward (kind 2) in the reverse case,
     * idle (kind 3) otherwise. pressedIndex must be 0 to 2, since it indexes handles.
     */
    public final void animateArcs(int pressedIndex, boolean animate) {
        boolean dirty = false;
        for (RippleAnimator animator : arcs) {
            final AnimatedToggle pressed = handles[pressedIndex];
            final int nextStaticSlot;
            final InterpolatedValue jj = animator.slotAnimation;//slots alpha
            final Slot current = animator.currentSlot;
            final Slot ss;
            if (pressed == animator.from && animator.to.enabled) {
                ss = animator.forwardSlot;
                nextStaticSlot = 1;
            } else if (pressed == animator.to && animator.from.enabled) {
                ss = animator.backwardSlot;
                nextStaticSlot = 2;
            } else {
                ss = animator.idleSlot;
                nextStaticSlot = 3;
            }
            // slotKind 0, set in onSizeChanged, matches none of these kinds, so the first call
            // after a resize always applies.
            if (animator.slotKind == nextStaticSlot) continue;
            dirty = true;
            animator.slotKind = nextStaticSlot;
            // Animated: startSlot snapshots the current dots, and onDraw blends them to targetSlot
            // as slotAnimation runs from 0 to 1 over 250 ms. Instant: any running blend is marked
            // finished and the target is copied straight into currentSlot.
            if (animate) {
                animator.startSlot.copyFrom(current);
                animator.targetSlot.copyFrom(ss);
                jj.start(0f, 1f, 250);
            } else {
                if (!jj.finished) {
                    jj.finished = true;
                }
                current.copyFrom(ss);
            }
        }
        if (dirty) {
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is positioned before the first onSizeChanged.
        if (layout == null) {
            return;
        }

        // Set when any handle or arc animation advanced this frame; together with centerActive, it
        // decides whether another frame is posted at the end.
        boolean active = false;

        //handle buttons
        for (final AnimatedToggle aStatesToDraw : handles) {
            float touchAwakeAlpha;
            final InterpolatedValue dd = aStatesToDraw.checkAnimation;
            final InterpolatedValue ff = aStatesToDraw.pressAnimation;

            final ControlPaints param = aStatesToDraw.paints;
            final Paint param2 = param.secondBitmapPaint;
            final Paint param3 = param.holderHighlightPaint;

            //build the cached bitmaps on first draw
            if (aStatesToDraw.activeBitmap == null) {
                // onSizeChanged recycles and nulls both bitmaps, so they are rebuilt here at the
                // new size. The bitmap is placed with its center on (ax, ay), and dx and dy come
                // from integer division.
                final ControlLayout hh = aStatesToDraw.layout;
                final int w = hh.handleBitmapWidth;
                final int dx = w / 2;
                final int h = hh.handleBitmapHeight;
                final int dy = h / 2;

                aStatesToDraw.bitmapLeft = aStatesToDraw.ax - dx;
                aStatesToDraw.bitmapTop = aStatesToDraw.ay - dy;

                aStatesToDraw.activeBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                final Canvas bitmapCanvas = new Canvas(aStatesToDraw.activeBitmap);
                final float cx = dx;
                final float cy = dy;

                bitmapCanvas.drawCircle(cx, cy, aStatesToDraw.layout.handleRadius, param.holderInnerFillPaint);
                final Paint ring = param.holderOuterStrokePaint;
                if (ring != null) {
                    bitmapCanvas.drawCircle(cx, cy, aStatesToDraw.layout.glowRadius, ring);
                }
                bitmapCanvas.drawCircle(cx, cy, aStatesToDraw.layout.handleRadius, param.holderInnerStrokePaint);
                switch (aStatesToDraw.type) {
                    case 0: {//pause icon: two bars
                        final ControlLayout hl = aStatesToDraw.layout;
                        // Bars are base pixels tall: buttonRadius rounded, then bumped to an even
                        // number, so buttonRadius 20.6 gives size 21 and base 22. (width − base)/2
                        // is integer division, and the +0.5 puts the edges on half-pixel
                        // coordinates.
                        final int size = (int) (hl.buttonRadius + 0.5f);
                        final int base = size % 2 + size;
                        final float one = (hl.handleBitmapWidth - base) / 2 + 0.5f;
                        final int height = hl.handleBitmapHeight;
                        final float two = (height - base) / 2 + 0.5f;
                        // Each bar is round(base·0.4) wide, which is 9 for base 22. The second bar
                        // mirrors the first about the bitmap's vertical center.
                        final float hookOffset = (int) (base * 0.8f / 2.0f + 0.5f);
                        final float right = one + hookOffset;
                        final ControlPaints abc = aStatesToDraw.paints;
                        final Paint one1 = abc.tokenFillPaint;
                        bitmapCanvas.drawRect(one, two, right, height - two, one1);//bar 1 filler
                        final float three = aStatesToDraw.layout.handleBitmapHeight - two;
                        final Paint four = abc.tokenOutlinePaint;
                        bitmapCanvas.drawRect(one, two, right, three, four);//bar 1 stroke
                        final ControlLayout ff1 = aStatesToDraw.layout;
                        final float five = ff1.handleBitmapWidth - one;
                        bitmapCanvas.drawRect(five - hookOffset, two, five, ff1.handleBitmapHeight - two, one1);//bar 2 filler
                        final ControlLayout ee1 = aStatesToDraw.layout;
                        final float base5 = ee1.handleBitmapWidth - one;
                        bitmapCanvas.drawRect(base5 - hookOffset, two, base5, ee1.handleBitmapHeight - two, four);//bar 2 stroke
                    }
                    break;
                    case 1: {//play icon: triangle
                        final Path path = new Path();
                        final ControlLayout hl = aStatesToDraw.layout;
                        final float radius = hl.buttonRadius;
                        // A triangle of height k = 1.6·buttonRadius and width buttonRadius. It
                        // starts at the bottom-left corner, 0.34·radius left of center, rises by
                        // k, then runs to the tip at mid-height, so its vertical middle lies on
                        // the bitmap center.
                        final float k = radius * 1.6f;
                        path.moveTo(hl.handleBitmapWidth / 2 - radius * 0.34f, (hl.handleBitmapHeight + k) / 2.0f);
                        path.rLineTo(0, -k);
                        path.rLineTo(aStatesToDraw.layout.buttonRadius, k / 2.0f);
                        path.close();
                        final ControlPaints abc = aStatesToDraw.paints;
                        bitmapCanvas.drawPath(path, abc.tokenFillPaint);
                        bitmapCanvas.drawPath(path, abc.tokenOutlinePaint);
                    }
                    break;
                    default: {//stop icon: square
                        final ControlLayout hl = aStatesToDraw.layout;
                        // A square of side base, computed as for the pause bars and centered in
                        // the bitmap.
                        final int size = (int) (hl.buttonRadius + 0.5f);
                        final int base = size % 2 + size;
                        final int width = hl.handleBitmapWidth;
                        final float one = (width - base) / 2 + 0.5f;
                        final int height = hl.handleBitmapHeight;
                        final float two = (height - base) / 2 + 0.5f;
                        final ControlPaints param1 = aStatesToDraw.paints;
                        bitmapCanvas.drawRect(one, two, width - one, height - two, param1.tokenFillPaint);//square filler
                        final ControlLayout ee = aStatesToDraw.layout;
                        bitmapCanvas.drawRect(one, two, ee.handleBitmapWidth - one, ee.handleBitmapHeight - two, param1.tokenOutlinePaint);//square stroke
                    }
                    break;
                }
                final ControlLayout hl = aStatesToDraw.layout;
                // The inactive version is the finished active bitmap redrawn through
                // grayscalePaint.
                aStatesToDraw.inactiveBitmap = Bitmap.createBitmap(hl.handleBitmapWidth, hl.handleBitmapHeight, Bitmap.Config.ARGB_8888);
                final Canvas canvas2 = new Canvas(aStatesToDraw.inactiveBitmap);
                canvas2.drawBitmap(aStatesToDraw.activeBitmap, 0, 0, param.grayscalePaint);
            }

            // pressAlpha keeps its last value between frames. While the animation has not
            // finished, active forces another frame.
            if (ff.update()) {
                active |= !ff.finished;
                aStatesToDraw.pressAlpha = ff.currentValue;
            }
            touchAwakeAlpha = aStatesToDraw.pressAlpha;
            //draw the glowing ring of a pressed button
            if (touchAwakeAlpha != 0f) {
                // The glow ring's radius grows from handleRadius at pressAlpha 0 to glowRadius at
                // 1, and its alpha reaches at most 80.
                param3.setAlpha((int) (touchAwakeAlpha * 80));
                final ControlLayout hl = aStatesToDraw.layout;
                final float outer = hl.glowRadius;
                final float inner = hl.handleRadius;
                canvas.drawCircle(aStatesToDraw.ax, aStatesToDraw.ay, (outer - inner) * touchAwakeAlpha + inner, param3);
            }
            if (dd.update()) {
                active |= !dd.finished;
                aStatesToDraw.checkAlpha = dd.currentValue;
            }
            touchAwakeAlpha = aStatesToDraw.checkAlpha;
            // Crossfade by checkAlpha. Fully checked draws the active bitmap alone; unchecked
            // draws the grey one at alpha 40; values between draw both. At 0.5 the active bitmap
            // gets alpha 127 and the grey one 20.
            if (touchAwakeAlpha == 1f) {
                canvas.drawBitmap(aStatesToDraw.activeBitmap, aStatesToDraw.bitmapLeft, aStatesToDraw.bitmapTop, param.firstBitmapPaint);
            } else if (touchAwakeAlpha == 0f) {
                param2.setAlpha(40);
                canvas.drawBitmap(aStatesToDraw.inactiveBitmap, aStatesToDraw.bitmapLeft, aStatesToDraw.bitmapTop, param2);
            } else {
                param2.setAlpha((int) (touchAwakeAlpha * 255));
                canvas.drawBitmap(aStatesToDraw.activeBitmap, aStatesToDraw.bitmapLeft, aStatesToDraw.bitmapTop, param2);
                param2.setAlpha((int) ((1 - aStatesToDraw.checkAlpha) * 40));
                canvas.drawBitmap(aStatesToDraw.inactiveBitmap, aStatesToDraw.bitmapLeft, aStatesToDraw.bitmapTop, param2);
            }
        }

        long ct;
        for (final RippleAnimator animator : arcs) {
            // One frame time, used both to stamp pulses and to measure their fade below.
            ct = getDrawingTime();
            final boolean[] ded = animator.pulseDone;
            final InterpolatedValue ii = animator.rotation;
            final Slot we = animator.targetSlot;
            final Paint ww = animator.ringPaint;
            final long[] pa = animator.pulseTimes;
            final Paint ww2 = animator.pulsePaint;
            final int[] pulse = animator.pulseAlphas;
            final Slot current = animator.currentSlot;

            // For each of the four dots, the slot arrays hold x (first), y (second), circle radius
            // (third), stroke width (fourth) and alpha (fifth), as the drawing loop below uses
            // them.
            final int[] pi = (int[]) current.fifth;
            final float[] pr = (float[]) current.fourth;
            final float[] ps = (float[]) current.third;
            final float[] pcy = (float[]) current.second;
            final float[] pcx = (float[]) current.first;

            boolean changed = false;
            final InterpolatedValue jj = animator.slotAnimation;
            // While slotAnimation runs, each dot is interpolated linearly from startSlot to
            // targetSlot. Once it finishes, the target is copied into currentSlot.
            if (jj.update()) {
                if (!jj.finished) {
                    //interpolate between the start and the target slot
                    final float u = jj.currentValue;
                    final Slot from = animator.startSlot;
                    for (int i = 0; i < 4; i++) {//point index
                        final float x0 = ((float[]) from.first)[i];
                        pcx[i] = (((float[]) we.first)[i] - x0) * u + x0;
                        final float y0 = ((float[]) from.second)[i];
                        pcy[i] = (((float[]) we.second)[i] - y0) * u + y0;
                        final float s0 = ((float[]) from.third)[i];
                        ps[i] = (((float[]) we.third)[i] - s0) * u + s0;
                        final float r0 = ((float[]) from.fourth)[i];
                        pr[i] = (((float[]) we.fourth)[i] - r0) * u + r0;
                        final int a0 = ((int[]) from.fifth)[i];
                        pi[i] = (int) ((((int[]) we.fifth)[i] - a0) * u + a0);
                    }
                    changed = true;
                } else {//alpha finished (FALLEN)
                    current.copyFrom(we);
                }
            }
            // The rotation value u runs from 0 to 2π, and dot i starts its pulse at u = i·π/2. t
            // walks 0,1,2,3 for direction 1 and 3,2,1,0 for -1; in the idle layout, dot 0 is the
            // one nearest the from handle. Example, direction 1, u = 2.0: dot 0 is past its
            // quarter and forced to 255 if not done, while dot 1 is at phase 0.429 and gets
            // sin·255 = 106.
            if (ii.update() && !ii.finished) {
                //each quarter turn fires the pulse of the next point
                final float u = ii.currentValue;
                int t;
                if (animator.direction == 1) {
                    t = 0;
                } else {
                    t = 3;
                }
                for (int i = 0; i < 4; i++) {
                    final float alpha = u - i * 1.5707964f;
                    if (alpha > 0) {
                        if (alpha < 1.5707964f) {
                            // Taking the max keeps the alpha from dropping within a quarter. The
                            // timestamp is refreshed every frame, so the fade below has not
                            // started yet. Reaching 250 marks the dot done.
                            final int peak = pulse[t] = Math.max(pulse[t], (int) (Math.sin(alpha) * 255.0));
                            pa[t] = ct;
                            if (peak >= 250) {
                                ded[t] = true;
                            }
                        } else if (!ded[t]) {
                            pulse[t] = 255;
                            pa[t] = ct - 16;
                            ded[t] = true;
                        }
                    }
                    t += animator.direction;
                }
                changed = true;
            }

            for (int i = 0; i < 4; i++) {
                ww.setStrokeWidth(pr[i]);
                ww.setAlpha(pi[i]);
                canvas.drawCircle(pcx[i], pcy[i], ps[i], ww);
                final int pulseAlpha = pulse[i];
                if (pulseAlpha > 0) {
                    long ht = ct - pa[i];
                    // ht 0 means the pulse was stamped this frame and is drawn at full pulse
                    // alpha. Otherwise it fades linearly over DURATIONS[i] ms: with d = 400 and ht
                    // = 100, a 255 pulse is drawn at 191. Once ht exceeds d, the pulse is cleared.
                    if (ht == 0) {
                        ww2.setAlpha(pulseAlpha);
                        canvas.drawCircle(pcx[i], pcy[i], ps[i] * 0.8f, ww2);
                    } else {
                        //fade the pulse out
                        final long d = RippleAnimator.DURATIONS[i];
                        if (ht > d) {
                            pulse[i] = 0;
                        } else {
                            ww2.setAlpha((int) ((float) (d - ht) / d * pulseAlpha));
                            canvas.drawCircle(pcx[i], pcy[i], ps[i] * 0.8f, ww2);
                            changed = true;
                        }
                    }
                }
            }
            if (changed) {
                active = true;
            }
        }

        final SwipeAnimator h = centerHandle;
        final InterpolatedValue hx = h.pressAnimation, hy = h.returnAnimation;
        final ControlPaints p = h.paints;
        final Paint cbb = p.tokenBodyPaint, stroke = p.tokenRoundingPaint;
        // Cached token image, rebuilt after onSizeChanged recycles it. It is drawn on a canvas
        // translated so (0,0) is its center, which matches the glare gradient centered at the
        // origin.
        if (h.bitmap == null) {
            final ControlLayout l = h.layout;
            final int bw = l.centerBitmapWidth;
            h.bitmapCenterX = bw / 2;
            final int bh = l.centerBitmapHeight;
            h.bitmapCenterY = bh / 2;
            h.bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
            final Canvas bitmapCanvas = new Canvas(h.bitmap);
            bitmapCanvas.translate(h.bitmapCenterX, h.bitmapCenterY);
            bitmapCanvas.drawCircle(0f, 0f, h.layout.shadowRadius, p.glarePaint);
            bitmapCanvas.drawCircle(0f, 0f, h.layout.buttonRadius, p.tokenFillPaint);
            bitmapCanvas.drawCircle(0f, 0f, h.layout.buttonRadius, stroke);
        }
        boolean centerActive;
        // While the return animation runs, the token is drawn at its target plus the grab offset
        // scaled by u. Otherwise the offsets are cleared and the token sits at its target.
        if (hy.update()) {//move back towards the target position
            final float u = hy.currentValue;
            h.x = h.offsetX * u + h.targetX;
            h.y = u * h.offsetY + h.targetY;
            centerActive = !hy.finished;
        } else {
            h.offsetX = 0f;
            h.offsetY = 0f;
            h.x = h.targetX;
            h.y = h.targetY;
            centerActive = false;
        }
        if (hx.update()) {
            centerActive |= !hx.finished;
            h.pressAlpha = hx.currentValue;
        }
        final float ts;
        // A pressed token is drawn live rather than from the bitmap. Its radius grows from
        // buttonRadius to grownRadius, its body alpha falls to 185 at full press, and the
        // highlight ring spreads to 1.1·buttonRadius + 1.5·range.
        if ((ts = h.pressAlpha) != 0f) {
            final ControlLayout hl = h.layout;
            final float startR = hl.buttonRadius;
            final float range = hl.grownRadius - startR;
            final float actualRadius = range * ts + startR;
            //Apply transparency
            cbb.setAlpha(255 - (int) (ts * 70));
            canvas.drawCircle(h.x, h.y, startR * 1.1f + 1.5f * ts * range, p.tokenHighlightPaint);
            canvas.drawCircle(h.x, h.y, actualRadius, cbb);
            canvas.drawCircle(h.x, h.y, actualRadius, stroke);
        } else {
            canvas.drawBitmap(h.bitmap, h.x - h.bitmapCenterX, h.y - h.bitmapCenterY, p.firstBitmapPaint);
        }

        // Requests the next frame while any handle, arc or token animation is still running.
        if (centerActive || active) {
            postInvalidate();
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldw, int oldh) {
        // Rebuilds all geometry for the new size: the layout, paint stroke widths, handle
        // positions and hit zones, and the arc dot layouts. It then drops the selection so
        // refreshState can snap the token onto the right handle.
        super.onSizeChanged(width, height, oldw, oldh);
        final AnimatedToggle handles[] = this.handles;
        layout = new ControlLayout(width, height, handles.length);

        final ControlPaints p = paints;
        final Paint cbb = p.glarePaint, stroke = p.tokenRoundingPaint;
        // Stroke widths scale with the radii, and (int)(x + 0.5) rounds them; buttonRadius 50
        // gives a 2 px token outline.
        stroke.setStrokeWidth((int) (layout.buttonRadius * 0.03f + 0.5f));
        if (p.holderOuterStrokePaint != null)
            p.holderOuterStrokePaint.setStrokeWidth((layout.glowRadius - layout.handleRadius) * 1.5f);
        p.holderInnerStrokePaint.setStrokeWidth(layout.handleRadius * 0.045f);
        p.holderHighlightPaint.setStrokeWidth((layout.glowRadius - layout.handleRadius) * 1.5f);

        //center shadow fades out at the edge
        {
            // The gradient runs from the paint's color, solid up to 75 %, to the same color with
            // its alpha cleared by the 0x00ffffff mask at 1.2·buttonRadius. It is centered at
            // (0,0) because the token bitmap is drawn on a canvas translated to its center.
            final int dfflt = cbb.getColor();
            final int nodfflt;
            nodfflt = dfflt & 0x00ffffff;
            cbb.setShader(new RadialGradient(0, 0, layout.buttonRadius * 1.2f,
                    new int[]{dfflt, dfflt, nodfflt},
                    new float[]{0, 0.75f, 1f}, Shader.TileMode.CLAMP));
        }
        SwipeAnimator h;
        AnimatedToggle[] hh = handles;
        (h = centerHandle).layout = layout;
        // Grab box half-size for the token. The cached token bitmap is recycled so onDraw rebuilds
        // it at the new radius.
        h.touchSize = layout.buttonRadius * 2;
        if (h.bitmap != null) {
            h.bitmap.recycle();
            h.bitmap = null;
        }

        //globals
        float acx = layout.centerX, acy = layout.centerY, ar = layout.orbitRadius;
        //place the buttons on the orbit
        for (int i = 0; i < hh.length; i++) {//button index
            final double startAngle = layout.startAngle;
            // Buttons sit on a circle of radius orbitRadius, angleStep apart starting at
            // startAngle, each at center − orbit·(cos, sin). The +0.5 and int cast round positive
            // coordinates to whole pixels.
            final double angle = i * layout.angleStep + startAngle;
            final double orbit = ar;
            final int x = (int) (acx - Math.cos(angle) * orbit + 0.5);
            final int y = (int) (acy - Math.sin(angle) * orbit + 0.5);
            final AnimatedToggle at = hh[i];
            final ControlLayout dh;
            at.ax = x;
            at.ay = y;
            at.layout = dh = layout;
            final float hitRadius = dh.hitRadius;
            // ar and rr are the main hit circle for hitTestHandles. rd is the squared radius
            // 2·buttonRadius used for taps and hover, and rot is the placement angle that orients
            // the tail.
            at.ar = hitRadius;
            at.rr = hitRadius * hitRadius;
            at.rot = angle;
            // halfStep is capped at π/2. The tail is tan(halfStep)·ar long with spread
            // sin(halfStep)·tail/2; with angleStep π/2 and ar 40, that is 40 and ≈ 14.14, giving
            // tailRadius ≈ 54.14.
            final double halfStep = Math.min(dh.angleStep / 2.0, Math.PI / 2);
            final float si = dh.buttonRadius * 2.0f;
            at.rd = si * si;
            final double tail = at.tailLength = (float) (Math.tan(halfStep) * at.ar);
            final float spread = at.tailSpread = (float) (Math.sin(halfStep) * tail / 2.0);
            at.tailRadius = at.ar + spread;
            // Recycled so onDraw rebuilds them at the new size and position.
            if (at.activeBitmap != null) {
                at.activeBitmap.recycle();
                at.activeBitmap = null;
            }
            if (at.inactiveBitmap != null) {
                at.inactiveBitmap.recycle();
                at.inactiveBitmap = null;
            }
        }

        for (final RippleAnimator arc : arcs) {
            final ControlLayout hl = layout;
            final Slot slot;
            slot = arc.idleSlot;
            arc.layout = hl;

            final AnimatedToggle a = arc.from, b = arc.to;
            final float ax0 = a.ax, ay0 = a.ay, bx0 = b.ax, by0 = b.ay;
            // Arc endpoints start br inside each button along the line between them. br is
            // glowRadius for wide arcs and handleRadius otherwise.
            final double lea = Math.atan2(by0 - ay0, bx0 - ax0);
            arc.dirCos = (float) Math.cos(lea);
            final float sin = arc.dirSin = (float) Math.sin(lea);
            final float br = arc.wide
                    ? arc.layout.glowRadius
                    : arc.layout.handleRadius;
            final float cos = arc.dirCos;
            final float offX = cos * br;
            final float ax = ax0 + offX;
            final float offY = sin * br;
            final float ay = ay0 + offY;
            final float bcx = bx0 - offX;
            final float bcy = by0 - offY;
            final float dx = bcx - ax;
            // span is the length of the trimmed segment between the two endpoints.
            final float span = dx / cos;
            // The four idle dots sit at 1/5 to 4/5 of the trimmed segment. Example: buttons at
            // (0,0) and (200,0) with br 30 trim to 30..170 with step 28, so the dots land at x 58,
            // 86, 114 and 142.
            final float stepX = dx / 5.0f;
            final float stepY = (bcy - ay) / 5.0f;
            //four points evenly spread between the two buttons
            int a1 = 1;
            for (int i = 0; i < 4; i++) {//point index
                final float f = a1;
                ((float[]) slot.first)[i] = f * stepX + ax;
                ((float[]) slot.second)[i] = f * stepY + ay;
                ((float[]) slot.third)[i] = br / 12.0f;
                ((float[]) slot.fourth)[i] = arc.layout.buttonRadius * 0.055f;
                ((int[]) slot.fifth)[i] = arc.baseAlpha + 16;
                a1++;
            }
            // The forward layout starts from the from-side endpoint and the backward layout from
            // the to-side; both use span.
            arc.fillSlot(arc.forwardSlot, ax, ay, span, 1);
            arc.fillSlot(arc.backwardSlot, bcx, bcy, span, -1);
            // Arcs start in the idle layout with slotKind 0, so the next animateArcs call always
            // picks a layout.
            arc.currentSlot.copyFrom(slot);
            arc.slotKind = 0;
        }
        // Forces the first-placement branch of onStateChanged, so the token snaps onto the new
        // handle positions without animating.
        selectedIndex = -1;
        refreshState();

        accessHelper.invalidateRoot();
    }

    /**
     * Measure the view and its content to determine the measured width and the
     * measured height. This method is invoked by {@link #measure(int, int)} and
     * should be overridden by subclasses to provide accurate and efficient
     * measurement of their contents.
     * <p/>
     * <p/>
     * <strong>CONTRACT:</strong> When overriding this method, you
     * <em>must</em> call {@link #setMeasuredDimension(int, int)} to store the
     * measured width and height of this view. Failure to do so will trigger an
     * <code>IllegalStateException</code>, thrown by
     * {@link #measure(int, int)}. Calling the superclass'
     * {@link #onMeasure(int, int)} is a valid use.
     * </p>
     * <p/>
     * <p>
     * The base class implementation of measure defaults to the background
     * size, unless a larger size is allowed by the MeasureSpec. Subclasses
     * should override
     * {@link #onMeasure(int, int)} to provide
     * better measurements of their content.
     * </p>
     * <p/>
     * <p>
     * If this method is overridden, it is the subclass's responsibility to make
     * sure the measured height and width are at least the view's minimum height
     * and width ({@link #getSuggestedMinimumHeight()} and
     * {@link #getSuggestedMinimumWidth()}).
     * </p>
     *
     * @param widthMeasureSpec  horizontal space requirements as imposed by the parent.
     *                          The requirements are encoded with
     *                          {@link android.view.View.MeasureSpec}.
     * @param heightMeasureSpec vertical space requirements as imposed by the parent.
     *                          The requirements are encoded with
     *                          {@link android.view.View.MeasureSpec}.
     * @see #getMeasuredWidth()
     * @see #getMeasuredHeight()
     * @see #setMeasuredDimension(int, int)
     * @see #getSuggestedMinimumHeight()
     * @see #getSuggestedMinimumWidth()
     * @see android.view.View.MeasureSpec#getMode(int)
     * @see android.view.View.MeasureSpec#getSize(int)
     */
    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // getDefaultSize returns the spec size unless the spec is UNSPECIFIED. The height is then
        // limited, so a width of 500 allows a height of at most 400.
        final int th = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        final int tw = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        //height is capped at 0.8 of the width
        setMeasuredDimension(tw, Math.min(th, (int) (tw * 0.8)));
    }

    /**
     * Virtual view ids are the handle indices 0 to 2, and Integer.MIN_VALUE stands for no virtual
     * view in its focus and hover ids.
     */
    public final AccessHelper accessHelper;

    @Override
    public final void onFocusChanged(final boolean gainFocus, final int direction, final Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        final AccessHelper ah = accessHelper;
        // Any keyboard-focused virtual view is cleared on every focus change. When the view gains
        // focus, focus moves into the buttons from the given direction and rect.
        int focusedVirtualViewId = ah.keyboardFocusedVirtualViewId;
        if (focusedVirtualViewId != Integer.MIN_VALUE) {
            ah.clearKeyboardFocusForVirtualView(focusedVirtualViewId);
        }
        if (gainFocus) {
            ah.moveFocus(direction, previouslyFocusedRect);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(final KeyEvent event) {
        final AccessHelper ah = accessHelper;
        boolean handled = false;
        // Only down and repeat actions move focus; ACTION_UP goes to super unhandled.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            final int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_TAB:
                    if (event.hasNoModifiers()) {
                        handled = ah.moveFocus(FOCUS_FORWARD, null);
                    } else if (event.hasModifiers(KeyEvent.META_SHIFT_ON)) {
                        handled = ah.moveFocus(FOCUS_BACKWARD, null);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (event.hasNoModifiers()) {
                        final int direction;
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                direction = FOCUS_LEFT;
                                break;
                            case KeyEvent.KEYCODE_DPAD_UP:
                                direction = FOCUS_UP;
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                direction = FOCUS_RIGHT;
                                break;
                            default:
                                direction = FOCUS_DOWN;
                                break;
                        }
                        // Moves repeat count + 1 times and stops at the first move that fails. The
                        // key counts as handled if at least one move succeeded.
                        final int count = event.getRepeatCount() + 1;
                        for (int i = 0; i < count; i++) {
                            if (!ah.moveFocus(direction, null)) {
                                break;
                            }
                            handled = true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // Clicks the keyboard-focused button once per press and ignores auto-repeat.
                    // The key is consumed even when no button has focus.
                    if (event.hasNoModifiers() && event.getRepeatCount() == 0) {
                        final int focusId = ah.keyboardFocusedVirtualViewId;
                        if (focusId != Integer.MIN_VALUE) {
                            ah.performAction(focusId, AccessibilityNodeInfo.ACTION_CLICK);
                        }
                        handled = true;
                    }
                    break;
                default:
                    break;
            }
        }
        return handled || super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean dispatchHoverEvent(MotionEvent event) {
        final AccessHelper ah = accessHelper;
        AccessibilityManager manager = ah.accessibilityManager;
        // Virtual hover handling runs only while touch exploration is on; otherwise the default
        // hover dispatch runs.
        if (manager.isEnabled() && manager.isTouchExplorationEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_HOVER_ENTER:
                case MotionEvent.ACTION_HOVER_MOVE: {
                    final float x = event.getX();
                    final float y = event.getY();
                    final ControlView cv = ah.control;
                    int virtualViewId = Integer.MIN_VALUE;
                    // Unlike touch, hover tests every handle, including the selected and disabled
                    // ones, against the rd circle.
                    if (cv.layout != null) {
                        for (int i = 0; i < cv.handles.length; i++) {
                            final AnimatedToggle handle = cv.handles[i];
                            float dx = x - handle.ax;
                            float dy = y - handle.ay;
                            if (dy * dy + dx * dx <= handle.rd) {
                                virtualViewId = i;
                                break;
                            }
                        }
                    }
                    final int hoveredVirtualViewId = ah.hoveredId;
                    // On a change, ENTER is sent to the new id first and then EXIT to the old one;
                    // either id may be Integer.MIN_VALUE, meaning no button.
                    if (hoveredVirtualViewId != virtualViewId) {
                        ah.hoveredId = virtualViewId;
                        ah.sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                        ah.sendEventForVirtualView(hoveredVirtualViewId, AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
                    }
                    // Hovering over empty space is not consumed.
                    if (virtualViewId != Integer.MIN_VALUE) {
                        return true;
                    }
                }
                break;
                case MotionEvent.ACTION_HOVER_EXIT: {
                    final int hoveredVirtualViewId = ah.hoveredId;
                    // Leaving the view clears the hovered button and reports its exit; nothing is
                    // sent if no button was hovered.
                    if (hoveredVirtualViewId != Integer.MIN_VALUE) {
                        if (hoveredVirtualViewId != Integer.MIN_VALUE) {
                            ah.hoveredId = Integer.MIN_VALUE;
                            ah.sendEventForVirtualView(Integer.MIN_VALUE, AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                            ah.sendEventForVirtualView(hoveredVirtualViewId, AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
                        }
                        return true;
                    }
                }
                break;
            }
        }
        return super.dispatchHoverEvent(event) || false;
    }

    /**
     * startRotation does nothing until a listener is set here.
     */
    public void setControlViewListener(ControlViewListener controlListener) {
        this.controlListener = controlListener;
    }
}
