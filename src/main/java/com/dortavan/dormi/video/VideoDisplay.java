/*
 * Hosts a video TextureView in a FrameLayout together with stacked layers: background, mask,
 * content container, overlay controls, a noise view and push-to-talk buttons. It moves these
 * layers between a small peephole layout and a fullscreen layout. setMode records a target layout
 * and reveal state and calls updateLayout, which reconciles current state with target state.
 * updateLayout recomputes the video size and transforms when a layout is pending, drives the
 * background drawable's reveal, steps the video state, fades the noise view, and then either snaps
 * every layer or builds one AnimatorSet through createTransitionAnimators and playAnimators.
 * onSizeChanged derives the geometry from the background drawable and forces an immediate
 * updateLayout. Once the texture is visible and sized, it is handed to the StreamControls
 * callback, and finishPendingAction re-runs updateLayout for a matching request id.
 */
package com.dortavan.dormi.video;

import com.dortavan.dormi.R;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dortavan.dormi.ui.video.LayerView;

import java.util.ArrayList;
import java.util.LinkedList;

import unnamed.AnimationCallback;
import unnamed.AttributeIds;
import unnamed.CameraControlsView;
import unnamed.Logger3;
import unnamed.DispatchAction;
import unnamed.StreamControls;
import unnamed.RoleController;
import unnamed.DrawLayer;
import unnamed.FadeTransition;
import unnamed.FeatureState;
import unnamed.FullScreenModeListener;
import unnamed.HideOverlayAction;
import unnamed.InterfaceSorter;
import unnamed.InterpolatedValue;
import unnamed.LayoutIds;
import unnamed.LayoutMode;
import unnamed.Logger2;
import unnamed.PeepholeBackgroundDrawable;
import unnamed.ProtoUtil;
import unnamed.VisibilityState;
import unnamed.PushToTalkListener;
import unnamed.RevealState;
import unnamed.Rotation;
import unnamed.VideoMode;
import unnamed.ListenerRegistry2;
import unnamed.BackAction;
import unnamed.SwitchState;
import unnamed.UiIds;
import unnamed.VideoState;
import unnamed.VideoSurfaceListener;
import unnamed.ViewClickHandler;
import unnamed.ViewTransform;

public class VideoDisplay extends FrameLayout implements CameraControlsView {

    /**
     * Zero serves as a sentinel twice: a start delay equal to it is not applied, and onSizeChanged
     * only accepts sizes greater than it.
     */
    public static final int NO_VALUE = 0x0;

    private final static Logger2 log = new Logger2(VideoDisplay.class);
    /**
     * The first three transforms are rebuilt in updateLayout from the two video layout params; the
     * other five are derived in onSizeChanged from the drawable's rectangles.
     */
    public ViewTransform peepholeTransform;
    public ViewTransform normalTransform;
    public ViewTransform fullscreenTransform;
    public ViewTransform overlayTransform;
    public ViewTransform fullscreenEnterTransform;
    public ViewTransform contentPeepholeTransform;
    public ViewTransform contentFullscreenTransform;
    public ViewTransform coverFullscreenTransform;
    public LayoutParams peepholeLayoutParams;
    public LayoutParams fullscreenLayoutParams;

    public boolean videoVisible;
    /**
     * Null means the noise view was reset while concealed, so the next revealed pass snaps it to
     * noiseRequested without animating; otherwise it holds the alpha flag last applied, where true
     * means faded to 0.
     */
    public Boolean noiseVisible;
    public int videoWidth, videoHeight;
    /**
     * boundsRect stays null until the first positive onSizeChanged, and updateLayout does nothing
     * before that.
     */
    public Rect boundsRect, peepholeRect, fullscreenRect;

    /**
     * currentMode can also hold the in-flight values PEEPHOLE_TO_FULLSCREEN or
     * FULLSCREEN_TO_PEEPHOLE while an animated transition runs; targetMode is only set to PEEPHOLE
     * or FULLSCREEN.
     */
    public LayoutMode currentMode, targetMode;
    public RevealState currentState, nextState;
    /**
     * Stays false from the constructor; while false, updateLayout neither steps the video state
     * nor hands the texture to the callback.
     */
    public boolean canAnimate;
    public VideoState currentVideoState, targetVideoState;
    public final ViewGroup decorView;
    public final FrameLayout contentContainer;
    public final VideoNoiseView noiseView;
    public final TextureView videoTexture;
    public final LayerView bgView, maskView;
    public final PeepholeBackgroundDrawable bgDrawable;
    public final float strokeWidth;
    /**
     * elapsedRealtime at which the running transitionSet is expected to end, or 0 when none runs;
     * cancelPendingTransition reads it to compute the remaining time.
     */
    public long transitionEndTime;
    public AnimatorSet transitionSet;
    public final AnimationCallback transitionListener;
    /**
     * Rotation of video data.
     */
    public Rotation rotation;
    public Boolean preferLandscape;
    /**
     * Id of the outstanding request; finishPendingAction ignores calls carrying any other id.
     */
    public int pendingId;
    public boolean reversed;
    public boolean transitionPending = false;
    public boolean pendingAttach = false;
    public boolean pendingLayout = false;
    public boolean layoutChanged = false;
    public boolean modeChanged = false, sizeChanged = false;
    public ObjectAnimator push2TalkAnimator, push2ListenAnimator, noiseAnimator;
    /**
     * The plain fields are the requested states, the Shown fields are those last animated;
     * onLayout re-applies any requested state that differs from the shown one.
     */
    public VisibilityState push2ListenState, push2TalkState, push2ListenStateShown, push2TalkStateShown;
    public final ViewGroup push2Layout;
    public final ImageButton push2ListenButton, push2TalkButton;
    public final ImageView switchCameraButton;
    public final ImageView flashButton, nightVisionButton;
    public FeatureState flashState = FeatureState.NOT_SUPPORTED;
    public SwitchState nightVisionState = SwitchState.NOT_SUPPORTED;
    public boolean cameraSwitchEnabled = false;
    public boolean suppressLog = false;
    public final FadeTransition push2TalkBackground;
    public final FadeTransition push2ListenBackground, push2ListenIcon;
    /**
     * Controls "peephole" vs "fullscreen" appearance.
     */
    public VideoMode mode = VideoMode.OFF;
    public boolean noiseRequested = false;
    /**
     * True only for the duration of a single updateLayout call made by setMode or onSizeChanged;
     * it makes that pass snap layers instead of animating them.
     */
    public boolean immediate;
    /**
     * Set 100 ms past the moment the texture was offered to the controller.
     */
    public long debounceUntil;
    public StreamControls callback;
    public FullScreenModeListener fullScreenListener;

    /**
     * Returns null for a null view, so callers must check before adding the result. The duration
     * is fixed at 150 ms, and the start delay is only set when non-zero.
     */
    public static ObjectAnimator createTranslationZAnimator(View view, float value, long startDelay, BaseInterpolator interpolator) {
        if (view == null) {
            return null;
        }
        ObjectAnimator a = ObjectAnimator.ofFloat(view, "translationZ", value);
        a.setDuration(150);
        if (startDelay != NO_VALUE) {
            a.setStartDelay(startDelay);
        }
        a.setInterpolator(interpolator);
        return a;
    }

    /**
     * Builds up to five animators: four for the transform and one for alpha. A zero duration
     * yields an empty list, which is how a transition phase of length 0 drops out: when delayPart
     * is 0, the first-phase calls contribute nothing. The alpha argument follows
     * createAlphaAnimator, so true fades out; null leaves alpha alone.
     */
    public static ArrayList<Animator> createTransitionAnimators(View view, ViewTransform vt, Boolean alpha, long duration, long startDelay, BaseInterpolator interpolator) {
        if (view == null || duration == 0) {
            return new ArrayList<>(0);
        }
        ArrayList<Animator> animators = new ArrayList<>(5);
        if (vt != null) {
            animators.add(ObjectAnimator.ofFloat(view, "scaleX", vt.scaleX));
            animators.add(ObjectAnimator.ofFloat(view, "scaleY", vt.scaleY));
            animators.add(ObjectAnimator.ofFloat(view, "translationX", vt.translateX));
            animators.add(ObjectAnimator.ofFloat(view, "translationY", vt.translateY));
        }
        if (alpha != null) {
            ObjectAnimator a = createAlphaAnimator(view, alpha);
            if (a != null) {
                animators.add(a);
            }
        }
        for (Animator a : animators) {
            a.setDuration(duration);
            if (startDelay != NO_VALUE) {
                a.setStartDelay(startDelay);
            }
            a.setInterpolator(interpolator);
        }
        return animators;
    }

    /**
     * alpha true fades to 0, false fades to 1. If the view already sits at the target alpha, only
     * its visibility is set and null is returned. Otherwise the view is made visible first so a
     * fade-in can be seen, and a fade-out gets an AnimationCallback listener.
     */
    public static ObjectAnimator createAlphaAnimator(View view, boolean alpha) {
        float value = view.getAlpha();
        if (value == (alpha ? 0f : 1f)) {
            view.setVisibility(alpha ? View.INVISIBLE : View.VISIBLE);
            return null;
        }
        view.setVisibility(View.VISIBLE);
        ObjectAnimator a = ObjectAnimator.ofFloat(view, "alpha", value = alpha ? 0f : 1f);
        if (alpha) {
            a.addListener(new AnimationCallback(view, (byte) 0));
        }
        return a;
    }

    /**
     * Applies the same end values as createTransitionAnimators but instantly. alpha true sets
     * alpha 0 and false sets 1; visible true sets VISIBLE and false sets INVISIBLE; null skips
     * that step. The null-view guard covers only the transform step.
     */
    public static void applyTransformState(View view, ViewTransform vt, Boolean visible, Boolean alpha) {
        if (vt != null && view != null) {
            view.setScaleX(vt.scaleX);
            view.setScaleY(vt.scaleY);
            view.setTranslationX(vt.translateX);
            view.setTranslationY(vt.translateY);
        }
        if (alpha != null) {
            view.setAlpha(alpha ? 0f : 1f);
        }
        if (visible != null) {
            view.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public VideoDisplay(Context context) {
        this(context, null);
    }

    public VideoDisplay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDisplay(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These MATCH_PARENT params are shared by contentContainer and bgView.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        currentMode = targetMode = LayoutMode.PEEPHOLE;
        canAnimate = false;
        currentVideoState = targetVideoState = VideoState.PEEPHOLE_NORMAL;
        // A single click handler serves the switch-camera, flash and night-vision buttons, the
        // noise view and the video texture; the buttons are told apart by the tags set below.
        ViewClickHandler clickListener = new ViewClickHandler(this, (byte) 6);
        transitionListener = new AnimationCallback(this, (byte) 1);

        // The container id defaults to main_container and can be overridden by the
        // fragment_container_id attribute; the TypedArray is recycled in finally even if the
        // lookup throws.
        int[] ids = {UiIds.main_container};
        TypedArray array = context.obtainStyledAttributes(attrs, AttributeIds.VideoDisplay);
        try {
            ids[0] = array.getResourceId(AttributeIds.VideoDisplay_fragment_container_id, UiIds.main_container);
        } finally {
            array.recycle();
        }

        strokeWidth = getResources().getDimension(R.dimen.p2b_stroke_width);
        // reversed must be set before the drawable is built because the drawable takes it as a
        // constructor argument.
        reversed = true;
        bgDrawable = new PeepholeBackgroundDrawable(context, reversed);
        bgDrawable.setRevealed(false, false);
        currentState = nextState = RevealState.CONCEALED;
        bgDrawable.displayHost = new DispatchAction(this, (byte) 19);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");

        // Every addView below inserts at index 0, so each new child goes beneath the earlier ones.
        // The final drawing order, bottom to top, is videoTexture, noiseView, decorView, bgView,
        // maskView, contentContainer, push2Layout.
        push2Layout = (ViewGroup) inflater.inflate(LayoutIds.push2buttons, this, false);
        push2Layout.setTag("vOverlay");
        push2Layout.setVisibility(View.VISIBLE);
        push2Layout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        this.addView(push2Layout, 0);

        push2ListenButton = push2Layout.findViewById(UiIds.btn_push_to_listen);
        // The buttons are not clickable and react to touch only through PushToTalkListener,
        // created with variant 0 for listen and 1 for talk.
        push2ListenButton.setClickable(false);
        push2ListenButton.setOnTouchListener(new PushToTalkListener(this, (byte) 0));
        // The layout must give these buttons TransitionDrawable background and icon drawables, or
        // these casts throw ClassCastException.
        push2ListenBackground = new FadeTransition((TransitionDrawable) push2ListenButton.getBackground());
        push2ListenIcon = new FadeTransition((TransitionDrawable) push2ListenButton.getDrawable());
        push2TalkButton = push2Layout.findViewById(UiIds.btn_push_to_talk);
        push2TalkButton.setClickable(false);
        push2TalkButton.setOnTouchListener(new PushToTalkListener(this, (byte) 1));
        push2TalkBackground = new FadeTransition((TransitionDrawable) push2TalkButton.getBackground());

        contentContainer = new FrameLayout(getContext());
        contentContainer.setId(ids[0]);
        contentContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        contentContainer.setTag("vContent");
        contentContainer.setLayoutParams(params);
        this.addView(contentContainer, 0);

        maskView = new LayerView(getContext());
        maskView.setTag("vCover");
        maskView.setBackgroundProvider(bgDrawable, DrawLayer.PEEPHOLE);
        maskView.setVisibility(View.INVISIBLE);
        maskView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        this.addView(maskView, 0);

        bgView = new LayerView(getContext());
        bgView.setTag("vBackground");
        bgView.setBackgroundProvider(bgDrawable, DrawLayer.BG);
        bgView.setLayoutParams(params);
        bgView.setClickable(true);
        bgView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        this.addView(bgView, 0);

        decorView = (ViewGroup) inflater.inflate(LayoutIds.video_overlay, this, false);
        decorView.setTag("vOverlay");
        decorView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        switchCameraButton = decorView.findViewById(UiIds.switch_video);
        switchCameraButton.setOnClickListener(clickListener);
        switchCameraButton.setTag("nextCamera");
        flashButton = decorView.findViewById(UiIds.flash);
        flashButton.setOnClickListener(clickListener);
        flashButton.setTag("toggleFlash");
        nightVisionButton = decorView.findViewById(UiIds.night_vision);
        nightVisionButton.setOnClickListener(clickListener);
        nightVisionButton.setTag("toggleNv");

        // cameraSwitchEnabled is still false here, so the switch button starts GONE until
        // setCameraSwitchButtonState enables it.
        if (switchCameraButton != null) {
            switchCameraButton.setVisibility(cameraSwitchEnabled ? View.VISIBLE : View.GONE);
        }
        updateFlashIcon();
        updateNightVisionIcon();

        decorView.setVisibility(View.INVISIBLE);
        this.addView(decorView, 0);

        noiseView = new VideoNoiseView(getContext());
        noiseView.setTag("vProgress");
        noiseView.setVisibility(View.INVISIBLE);
        noiseView.setOnClickListener(clickListener);
        // The noise view starts at 0x0; onSizeChanged gives it the fullscreenRect size and
        // margins.
        noiseView.setLayoutParams(new LayoutParams(0, 0, 0));
        noiseView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        this.addView(noiseView, 0);

        videoTexture = new TextureView(getContext());
        videoTexture.setSurfaceTextureListener(new VideoSurfaceListener(this));
        videoTexture.setTag("vVideo");
        videoTexture.setOnClickListener(clickListener);
        videoTexture.setVisibility(View.INVISIBLE);
        videoTexture.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        videoVisible = false;
        this.addView(videoTexture, 0);
    }

    /**
     * Force change of the view to "peephole" or "fullscreen" mode.
     */
    @Override
    public void setMode(VideoMode mode, boolean immediate) {
        // Only a move into or out of FULLSCREEN counts as changed and reaches the listener.
        // Switching between ordinals 0 and 1 does not, since both map to the peephole layout
        // below.
        boolean changed = (mode != this.mode && (mode == VideoMode.FULLSCREEN || this.mode == VideoMode.FULLSCREEN));
        this.mode = mode;
        this.nextState = mode == VideoMode.OFF ? RevealState.CONCEALED : RevealState.REVEALED;
        switch (mode.ordinal()) {
            case 0:
            case 1:
                targetMode = LayoutMode.PEEPHOLE;
                break;
            case 2:
                targetMode = LayoutMode.FULLSCREEN;
                break;
            default:
                throw new IncompatibleClassChangeError();
        }
        switch (this.mode.ordinal()) {
            case 0:
            case 1:
                targetVideoState = VideoState.PEEPHOLE_NORMAL;
                break;
            case 2:
                targetVideoState = VideoState.FULLSCREEN_NORMAL;
                break;
            default:
                throw new IncompatibleClassChangeError();
        }
        // immediate is raised only for this single updateLayout call, then cleared, so later
        // passes animate again.
        this.immediate = immediate;
        updateLayout();
        this.immediate = false;
        if (changed) {
            FullScreenModeListener listener = fullScreenListener;
            if (listener != null) {
                // Store the new full screen flag in the listener's state and notify its observer
                boolean fullScreen = this.mode == VideoMode.FULLSCREEN;
                // The listener must be a DispatchAction whose target is a ListenerRegistry2, or
                // these casts throw. Its isActive flag is overwritten before the observer, if any,
                // is invoked.
                ListenerRegistry2 state = (ListenerRegistry2) ((DispatchAction) listener).target;
                state.isActive = fullScreen;
                BackAction observer = state.listener;
                if (observer != null) {
                    observer.invoke();
                }
            }
        }
    }

    public void setFullScreenModeListener(FullScreenModeListener listener) {
        this.fullScreenListener = listener;
    }

    /**
     * A stale id is ignored. A matching id clears the transition and noise requests; if the
     * texture had not yet been handed over, the pending layout is dropped too, and then
     * updateLayout runs again.
     */
    public final void finishPendingAction(int pendingId) {
        if (this.pendingId != pendingId) {
            return;
        }
        transitionPending = false;
        noiseRequested = false;
        if (pendingAttach) {
            pendingAttach = false;
            pendingLayout = false;
        }
        updateLayout();
    }

    @Override
    public final boolean isOpaque() {
        // Declaring the view opaque lets the framework skip drawing anything behind it.
        return true;
    }

    public final void updateLayout() {
        ViewTransform vt;
        View view;
        if (boundsRect != null) {
            if (pendingLayout) {
                // matchesBounds is true when the view and the video are both portrait or both
                // landscape. When that equals rotation.swapsDimensions, the rotation is stepped by
                // -90 degrees. Example: 1080x1920 bounds and 640x480 video give false; with a
                // rotation that does not swap, false == false, so the rotation changes. rotation
                // must be non-null whenever pendingLayout is set.
                boolean matchesBounds = (boundsRect.height() > boundsRect.width()) == (videoHeight > videoWidth);
                if (matchesBounds == rotation.swapsDimensions) {
                    // Try switching orientation
                    rotation = Rotation.fromDegrees(rotation.degrees - 90);
                }
                boolean mirrorX = false;
                boolean mirrorY = false;
                // Mirroring happens only when preferLandscape is TRUE; null counts as false. The
                // mirrored axis depends on whether the rotation swaps width and height.
                if (preferLandscape != null && preferLandscape) {
                    if (rotation.swapsDimensions) {
                        mirrorY = true;
                    } else {
                        mirrorX = true;
                    }
                }
                // Both params use the video aspect ratio, so videoWidth and videoHeight must be
                // known before pendingLayout is set.
                peepholeLayoutParams = computeLayoutParams(peepholeRect);
                fullscreenLayoutParams = computeLayoutParams(boundsRect);

                peepholeTransform = new ViewTransform(peepholeLayoutParams, peepholeLayoutParams, mirrorX, mirrorY);
                normalTransform = new ViewTransform(peepholeLayoutParams, fullscreenLayoutParams, mirrorX, mirrorY);
                fullscreenTransform = new ViewTransform(fullscreenLayoutParams, peepholeLayoutParams, mirrorX, mirrorY);
                pendingLayout = false;

                // Both flags force the video-state step below to reapply size and transform even
                // if the state itself does not change.
                modeChanged = true;
                layoutChanged = true;
            }

            // A reveal or conceal is issued only when the drawable is not already moving that way,
            // unless immediate forces it. Immediate calls pass false so the drawable jumps instead
            // of animating. currentState itself is not updated here.
            if (nextState != currentState) {
                final PeepholeBackgroundDrawable bgDrawable = this.bgDrawable;
                switch (nextState) {
                    case REVEALED:
                        if (currentState != RevealState.REVEALING || immediate) {
                            bgDrawable.setRevealed(true, !immediate);
                        }
                        break;
                    case CONCEALED:
                        if (currentState != RevealState.CONCEALING || immediate) {
                            bgDrawable.setRevealed(false, !immediate);
                        }
                        break;
                    default:
                }
            }
            // The video stays visible while the state is concealing, and becomes hidden only once
            // both current and next states are CONCEALED.
            boolean wantsVideo = (currentState != RevealState.CONCEALED || nextState != RevealState.CONCEALED);
            final TextureView videoTexture = this.videoTexture;
            if (wantsVideo != videoVisible) {
                videoVisible = wantsVideo;
                videoTexture.setVisibility(wantsVideo ? View.VISIBLE : View.INVISIBLE);
            }

            // The video state is stepped only when animation is enabled, layout params exist, and
            // the current state is not settled, or when immediate forces it.
            if (canAnimate && peepholeLayoutParams != null && (!currentVideoState.settled || immediate)) {
                final boolean isPending;
                // isPending lets the video jump straight to the target's index. That happens only
                // when a transition was requested and the layout mode has already arrived, or when
                // forced.
                if (transitionPending && (currentMode == targetMode || immediate)) {
                    isPending = true;
                }
                else {
                    isPending = false;
                }
                VideoState t = targetVideoState;
                VideoState s = currentVideoState;
                boolean nv = immediate;
                // The loop scans the unsettled states in the target's group. When pending, it
                // adopts the one whose index equals the target's. Otherwise it keeps the current
                // index and switches to the matching state object only when immediate. Finding a
                // match sets s to null and breaks; if nothing matches, s stays non-null and the
                // exception below fires.
                for (VideoState i : VideoState.values()) {
                    if (i.settled) {
                        continue;
                    }
                    if (i.group == t.group) {
                        if (isPending) {
                            if (i.index == t.index) {
                                s = i;
                            }
                            else {
                                continue;
                            }
                        }
                        else {
                            if (s.index == i.index) {
                                if (nv) {
                                    s = i;
                                }
                            }
                            else {
                                continue;
                            }
                        }
                        final int state = s.index;
                        if (s != currentVideoState || this.layoutChanged) {
                            // Layout params change only on a pending jump. ProtoUtil.toIndex maps
                            // the state index to 0 for the peephole params or 1 for the fullscreen
                            // params. sizeChanged records whether width or height actually
                            // changed, which later postpones handing over the texture.
                            if (isPending && (state != currentVideoState.index || layoutChanged)) {
                                final ViewGroup.LayoutParams lp = videoTexture.getLayoutParams();
                                final LayoutParams lp0;
                                switch (ProtoUtil.toIndex(state)) {
                                    case 0:
                                        lp0 = peepholeLayoutParams;
                                        break;
                                    case 1:
                                        lp0 = fullscreenLayoutParams;
                                        break;
                                    default:
                                        throw new IncompatibleClassChangeError();
                                }
                                boolean changed = lp.width != lp0.width || lp.height != lp0.height;
                                if (changed) {
                                    videoTexture.setLayoutParams(lp0);
                                }
                                this.layoutChanged = false;
                                this.sizeChanged = changed;
                            }
                            // The transform is applied instantly here. The animated path sets it
                            // through the transition animators instead.
                            if (s.transform != currentVideoState.transform || immediate || modeChanged) {
                                vt = getTransformFor(s.transform);
                                view = videoTexture;
                                if (view != null) {
                                    view.setScaleX(vt.scaleX);
                                    view.setScaleY(vt.scaleY);
                                    view.setTranslationX(vt.translateX);
                                    view.setTranslationY(vt.translateY);
                                }
                                modeChanged = false;
                            }
                            currentVideoState = s;
                        }
                        s = null;
                        break;
                    }
                }
                if (s != null) {
                    throw new IllegalStateException("Can not find state: t=" + t + "/" + isPending + " s=" + s);
                }
            }
            // While concealed, any noise animation is cancelled and the view is left INVISIBLE at
            // alpha 1. noiseVisible becomes null, so the next revealed pass snaps rather than
            // fades.
            if (currentState == RevealState.CONCEALED) {
                if (noiseVisible != null) {
                    if (noiseAnimator != null && noiseAnimator.isRunning()) {
                        noiseAnimator.cancel();
                    }
                    noiseAnimator = null;
                    applyTransformState(noiseView, null, false, false);
                    noiseVisible = null;
                }
            }
            else if (!immediate && noiseVisible != null) {
                // noiseRequested true fades the noise view to alpha 0 over 300 ms; false fades it
                // back to 1 over 450 ms. An unchanged request starts no new animation.
                if (noiseVisible != noiseRequested) {
                    noiseVisible = noiseRequested;
                    if (noiseAnimator != null && noiseAnimator.isRunning()) {
                        noiseAnimator.cancel();
                    }
                    noiseAnimator = createAlphaAnimator(noiseView, noiseVisible);
                    if (noiseAnimator != null) {
                        noiseAnimator.setDuration(noiseVisible ? 300 : 450);
                        noiseAnimator.start();
                    }
                }
            }
            else {
                if (noiseAnimator != null && noiseAnimator.isRunning()) {
                    noiseAnimator.cancel();
                }
                noiseAnimator = null;
                // The snap path keeps visibility and alpha consistent: a true request gives
                // INVISIBLE at alpha 0, and a false request gives VISIBLE at alpha 1.
                applyTransformState(noiseView, null, !noiseRequested, (noiseVisible = noiseRequested));
            }

            // The immediate path cancels any running transition and sets every layer to the end
            // state of targetMode. A target outside PEEPHOLE and FULLSCREEN is logged and returns
            // early, which also skips the texture handover below.
            if (immediate) {
                if (transitionSet != null && transitionSet.isRunning()) {
                    transitionSet.cancel();
                }
                transitionSet = null;
                transitionEndTime = 0;

                switch (targetMode) {
                    case PEEPHOLE:
                        push2ListenBackground.fade(150, true);
                        push2TalkBackground.fade(150, true);
                        applyTransformState(noiseView, ViewTransform.IDENTITY, null, null);
                        applyTransformState(decorView, null, false, true);
                        applyTransformState(bgView, ViewTransform.IDENTITY, true, false);
                        applyTransformState(maskView, ViewTransform.IDENTITY, null, null);
                        applyTransformState(contentContainer, ViewTransform.IDENTITY, true, false);
                        break;
                    case FULLSCREEN:
                        push2ListenBackground.fade(150, false);
                        push2TalkBackground.fade(150, false);
                        // A negative translationZ equal to each button's elevation cancels its
                        // shadow in fullscreen; addElevationAnimators(false) animates to the same
                        // values.
                        push2ListenButton.setTranslationZ(-push2ListenButton.getElevation());
                        push2TalkButton.setTranslationZ(-push2TalkButton.getElevation());
                        applyTransformState(noiseView, overlayTransform, null, null);
                        applyTransformState(decorView, null, true, false);
                        applyTransformState(bgView, contentFullscreenTransform, false, false);
                        applyTransformState(maskView, coverFullscreenTransform, null, null);
                        applyTransformState(contentContainer, contentFullscreenTransform, false, true);
                        break;
                    default:
                        Logger3.logValue(targetMode, "Unexpected target=");
                        return;
                }
                currentMode = targetMode;

            }
            else if (currentMode != targetMode && (currentMode.settledMode != targetMode || modeChanged)) {
                VideoState s;
                ViewTransform vt2;
                long duration;
                long delayPart;
                int delay;
                long currentTime;

                switch (targetMode) {
                    case FULLSCREEN:

                        // Toward fullscreen there is a 300 ms first phase followed by a 150 ms
                        // second phase, shortened by the time returned from
                        // cancelPendingTransition. Example: 100 ms left on a reverse transition
                        // gives delayPart 200 and duration 150. Restarting 350 ms into this same
                        // transition gives delayPart 0 and duration 100.
                        currentTime = cancelPendingTransition(LayoutMode.PEEPHOLE_TO_FULLSCREEN);
                        delayPart = currentTime <= 300 ? 300 - currentTime : 0;
                        duration = currentTime >= 300 ? 150 - (currentTime - 300) : 150;

                        delay = (int) (duration + delayPart);
                        // The button backgrounds fade over the total of both phases, passed as an
                        // int.
                        push2ListenBackground.fade(delay, false);
                        push2TalkBackground.fade(delay, false);
                        LinkedList<Animator> ll = new LinkedList<>();
                        AccelerateInterpolator ai = new AccelerateInterpolator();
                        LinearInterpolator is = new LinearInterpolator();

                        // Each layer gets a first-phase group toward an intermediate transform,
                        // accelerating over delayPart, and a second-phase group toward the final
                        // transform, linear and delayed by delayPart. The decor view only fades in
                        // during the second phase.
                        ll.addAll(createTransitionAnimators(bgView, fullscreenEnterTransform, null, delayPart, 0, ai));
                        ll.addAll(createTransitionAnimators(bgView, contentFullscreenTransform, null, duration, delayPart, is));
                        ll.addAll(createTransitionAnimators(maskView, contentPeepholeTransform, null, delayPart, 0, ai));
                        ll.addAll(createTransitionAnimators(maskView, coverFullscreenTransform, null, duration, delayPart, is));
                        ll.addAll(createTransitionAnimators(contentContainer, fullscreenEnterTransform, null, delayPart, 0, ai));
                        ll.addAll(createTransitionAnimators(contentContainer, contentFullscreenTransform, null, duration, delayPart, is));
                        ll.addAll(createTransitionAnimators(decorView, null, false, duration, delayPart, is));
                        ll.addAll(createTransitionAnimators(noiseView, overlayTransform, null, delayPart, 0, ai));
                        if (modeChanged) {
                            modeChanged = false;
                        }
                        s = currentVideoState;
                        // The video state moves to index 2 at once, and the video texture animates
                        // only through the first phase toward that state's base transform.
                        currentVideoState = s.withIndex(2);
                        vt2 = getTransformFor(currentVideoState.baseState.transform);
                        ll.addAll(createTransitionAnimators(videoTexture, vt2, null, delayPart, 0, ai));
                        addElevationAnimators(ll, false, 0, ai);
                        // currentMode takes the in-flight value, so a repeated call with the same
                        // target does not rebuild the animation.
                        transitionSet = playAnimators(ll, transitionListener);
                        currentMode = LayoutMode.PEEPHOLE_TO_FULLSCREEN;
                        break;

                    case PEEPHOLE:
                        currentTime = cancelPendingTransition(LayoutMode.FULLSCREEN_TO_PEEPHOLE);
                        // Toward peephole the phases are reversed: 150 ms first and 300 ms second.
                        // Example: starting fresh, currentTime 0 gives delayPart 150 and duration
                        // 300, so the button fades last 450 ms.
                        duration = currentTime >= 150 ? 300 - (currentTime - 150) : 300;
                        delayPart = currentTime <= 150 ? 150 - currentTime : 0;
                        delay = (int) (duration + delayPart);
                        push2ListenBackground.fade(delay, true);
                        push2TalkBackground.fade(delay, true);
                        ll = new LinkedList<>();
                        DecelerateInterpolator ds = new DecelerateInterpolator();
                        is = new LinearInterpolator();

                        // bgView and contentContainer fade toward alpha 1 in both phases. The
                        // decor view fades out during the first phase, and the remaining layers
                        // ease back to IDENTITY with deceleration.
                        ll.addAll(createTransitionAnimators(bgView, fullscreenEnterTransform, false, delayPart, 0, is));
                        ll.addAll(createTransitionAnimators(bgView, ViewTransform.IDENTITY, false, duration, delayPart, ds));
                        ll.addAll(createTransitionAnimators(maskView, contentPeepholeTransform, null, delayPart, 0, is));
                        ll.addAll(createTransitionAnimators(maskView, ViewTransform.IDENTITY, null, duration, delayPart, ds));
                        ll.addAll(createTransitionAnimators(contentContainer, fullscreenEnterTransform, false, delayPart, 0, is));
                        ll.addAll(createTransitionAnimators(contentContainer, ViewTransform.IDENTITY, false, duration, delayPart, ds));
                        ll.addAll(createTransitionAnimators(decorView, null, true, delayPart, 0, is));
                        ll.addAll(createTransitionAnimators(noiseView, ViewTransform.IDENTITY, null, duration, delayPart, ds));
                        if (modeChanged) {
                            modeChanged = false;
                        }
                        s = currentVideoState;
                        // The video moves to index 1 and animates during the second phase,
                        // matching the other layers.
                        currentVideoState = s.withIndex(1);
                        vt2 = getTransformFor(currentVideoState.baseState.transform);
                        ll.addAll(createTransitionAnimators(videoTexture, vt2, null, duration, delayPart, ds));
                        addElevationAnimators(ll, true, delayPart, ds);
                        transitionSet = playAnimators(ll, transitionListener);
                        currentMode = LayoutMode.FULLSCREEN_TO_PEEPHOLE;
                        break;

                    default:
                        Logger3.logValue(targetMode, "Unhandled: mode=");
                        return;
                }
            }
            // The texture is handed over only after animation is enabled, the video is visible, a
            // callback exists, and the last step did not resize the texture, so a resized texture
            // waits for a later pass.
            if (pendingAttach && canAnimate && videoVisible && callback != null && !sizeChanged) {
                pendingAttach = false;
                // pendingAttach is cleared before the controller is called, so a re-entrant
                // updateLayout cannot offer the texture twice.
                debounceUntil = android.os.SystemClock.elapsedRealtime() + 100;
                // Hand the video view over to the controller, or finish the pending action if it can't take it
                RoleController controller = (RoleController) callback;
                // callback must be a RoleController. If the controller's active id differs, the
                // pending action is finished on the controller's video view and the method
                // returns. When controller.videoState equals 4 the texture is handed over;
                // otherwise the action is finished instead.
                int id = pendingId;
                boolean quiet = suppressLog;
                if (id != controller.activeId) {
                    ((VideoDisplay) controller.videoView).finishPendingAction(id);
                    return;
                }
                if (controller.videoState == 4) {
                    controller.setTextureView(videoTexture);
                } else {
                    ((VideoDisplay) controller.videoView).finishPendingAction(id);
                }
                if (!quiet) {
                    controller.debug("onVVA: " + videoTexture.hashCode());
                }
            }
        }
    }

    /**
     * Only buttons with a non-zero elevation get an animator. push2 true returns translationZ to
     * 0; false sets it to the negative elevation, cancelling the shadow.
     */
    public final void addElevationAnimators(LinkedList<Animator> all, boolean push2, long startDelay, BaseInterpolator interpolator) {
        View view;
        float elevation;
        Animator a;

        view = push2ListenButton;
        if ((elevation = view.getElevation()) != 0f) {
            a = createTranslationZAnimator(view, push2 ? 0 : -elevation, startDelay, interpolator);
            if (a != null) {
                all.add(a);
            }
        }
        view = push2TalkButton;
        if ((elevation = view.getElevation()) != 0f) {
            a = createTranslationZAnimator(view, push2 ? 0 : -elevation, startDelay, interpolator);
            if (a != null) {
                all.add(a);
            }
        }
    }

    /**
     * An empty list finishes the callback at once and returns null, so callback must be non-null
     * on that path. After sorting, the first animator's start delay is removed from it and
     * subtracted from every other one, keeping relative offsets. The total duration is the largest
     * startDelay plus duration. Example: delays 150 and 150 both become 0.
     */
    public final AnimatorSet playAnimators(LinkedList<Animator> all, AnimationCallback callback) {
        if (all.isEmpty()) {
            callback.finish();
            return null;
        }
        all.sort(new InterfaceSorter((byte) 6));
        AnimatorSet set = new AnimatorSet();
        Animator first = all.remove(0);
        long mainDelay = first.getStartDelay();
        if (mainDelay != NO_VALUE) {
            first.setStartDelay(0);
        }
        long duration = first.getDuration();
        AnimatorSet.Builder builder = set.play(first);
        for (Animator delayed : all) {
            if (mainDelay != NO_VALUE) {
                delayed.setStartDelay(delayed.getStartDelay() - mainDelay);
            }
            builder.with(delayed);
            long adjustedDuration = delayed.getStartDelay() + delayed.getDuration();
            if (duration < adjustedDuration)
                duration = adjustedDuration;
        }
        if (callback != null) {
            set.addListener(callback);
        }
        // The end time is recorded so that a later cancelPendingTransition toward the other mode
        // can compute how much of this transition remained.
        transitionEndTime = android.os.SystemClock.elapsedRealtime() + duration;
        set.start();
        return set;
    }

    /**
     * transitionSet is always cleared. For a running set: if currentMode equals the given mode,
     * the time already played is returned; otherwise the time left until transitionEndTime,
     * clamped at 0, is returned. Example: with 120 ms remaining it returns 120. A set that is null
     * or stopped returns 0.
     */
    public final long cancelPendingTransition(LayoutMode mode) {
        AnimatorSet set = transitionSet;
        transitionSet = null;
        if (set != null && set.isRunning()) {
            long duration;
            if (currentMode == mode) {
                duration = set.getCurrentPlayTime();
            }
            else {
                duration = android.os.SystemClock.elapsedRealtime();
                long endTime = transitionEndTime;
                duration = endTime > duration ? endTime - duration : 0;
            }
            set.cancel();
            transitionEndTime = 0;
            return duration;
        }
        return 0;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        PeepholeBackgroundDrawable pbd = bgDrawable;
        InterpolatedValue rv = pbd.accelerateValue;
        InterpolatedValue lv = pbd.linearValue;
        // Advances both animations to this frame; each reports whether its value moved.
        boolean lvChanged = lv.update();
        boolean rvChanged = rv.update();
        // The drawable's targetState is committed in the frame where the linear value finishes
        // moving. If the linear value is still running, the commit happens in the frame where the
        // accelerated value finishes moving instead.
        if (lv.finished) {
            if (lvChanged) {
                pbd.setState(pbd.targetState);
            }
        }
        else if (rv.finished && rvChanged) {
            pbd.setState(pbd.targetState);
        }
        boolean forceRedraw = !lv.finished || !rv.finished;
        super.dispatchDraw(canvas);
        // Redraws keep being requested for the fullscreenRect area while either value runs.
        // fullscreenRect is set in onSizeChanged, so drawing must not animate before the first
        // size is known.
        if (forceRedraw) {
            postInvalidateOnAnimation(
                    fullscreenRect.left,
                    fullscreenRect.top,
                    fullscreenRect.right,
                    fullscreenRect.bottom);
        }
    }

    /**
     * ProtoUtil.toIndex maps the state to 0 for peephole, 1 for normal or 2 for fullscreen. Any
     * other result throws.
     */
    public final ViewTransform getTransformFor(int state) {
        switch (ProtoUtil.toIndex(state)) {
            case 0:
                return peepholeTransform;
            case 1:
                return normalTransform;
            case 2:
                return fullscreenTransform;
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    @Override
    public void setCallback(StreamControls callback) {
        this.callback = callback;
    }

    @Override
    public void setFlashButtonState(FeatureState state) {
        flashState = state;
        updateFlashIcon();
    }

    /**
     * The drawable level mirrors the FeatureState ordinal for the first three values; any other
     * ordinal leaves the level as it was.
     */
    public final void updateFlashIcon() {
        if (flashButton != null) {
            switch (flashState.ordinal()) {
                case 0:
                    flashButton.getDrawable().setLevel(0);
                    break;
                case 1:
                    flashButton.getDrawable().setLevel(1);
                    break;
                case 2:
                    flashButton.getDrawable().setLevel(2);
                    break;
            }
        }
    }

    @Override
    public void setNightVisionButtonState(SwitchState state) {
        nightVisionState = state;
        updateNightVisionIcon();
    }

    /**
     * Same level mapping as updateFlashIcon, driven by the SwitchState ordinal.
     */
    public final void updateNightVisionIcon() {
        if (nightVisionButton != null) {
            switch (nightVisionState.ordinal()) {
                case 0:
                    nightVisionButton.getDrawable().setLevel(0);
                    break;
                case 1:
                    nightVisionButton.getDrawable().setLevel(1);
                    break;
                case 2:
                    nightVisionButton.getDrawable().setLevel(2);
                    break;
            }
        }
    }

    public void setReversed(boolean reversed) {
        if (reversed == this.reversed) {
            return;
        }
        this.reversed = reversed;
        Logger3.logError("Not implemented");
    }

    @Override
    public final void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);

        // Zero or negative sizes are ignored, keeping the previous geometry.
        if (newWidth > NO_VALUE && newHeight > NO_VALUE) {
            boundsRect = new Rect(0, 0, newWidth, newHeight);
            bgDrawable.setBounds(boundsRect);

            peepholeRect = new Rect();
            fullscreenRect = new Rect();
            Rect rect = new Rect();
            // All three rectangles come from the drawable after its bounds are set. If any of them
            // is missing, all three collapse to empty rects.
            if (bgDrawable.peepholeRect != null && bgDrawable.bgBounds != null && bgDrawable.circleBounds != null) {
                peepholeRect.set(bgDrawable.peepholeRect);
                fullscreenRect.set(bgDrawable.bgBounds);
                rect.set(bgDrawable.circleBounds);
            } else {
                peepholeRect.set(0, 0, 0, 0);
                fullscreenRect.set(0, 0, 0, 0);
                rect.set(0, 0, 0, 0);
            }

            // One LayoutParams object is shared by maskView and noiseView, sizing both to
            // fullscreenRect.
            LayoutParams params = new LayoutParams(fullscreenRect.width(), fullscreenRect.height(), 0);
            params.leftMargin = fullscreenRect.left;
            params.topMargin = fullscreenRect.top;
            maskView.setLayoutParams(params);
            noiseView.setLayoutParams(params);

            // The five geometry transforms are derived here from three rectangle pairs; the
            // animated transitions in updateLayout read them.
            overlayTransform = new ViewTransform(fullscreenRect, boundsRect);
            ViewTransform vt = new ViewTransform(peepholeRect, boundsRect);
            fullscreenEnterTransform = vt.transformFor(boundsRect);
            contentPeepholeTransform = vt.transformFor(fullscreenRect);
            vt = new ViewTransform(rect, boundsRect);
            contentFullscreenTransform = vt.transformFor(boundsRect);
            coverFullscreenTransform = vt.transformFor(fullscreenRect);
            // The geometry is applied immediately, without animation, and the caller's immediate
            // flag is restored afterwards.
            boolean wasImmediate = immediate;
            immediate = true;
            updateLayout();
            immediate = wasImmediate;
        }
    }

    public final LayoutParams computeLayoutParams(Rect rect) {
        // The rect's width and height are swapped when the rotation swaps them. One side is then
        // enlarged to keep the video aspect ratio, so the result covers the whole area, and it is
        // centered on the rect with possibly negative margins. Example: a 400x400 rect and 640x480
        // video give ratio 1.333 against 1.0, so w becomes 533 and h stays 400, with leftMargin =
        // centerX - 266.
        int w = rotation.swapsDimensions ? rect.height() : rect.width();
        int h = rotation.swapsDimensions ? rect.width() : rect.height();
        float actualRatio = (1f * videoWidth) / videoHeight;
        float requestedRatio = (1f * w) / h;
        if (actualRatio < requestedRatio) {
            h = (int) (w / actualRatio);
        }
        else {
            w = (int) (h * actualRatio);
        }
        LayoutParams lp = new LayoutParams(w, h, 0);
        lp.leftMargin = rect.centerX() - (w / 2);
        lp.topMargin = rect.centerY() - (h / 2);
        return lp;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // After layout, any push button whose requested state differs from the one shown is
        // re-animated with duration 0, so states set before the first size still take effect.
        super.onLayout(changed, left, top, right, bottom);

        if (this.push2ListenState != push2ListenStateShown) {
            if (push2ListenAnimator != null && push2ListenAnimator.isRunning()) {
                push2ListenAnimator.cancel();
            }
            push2ListenAnimator = animatePush2Button(push2ListenButton, push2ListenState, true);
        }
        if (push2TalkState != push2TalkStateShown) {
            if (push2TalkAnimator != null && push2TalkAnimator.isRunning()) {
                push2TalkAnimator.cancel();
            }
            push2TalkAnimator = animatePush2Button(push2TalkButton, push2TalkState, true);
        }
    }

    /**
     * callback must be a RoleController. Its fullscreen flag is written, and the change logged,
     * only when it has a video view and the value differs.
     */
    public final void setPendingFullScreen(boolean fullScreen) {
        StreamControls cb = callback;
        if (cb != null) {
            RoleController controller = (RoleController) cb;
            if (controller.videoView != null && controller.fullscreen != fullScreen) {
                controller.fullscreen = fullScreen;
                controller.debug("onVDFSQ: " + controller.fullscreen);
            }
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // When the window goes GONE, the drawable's bitmaps are released; when it becomes VISIBLE
        // again, an invalidate redraws the view.
        if (visibility == View.GONE) {
            bgDrawable.recycleBitmaps();
        }
        else if (visibility == View.VISIBLE) {
            invalidate();
        }
    }

    /**
     * The ordinal selects a slide position. 0 disables the button and slides it out by its full
     * width, with a HideOverlayAction at the end. 1 shows it disabled and slid to 6/7 of its
     * width, e.g. 120 px for a 140 px button. 2 enables it at strokeWidth. Immediate calls run in
     * 0 ms, others in 300 ms. An unknown state is logged and returns null.
     */
    public final ObjectAnimator animatePush2Button(View b, VisibilityState state, boolean immediate) {
        ObjectAnimator objectAnimator = null;
        long duration = immediate ? 0 : 300;
        switch (state.ordinal()) {
            case 0: {
                b.setEnabled(false);
                objectAnimator = ObjectAnimator.ofFloat(b, "translationX", b.getWidth());
                objectAnimator.setDuration(duration);
                objectAnimator.addListener(new HideOverlayAction(this, b));
                objectAnimator.start();
                break;
            }
            case 1: {
                push2Layout.setVisibility(View.VISIBLE);
                b.setVisibility(View.VISIBLE);
                b.setEnabled(false);
                float x = b.getWidth();
                objectAnimator = ObjectAnimator.ofFloat(b, "translationX", x * 6 / 7);
                objectAnimator.setDuration(duration);
                objectAnimator.start();
                break;
            }
            case 2: {
                push2Layout.setVisibility(View.VISIBLE);
                b.setVisibility(View.VISIBLE);
                b.setEnabled(true);
                objectAnimator = ObjectAnimator.ofFloat(b, "translationX", strokeWidth);
                objectAnimator.setDuration(duration);
                objectAnimator.start();
                break;
            }
            default: {
                Logger3.logValue(state, "Unknown state: ");
                break;
            }
        }
        return objectAnimator;
    }

    @Override
    public void setPush2ListenButtonState(VisibilityState state) {
        // Before the first size, only the requested state is stored; onLayout applies it later,
        // because the shown state still differs.
        if (this.push2ListenState != state) {
            this.push2ListenState = state;
            if (boundsRect != null) {
                if (push2ListenAnimator != null && push2ListenAnimator.isRunning()) {
                    push2ListenAnimator.cancel();
                }
                this.push2ListenAnimator = animatePush2Button(this.push2ListenButton, push2ListenState, false);
                push2ListenStateShown = push2ListenState;
            }
        }
    }

    @Override
    public void setPush2TalkButtonState(VisibilityState state) {
        // Same flow as the listen button, applied to the talk button and its own animator.
        if (this.push2TalkState != state) {
            this.push2TalkState = state;
            if (boundsRect != null) {
                if (push2TalkAnimator != null && push2TalkAnimator.isRunning()) {
                    push2TalkAnimator.cancel();
                }
                this.push2TalkAnimator = animatePush2Button(this.push2TalkButton, push2TalkState, false);
                push2TalkStateShown = push2TalkState;
            }
        }
    }

    @Override
    public void setCameraSwitchButtonState(boolean enabled) {
        cameraSwitchEnabled = enabled;
        if (switchCameraButton == null) {
            return;
        }
        // GONE rather than INVISIBLE, so a disabled button takes no space in the overlay layout.
        switchCameraButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPush2ListenButtonIcon(boolean locked) {
        // The lock flag fades the listen button's icon drawable over 300 ms.
        push2ListenIcon.fade(300, locked);
    }

}
