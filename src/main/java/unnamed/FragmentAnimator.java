/*
 * Resolves and loads, at most once per instance, the enter or exit animation for a fragment's view
 * change. complete ends it by removing the listener. createAnimation uses the transit (2 means
 * enter) and the pop flag to pick one of the fragment's four animation ids, then clears those ids
 * on the fragment. When no id is set, it falls back to the fragment's transition style. The
 * result, which may be null, is cached together with animationResolved, so later calls return it
 * without reloading.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.Resources;
import android.os.CancellationSignal;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class FragmentAnimator extends ComponentBinder2 {
    /**
     * Selects the pop-enter and pop-exit ids instead of enter and exit. It only has an effect if
     * set before the first createAnimation call, because the result is cached.
     */
    public boolean isPop;
    /**
     * Marks cachedAnimation as valid, since a resolved animation can legitimately be null.
     */
    public boolean animationResolved;
    public StateHolder cachedAnimation;
    /** The view change this animation belongs to. */
    public final FragmentState parentState;

    public FragmentAnimator(final FragmentState fragment, final CancellationSignal container) {
        super(fragment, container);
        this.parentState = fragment;
    }

    /**
     * The animation is over: its signal leaves the view change, which completes once no other
     * effect is running for it.
     */
    public final void complete() {
        removeListener();
    }

    public final StateHolder createAnimation(Context appContext) {
        if (!this.animationResolved) {
            final FragmentState state = (FragmentState) parentState;
            final BaseFragment fragment = state.fragment;
            final boolean isEnter = state.transit == 2;
            // A fragment without animationInfo yields style 0 and animation id 0 in every case.
            final int styleId = fragment.animationInfo == null
                    ? 0
                    : fragment.animationInfo.transitStyle;
            int animId = 0;
            if (isPop) {
                if (isEnter) {
                    animId = fragment.animationInfo == null
                            ? 0
                            : fragment.animationInfo.popEnter;
                } else {
                    animId = fragment.animationInfo == null
                            ? 0
                            : fragment.animationInfo.popExit;
                }
            } else {
                if (isEnter) {
                    animId = fragment.animationInfo == null
                            ? 0
                            : fragment.animationInfo.enter;
                } else {
                    animId = fragment.animationInfo == null
                            ? 0
                            : fragment.animationInfo.exit;
                }
            }
            // The ids are cleared on the fragment once read, so from here on the choice lives only
            // in animId.
            fragment.setAnimations(0, 0, 0, 0);
            // The visible-removing tag is cleared whether or not any animation ends up loaded.
            if (fragment.container != null && fragment.container.getTag(IdResources.visible_removing_fragment_view_tag) != null) {
                fragment.container.setTag(IdResources.visible_removing_fragment_view_tag, null);
            }
            StateHolder animation = null;
            // a container with its own layout transition gets no animation
            if (fragment.container == null || fragment.container.getLayoutTransition() == null) {
                // The style is consulted only when no explicit id is set. For example, style 4097
                // with transit 2 gives fragment_open_enter, while style 8194 on exit gives
                // fragment_close_exit.
                if (animId == 0 && styleId != 0) {
                    animId = -1;
                    switch (styleId) {
                        case 4097:
                            animId = isEnter
                                    ? FragmentAnimationIds.fragment_open_enter
                                    : FragmentAnimationIds.fragment_open_exit;
                            break;
                        case 8194:
                            animId = isEnter
                                    ? FragmentAnimationIds.fragment_close_enter
                                    : FragmentAnimationIds.fragment_close_exit;
                            break;
                        case 4099:
                            animId = isEnter
                                    ? FragmentAnimationIds.fragment_fade_enter
                                    : FragmentAnimationIds.fragment_fade_exit;
                            break;
                        // Styles 4100 and 8197 take their ids from the context theme's activity
                        // open and close animation attributes instead of fixed resources.
                        case 4100:
                            animId = isEnter
                                    ? CollectionUtils.getAttributeResourceId(appContext, android.R.attr.activityOpenEnterAnimation)
                                    : CollectionUtils.getAttributeResourceId(appContext, android.R.attr.activityOpenExitAnimation);
                            break;
                        case 8197:
                            animId = isEnter
                                    ? CollectionUtils.getAttributeResourceId(appContext, android.R.attr.activityCloseEnterAnimation)
                                    : CollectionUtils.getAttributeResourceId(appContext, android.R.attr.activityCloseExitAnimation);
                            break;
                    }
                }
                if (animId != 0) {
                    // The resource type name picks the first loader: resources of type anim are
                    // tried as view Animations, and all others go straight to the Animator
                    // inflater.
                    boolean isAnimation = "anim".equals(appContext.getResources().getResourceTypeName(animId));
                    boolean loaded = false;
                    if (isAnimation) {
                        try {
                            Animation anim = AnimationUtils.loadAnimation(appContext, animId);
                            if (anim != null) {
                                animation = new StateHolder(anim);
                            }
                            loaded = true;
                        } catch (Resources.NotFoundException th) {
                            throw th;
                        } catch (RuntimeException e) {
                            // fall back to animator
                        }
                    }
                    if (!loaded) {
                        try {
                            Animator animator = AnimatorInflater.loadAnimator(appContext, animId);
                            if (animator != null) {
                                animation = new StateHolder(animator);
                            }
                        } catch (RuntimeException e) {
                            // For an anim resource both loaders have now failed, so the Animator
                            // error is propagated. Otherwise one more attempt is made as a view
                            // Animation, and its failure propagates too.
                            if (isAnimation) {
                                throw e;
                            }
                            Animation anim = AnimationUtils.loadAnimation(appContext, animId);
                            if (anim != null) {
                                animation = new StateHolder(anim);
                            }
                        }
                    }
                }
            }
            // The result is cached even when null, so a suppressed or absent animation is not
            // looked up again.
            cachedAnimation = animation;
            animationResolved = true;
        }
        return cachedAnimation;
    }
}
