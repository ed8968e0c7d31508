package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.UUID;

/**
 * The fragment manager of an activity (no parent) or of a fragment's children. It keeps the
 * fragments (fragmentStore) and the back stack, runs the committed transactions, and moves each
 * fragment through its states as far as the host allows: -1 initializing, 0 attached, 1 created,
 * 2 view created, 4 activity created, 5 started, 7 resumed. The activity's manager follows the
 * activity's lifecycle through activity lifecycle callbacks; a child manager follows its parent
 * fragment. The state of all fragments and of the back stack is saved with the activity and
 * restored when it is recreated.
 */
public final class FragmentManager2 implements Application.ActivityLifecycleCallbacks {
    public static final int INITIALIZING = -1;
    public static final int ATTACHED = 0;
    public static final int CREATED = 1;
    public static final int VIEW_CREATED = 2;
    public static final int ACTIVITY_CREATED = 4;
    public static final int STARTED = 5;
    public static final int RESUMED = 7;

    /** Key of the manager's state in the activity's saved state. */
    public static final String SAVED_STATE_KEY = "android:support:fragments";

    public final FragmentStore fragmentStore = new FragmentStore();
    /** The committed entries kept for popping, oldest first. */
    public final ArrayList backStack = new ArrayList();
    /** Requests launched for a fragment and still waiting for their result, oldest first. */
    public final ArrayDeque launchedFragments = new ArrayDeque();
    public final ArrayList<BackStackEntry> pendingActions = new ArrayList<>();
    public final StateHolder lifecycleCallbacks = new StateHolder(this);
    public final Runnable execCommit = new Runnable() {
        @Override
        public void run() {
            dispatchPending();
        }
    };

    /** Pops the back stack on a back press while the activity's manager has entries. */
    public ListenerRegistry2 backCallback;
    /** The host activity's callbacks; null until attachHost. */
    public ActivityDelegate host;
    /** The fragment whose children this manager holds, or null for the activity's manager. */
    public BaseFragment parentFragment;
    /** The state the fragments may reach. */
    public int curState = INITIALIZING;
    /** Set once the host saved its state, until it starts again. */
    public boolean stateSaved;
    public boolean destroyed;
    public boolean executingActions;
    /** Set when a fragment with a menu came or went; the activity asks for its menu again. */
    public boolean needMenuInvalidate;

    /** Logging of the fragment machinery, by android.util.Log level. */
    public static boolean isLoggable(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    /**
     * Binds the manager to its host. The activity's manager also starts following the
     * activity's lifecycle.
     */
    public final void attachHost(ActivityDelegate host, BaseFragment parent) {
        if (this.host != null) {
            throw new IllegalStateException("Already attached");
        }
        this.host = host;
        this.parentFragment = parent;
        if (parent == null) {
            host.activity.registerActivityLifecycleCallbacks(this);
            backCallback = new ListenerRegistry2(this);
            host.activity.getOnBackPressedDispatcher().b(backCallback);
            // The fragments go with the activity's saved state, and come back once it is
            // restored, before the activity's onCreate builds its views.
            host.activity.getSavedStateRegistry().registerProvider(SAVED_STATE_KEY, this::saveAllState);
            host.activity.contextHelper.listeners.add((ResultCallback2) owner ->
                    restoreAllState(owner.getSavedStateRegistry().consumeRestoredState(SAVED_STATE_KEY)));
        }
    }

    /** The back callback is enabled exactly while there is an entry to pop. */
    public final void updateBackCallback() {
        if (backCallback == null) {
            return;
        }
        boolean enabled = !backStack.isEmpty();
        if (backCallback.isActive != enabled) {
            backCallback.isActive = enabled;
            if (backCallback.listener != null) {
                backCallback.listener.invoke();
            }
        }
    }

    // --- lookups

    public final BaseFragment findByTag(String tag) {
        if (tag == null) {
            return null;
        }
        ArrayList<BaseFragment> added = fragmentStore.added;
        for (int i = added.size() - 1; i >= 0; i--) {
            BaseFragment fragment = added.get(i);
            if (tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        for (BaseFragment fragment : fragmentStore.active.values()) {
            if (tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    /** The fragment shown in the container with this id, the last added first. */
    public final BaseFragment findById(int id) {
        ArrayList<BaseFragment> added = fragmentStore.added;
        for (int i = added.size() - 1; i >= 0; i--) {
            BaseFragment fragment = added.get(i);
            if (fragment.containerId == id) {
                return fragment;
            }
        }
        for (BaseFragment fragment : fragmentStore.active.values()) {
            if (fragment.containerId == id) {
                return fragment;
            }
        }
        return null;
    }

    /** True for the activity's manager, and for a child manager while its parent is added. */
    public final boolean isParentAdded() {
        return parentFragment == null || parentFragment.isAdded();
    }

    /**
     * Factory of the container controllers of this manager's fragments: a child manager uses the
     * one of the activity's manager.
     */
    public final FragmentManager2 getEffectsFactory() {
        return parentFragment != null ? parentFragment.fragmentManager.getEffectsFactory() : this;
    }

    /**
     * Offers a picked options menu item to the added fragments that show a menu, and to their
     * children, until one handles it.
     */
    public final boolean onItemSelected(MenuItem item) {
        for (BaseFragment fragment : new ArrayList<>(fragmentStore.added)) {
            if (fragment.hidden) {
                continue;
            }
            if (fragment.hasOptionsMenu && fragment.onOptionsItemSelected(item)) {
                return true;
            }
            if (fragment.getChildManager().onItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    // --- transactions

    public final void enqueueAction(BackStackEntry action, boolean allowStateLoss) {
        if (!allowStateLoss) {
            if (host == null) {
                if (destroyed) {
                    throw new IllegalStateException("FragmentManager has been destroyed");
                }
                throw new IllegalStateException("FragmentManager has not been attached to a host.");
            }
            if (stateSaved) {
                throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
            }
        }
        if (host == null) {
            // Dropped: the host is gone and state loss is allowed.
            return;
        }
        synchronized (pendingActions) {
            if (action.addToBackStack) {
                action.index = backStack.size() + pendingActions.size();
            }
            pendingActions.add(action);
            if (pendingActions.size() == 1) {
                host.handler.removeCallbacks(execCommit);
                host.handler.post(execCommit);
            }
        }
    }

    /** Runs the pending transactions now. Returns whether any ran. */
    public final boolean dispatchPending() {
        if (executingActions) {
            throw new IllegalStateException("FragmentManager is already executing transactions");
        }
        boolean didSomething = false;
        while (true) {
            ArrayList<BackStackEntry> actions;
            synchronized (pendingActions) {
                if (pendingActions.isEmpty()) {
                    break;
                }
                actions = new ArrayList<>(pendingActions);
                pendingActions.clear();
                if (host != null) {
                    host.handler.removeCallbacks(execCommit);
                }
            }
            for (BackStackEntry action : actions) {
                execute(action);
            }
            didSomething = true;
        }
        return didSomething;
    }

    /** Runs one transaction now, after any pending ones. */
    public final void execSingleAction(BackStackEntry action) {
        dispatchPending();
        execute(action);
    }

    private void execute(BackStackEntry action) {
        executingActions = true;
        try {
            action.expandOps(fragmentStore.added);
            action.executeOps();
            if (action.addToBackStack) {
                // After the ops ran every fragment of the entry is active and has its who.
                action.index = backStack.size();
                backStack.add(action);
                action.bumpBackStackNesting(1);
            }
        } finally {
            executingActions = false;
        }
        moveAllToState(false);
        updateBackCallback();
    }

    /**
     * Pops the last back stack entry at once, undoing its ops. Returns false when the back stack
     * is empty.
     */
    public final boolean pop() {
        dispatchPending();
        if (backStack.isEmpty()) {
            return false;
        }
        BackStackEntry entry = (BackStackEntry) backStack.remove(backStack.size() - 1);
        executingActions = true;
        try {
            entry.bumpBackStackNesting(-1);
            entry.executePopOps();
        } finally {
            executingActions = false;
        }
        moveAllToState(true);
        updateBackCallback();
        return true;
    }

    // --- fragment changes, run by the transactions

    private void makeActive(BaseFragment fragment) {
        if (fragment.who == null) {
            fragment.who = UUID.randomUUID().toString();
        }
        fragmentStore.active.put(fragment.who, fragment);
    }

    public final void addFragment(BaseFragment fragment) {
        makeActive(fragment);
        if (!fragment.detached) {
            if (fragmentStore.added.contains(fragment)) {
                throw new IllegalStateException("Fragment already added: " + fragment);
            }
            fragmentStore.added.add(fragment);
            fragment.added = true;
            fragment.removing = false;
            menuChanged(fragment);
        }
    }

    public final void removeFragment(BaseFragment fragment) {
        boolean inactive = !fragmentStore.isInBackStack(fragment);
        if (!fragment.detached || inactive) {
            fragmentStore.added.remove(fragment);
            fragment.added = false;
            fragment.removing = true;
            menuChanged(fragment);
        }
    }

    public final void hideFragment(BaseFragment fragment) {
        if (!fragment.hidden) {
            fragment.hidden = true;
            animateVisibility(fragment, FragmentState.GONE);
            menuChanged(fragment);
        }
    }

    public final void showFragment(BaseFragment fragment) {
        if (fragment.hidden) {
            fragment.hidden = false;
            animateVisibility(fragment, FragmentState.VISIBLE);
            menuChanged(fragment);
        }
    }

    public final void detachFragment(BaseFragment fragment) {
        if (!fragment.detached) {
            fragment.detached = true;
            if (fragment.added) {
                fragmentStore.added.remove(fragment);
                fragment.added = false;
                menuChanged(fragment);
            }
        }
    }

    public final void attachFragment(BaseFragment fragment) {
        if (fragment.detached) {
            fragment.detached = false;
            if (!fragment.added) {
                if (fragmentStore.added.contains(fragment)) {
                    throw new IllegalStateException("Fragment already added: " + fragment);
                }
                fragmentStore.added.add(fragment);
                fragment.added = true;
                menuChanged(fragment);
            }
        }
    }

    /** A fragment came or went: when it or one of its children shows a menu, the menu changes. */
    private void menuChanged(BaseFragment fragment) {
        if (hasMenu(fragment)) {
            needMenuInvalidate = true;
        }
    }

    private static boolean hasMenu(BaseFragment fragment) {
        if (fragment.hasOptionsMenu && fragment.menuVisible) {
            return true;
        }
        if (fragment.childManager != null) {
            for (BaseFragment child : fragment.childManager.fragmentStore.added) {
                if (hasMenu(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    // --- states

    /** The state the fragment may be in now, given the manager's state and the fragment's flags. */
    private int expectedState(BaseFragment fragment) {
        int max = curState;
        if (fragment.removing) {
            max = Math.min(max, fragmentStore.isInBackStack(fragment) ? CREATED : INITIALIZING);
        } else if (fragment.detached) {
            max = Math.min(max, CREATED);
        } else if (!fragment.added) {
            max = Math.min(max, INITIALIZING);
        }
        if (fragment.containerId != 0 && max >= VIEW_CREATED && findContainer(fragment) == null && fragment.view == null) {
            // The container is not laid out yet: the view waits until it is.
            max = Math.min(max, CREATED);
        }
        return max;
    }

    /** Moves the added fragments first, in order, then the rest of the active ones. */
    public final void moveAllToState(boolean pop) {
        for (BaseFragment fragment : new ArrayList<>(fragmentStore.added)) {
            moveToState(fragment, pop);
        }
        for (BaseFragment fragment : new ArrayList<>(fragmentStore.active.values())) {
            if (!fragment.added) {
                moveToState(fragment, pop);
            }
        }
        if (needMenuInvalidate && host != null) {
            needMenuInvalidate = false;
            host.activity.invalidateOptionsMenu();
        }
    }

    private ViewGroup findContainer(BaseFragment fragment) {
        if (fragment.container != null) {
            return fragment.container;
        }
        if (fragment.containerId == 0 || host == null) {
            return null;
        }
        View found;
        if (parentFragment != null) {
            found = parentFragment.view != null ? parentFragment.view.findViewById(fragment.containerId) : null;
        } else {
            found = host.findViewById(fragment.containerId);
        }
        return found instanceof ViewGroup ? (ViewGroup) found : null;
    }

    /** Moves one fragment, step by step, to the state it may be in now. */
    public final void moveToState(BaseFragment fragment, boolean pop) {
        int target = expectedState(fragment);
        Bundle savedState = fragmentStore.savedStates.get(fragment.who);
        while (fragment.state < target) {
            switch (fragment.state) {
                case INITIALIZING:
                    attach(fragment);
                    break;
                case ATTACHED:
                    lifecycleCallbacks.dispatchPreCreated(false);
                    fragment.onCreate(savedState);
                    fragment.state = CREATED;
                    fragment.getChildManager().dispatchStateChange(CREATED);
                    lifecycleCallbacks.dispatchCreated(false);
                    break;
                case CREATED:
                    createView(fragment, savedState, pop);
                    fragment.state = VIEW_CREATED;
                    break;
                case VIEW_CREATED:
                case 3:
                    fragment.onActivityCreated();
                    fragment.onRestoreState(savedState);
                    fragmentStore.savedStates.remove(fragment.who);
                    savedState = null;
                    fragment.state = ACTIVITY_CREATED;
                    fragment.getChildManager().dispatchStateChange(ACTIVITY_CREATED);
                    lifecycleCallbacks.dispatchActivityCreated(false);
                    break;
                case ACTIVITY_CREATED:
                    fragment.onStart();
                    fragment.state = STARTED;
                    fragment.getChildManager().dispatchStateChange(STARTED);
                    lifecycleCallbacks.dispatchStarted(false);
                    break;
                case STARTED:
                case 6:
                    fragment.onResume();
                    fragment.state = RESUMED;
                    fragment.getChildManager().dispatchStateChange(RESUMED);
                    lifecycleCallbacks.dispatchResumed(false);
                    break;
                default:
                    fragment.state++;
                    break;
            }
        }
        while (fragment.state > target) {
            switch (fragment.state) {
                case RESUMED:
                case 6:
                    fragment.getChildManager().dispatchStateChange(STARTED);
                    fragment.onPause();
                    fragment.state = STARTED;
                    lifecycleCallbacks.dispatchPaused(false);
                    break;
                case STARTED:
                    fragment.getChildManager().dispatchStateChange(ACTIVITY_CREATED);
                    fragment.onStop();
                    fragment.state = ACTIVITY_CREATED;
                    lifecycleCallbacks.dispatchStopped(false);
                    break;
                case ACTIVITY_CREATED:
                case 3:
                case VIEW_CREATED:
                    fragment.getChildManager().dispatchStateChange(CREATED);
                    destroyView(fragment, pop);
                    fragment.state = CREATED;
                    break;
                case CREATED:
                    fragment.getChildManager().dispatchStateChange(INITIALIZING);
                    fragment.onDestroy();
                    fragment.state = ATTACHED;
                    lifecycleCallbacks.dispatchDestroyed(false);
                    break;
                case ATTACHED:
                    fragment.onDetach();
                    fragment.state = INITIALIZING;
                    lifecycleCallbacks.dispatchDetached(false);
                    if (fragment.removing && !fragmentStore.isInBackStack(fragment)) {
                        // Gone for good: it leaves the manager.
                        fragmentStore.active.remove(fragment.who);
                        fragmentStore.backStackNesting.remove(fragment.who);
                        fragmentStore.savedStates.remove(fragment.who);
                        fragment.host = null;
                        fragment.fragmentManager = null;
                    }
                    break;
                default:
                    fragment.state--;
                    break;
            }
        }
    }

    private void attach(BaseFragment fragment) {
        lifecycleCallbacks.dispatchPreAttached(false);
        fragment.host = host;
        fragment.parentFragment = parentFragment;
        fragment.fragmentManager = this;
        for (Object task : fragment.preAttachTasks) {
            ((Runnable) task).run();
        }
        fragment.preAttachTasks.clear();
        FragmentManager2 children = fragment.getChildManager();
        if (children.host == null) {
            children.attachHost(host, fragment);
        }
        fragment.state = ATTACHED;
        fragment.onAttach(host.activity);
        lifecycleCallbacks.dispatchAttached(false);
    }

    private void createView(BaseFragment fragment, Bundle savedState, boolean pop) {
        ViewGroup container = findContainer(fragment);
        LayoutInflater inflater = host.activity.getLayoutInflater();
        View view = fragment.onCreateView(inflater, container, savedState);
        if (view == null) {
            return;
        }
        fragment.view = view;
        fragment.container = container;
        if (container != null) {
            container.addView(view);
            if (fragment.hidden) {
                view.setVisibility(View.GONE);
            } else {
                runEffect(fragment, container, view, FragmentState.VISIBLE, pop);
            }
        }
        fragment.onViewCreated(view);
        if (savedState != null) {
            SparseArray<Parcelable> viewState = savedState.getSparseParcelableArray("android:view_state");
            if (viewState != null) {
                view.restoreHierarchyState(viewState);
            }
        }
        lifecycleCallbacks.dispatchViewCreated(false);
    }

    private void destroyView(BaseFragment fragment, boolean pop) {
        View view = fragment.view;
        ViewGroup container = fragment.container;
        if (view != null) {
            fragment.onDestroyView();
            lifecycleCallbacks.dispatchViewDestroyed(false);
            if (container != null) {
                if (fragment.removing && !destroyed && curState > INITIALIZING && view.getVisibility() == View.VISIBLE) {
                    // The view stays in the container until its exit animation is over.
                    container.startViewTransition(view);
                    container.removeView(view);
                    runEffect(fragment, container, view, FragmentState.REMOVED, pop);
                } else {
                    container.removeView(view);
                }
            }
        }
        fragment.view = null;
        fragment.container = null;
    }

    /** Animates the view of a fragment that is shown or hidden; without a view it is only marked. */
    private void animateVisibility(BaseFragment fragment, int transit) {
        View view = fragment.view;
        if (view == null || fragment.container == null) {
            return;
        }
        if (transit == FragmentState.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        runEffect(fragment, fragment.container, view, transit, false);
    }

    /**
     * Runs the animation of one view change, if the fragment has one: the enter animation for a
     * view that appears, the exit one otherwise. The change completes, and a removed view leaves
     * its container, when the animation is over.
     */
    private void runEffect(BaseFragment fragment, ViewGroup container, View view, int transit, boolean pop) {
        Context context = host.activity;
        final FragmentState operation = new FragmentState(fragment, transit);
        final CancellationSignal signal = new CancellationSignal();
        operation.listeners.add(signal);
        final ContainerEffects effects = ContainerEffects.of(container, getEffectsFactory());
        effects.running.add(operation);
        operation.completionListeners.add(new Runnable() {
            @Override
            public void run() {
                effects.running.remove(operation);
            }
        });
        final FragmentAnimator animator = new FragmentAnimator(operation, signal);
        animator.isPop = pop;
        StateHolder animation = animator.createAnimation(context);
        boolean isHideOperation = transit == FragmentState.GONE;
        if (animation == null) {
            if (transit == FragmentState.REMOVED) {
                container.endViewTransition(view);
            } else if (isHideOperation) {
                ViewStateUtil.copyViewState(view, fragment);
            }
            animator.complete();
            return;
        }
        if (animation.payload instanceof Animation) {
            final Animation viewAnimation = (Animation) animation.payload;
            final ViewGroup parent = container;
            final View animated = view;
            final boolean applyState = isHideOperation;
            viewAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    parent.post(new Runnable() {
                        @Override
                        public void run() {
                            parent.endViewTransition(animated);
                            if (applyState) {
                                ViewStateUtil.copyViewState(animated, operation.fragment);
                            }
                            animator.complete();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
            signal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
                @Override
                public void onCancel() {
                    animated.clearAnimation();
                }
            });
            view.startAnimation(viewAnimation);
            return;
        }
        final Animator viewAnimator = (Animator) animation.holder;
        viewAnimator.setTarget(view);
        viewAnimator.addListener(new FragmentTransitionListener(container, view, isHideOperation, operation, animator));
        signal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                viewAnimator.end();
            }
        });
        viewAnimator.start();
    }

    /** Sets the manager's state and moves the fragments along. */
    public final void dispatchStateChange(int state) {
        if (state > curState) {
            stateSaved = false;
        }
        curState = state;
        if (state == INITIALIZING) {
            destroyed = true;
        }
        if (host == null) {
            return;
        }
        dispatchPending();
        moveAllToState(false);
    }

    // --- configuration events, passed to every added fragment and its children

    public final void dispatchConfigurationChanged(boolean recursive) {
        for (BaseFragment fragment : new ArrayList<>(fragmentStore.added)) {
            fragment.getChildManager().dispatchConfigurationChanged(true);
        }
    }

    public final void dispatchLowMemory(boolean recursive) {
        for (BaseFragment fragment : new ArrayList<>(fragmentStore.added)) {
            fragment.getChildManager().dispatchLowMemory(true);
        }
    }

    public final void dispatchMultiWindowModeChanged(boolean recursive) {
        for (BaseFragment fragment : new ArrayList<>(fragmentStore.added)) {
            fragment.getChildManager().dispatchMultiWindowModeChanged(true);
        }
    }

    public final void dispatchPictureInPictureModeChanged(boolean recursive) {
        for (BaseFragment fragment : new ArrayList<>(fragmentStore.added)) {
            fragment.getChildManager().dispatchPictureInPictureModeChanged(true);
        }
    }

    // --- saved state

    /**
     * Saves every active fragment (class, identity, flags, its own state, its view's state and
     * its children) and the back stack.
     */
    public final Bundle saveAllState() {
        dispatchPending();
        stateSaved = true;
        Bundle state = new Bundle();
        ArrayList<Bundle> fragments = new ArrayList<>();
        for (BaseFragment fragment : fragmentStore.active.values()) {
            if (fragment.state == INITIALIZING && !fragment.added && !fragmentStore.isInBackStack(fragment)) {
                continue;
            }
            Bundle fs = new Bundle();
            fs.putString("class", fragment.getClass().getName());
            fs.putString("who", fragment.who);
            fs.putString("tag", fragment.tag);
            fs.putInt("containerId", fragment.containerId);
            fs.putBoolean("hidden", fragment.hidden);
            fs.putBoolean("detached", fragment.detached);
            fs.putBundle("arguments", fragment.arguments);
            Bundle saved = new Bundle();
            if (fragment.state >= CREATED && fragmentStore.savedStates.get(fragment.who) == null) {
                fragment.onSaveInstanceState(saved);
                lifecycleCallbacks.dispatchSaveInstanceState(false);
                if (fragment.view != null) {
                    SparseArray<Parcelable> viewState = new SparseArray<>();
                    fragment.view.saveHierarchyState(viewState);
                    saved.putSparseParcelableArray("android:view_state", viewState);
                }
                saved.putBundle(SAVED_STATE_KEY, fragment.getChildManager().saveAllState());
            } else if (fragmentStore.savedStates.get(fragment.who) != null) {
                saved = fragmentStore.savedStates.get(fragment.who);
            }
            fs.putBundle("state", saved);
            fragments.add(fs);
        }
        state.putParcelableArrayList("active", fragments);
        ArrayList<String> added = new ArrayList<>();
        for (BaseFragment fragment : fragmentStore.added) {
            added.add(fragment.who);
        }
        state.putStringArrayList("added", added);
        BackStackState[] entries = new BackStackState[backStack.size()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new BackStackState((BackStackEntry) backStack.get(i));
        }
        state.putParcelableArray("backStack", entries);
        return state;
    }

    /** Recreates the fragments and the back stack from saveAllState's bundle. */
    public final void restoreAllState(Bundle state) {
        if (state == null) {
            return;
        }
        ArrayList<Bundle> fragments = state.getParcelableArrayList("active");
        if (fragments == null) {
            return;
        }
        for (Bundle fs : fragments) {
            BaseFragment fragment;
            try {
                Class cls = Class.forName(fs.getString("class"), false, host.activity.getClassLoader());
                fragment = (BaseFragment) cls.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Unable to instantiate fragment " + fs.getString("class"), e);
            }
            fragment.who = fs.getString("who");
            fragment.tag = fs.getString("tag");
            fragment.containerId = fs.getInt("containerId");
            fragment.hidden = fs.getBoolean("hidden");
            fragment.detached = fs.getBoolean("detached");
            Bundle arguments = fs.getBundle("arguments");
            if (arguments != null) {
                arguments.setClassLoader(host.activity.getClassLoader());
                fragment.arguments = arguments;
            }
            Bundle saved = fs.getBundle("state");
            if (saved != null) {
                saved.setClassLoader(host.activity.getClassLoader());
                fragmentStore.savedStates.put(fragment.who, saved);
            }
            fragmentStore.active.put(fragment.who, fragment);
            fragment.state = INITIALIZING;
            if (saved != null && saved.getBundle(SAVED_STATE_KEY) != null) {
                FragmentManager2 children = fragment.getChildManager();
                if (children.host == null) {
                    children.attachHost(host, fragment);
                }
                children.restoreAllState(saved.getBundle(SAVED_STATE_KEY));
            }
        }
        ArrayList<String> added = state.getStringArrayList("added");
        if (added != null) {
            for (String who : added) {
                BaseFragment fragment = fragmentStore.findActiveFragment(who);
                if (fragment == null) {
                    throw new IllegalStateException("No instantiated fragment for (" + who + ")");
                }
                fragmentStore.added.add(fragment);
                fragment.added = true;
            }
        }
        Parcelable[] entries = state.getParcelableArray("backStack");
        if (entries != null) {
            for (Parcelable entry : entries) {
                BackStackEntry restored = new BackStackEntry(this, (BackStackState) entry);
                restored.index = backStack.size();
                backStack.add(restored);
                restored.bumpBackStackNesting(1);
            }
        }
        updateBackCallback();
    }

    // --- the activity's lifecycle, for the activity's manager

    @Override
    public final void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        stateSaved = false;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        dispatchStateChange(CREATED);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityPreStarted(Activity activity) {
        stateSaved = false;
    }

    @Override
    public final void onActivityPostStarted(Activity activity) {
        dispatchStateChange(ACTIVITY_CREATED);
        dispatchStateChange(STARTED);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPostResumed(Activity activity) {
        stateSaved = false;
        dispatchStateChange(RESUMED);
    }

    @Override
    public final void onActivityPrePaused(Activity activity) {
        dispatchStateChange(STARTED);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityPreStopped(Activity activity) {
        dispatchStateChange(ACTIVITY_CREATED);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityPreDestroyed(Activity activity) {
        dispatchStateChange(INITIALIZING);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activity.unregisterActivityLifecycleCallbacks(this);
        host = null;
    }
}
