package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's fragment: a piece of a screen that its FragmentManager2 moves through the states
 * -1 initializing, 0 attached, 1 created, 2 view created, 4 activity created, 5 started and
 * 7 resumed, calling the matching on* method on each step. Its view goes into the container with
 * containerId. Subclasses override the on* methods; those that the manager calls without a super
 * call set called.
 */
public class BaseFragment {
    /** The animations of the transaction that last showed or removed the fragment. */
    public static final class AnimationInfo {
        public int enter;
        public int exit;
        public int popEnter;
        public int popExit;
        /** The transition style of the transaction (FragmentTransaction.TRANSIT_*), 0 for none. */
        public int transitStyle;
    }

    /** Unique id of the fragment within its manager, kept across recreation. */
    public String who;
    public String tag;
    /** Id of the view the fragment's view goes into, 0 for none. */
    public int containerId;
    public int state = FragmentManager2.INITIALIZING;
    public boolean added;
    public boolean removing;
    public boolean detached;
    public boolean hidden;
    /** Set once the fragment asked for its options menu. */
    public boolean hasOptionsMenu;
    /** Whether its menu (and its children's) shows; a pager clears it on the pages not shown. */
    public boolean menuVisible = true;
    /** Set by the lifecycle methods that subclasses override without calling super. */
    public boolean called;
    public Bundle arguments;
    public View view;
    public ViewGroup container;
    /** The activity side, set while the fragment is attached. */
    public ActivityDelegate host;
    /** The manager the fragment is in, set while attached. */
    public FragmentManager2 fragmentManager;
    /** The fragment this one is a child of, or null. */
    public BaseFragment parentFragment;
    /** The manager of this fragment's own children, created on first use. */
    public FragmentManager2 childManager;
    public AnimationInfo animationInfo;
    /** Work to run when the fragment gets attached. */
    public final ArrayList preAttachTasks = new ArrayList();
    /** Counter of the requests the fragment registers with its activity. */
    public final AtomicInteger nextId = new AtomicInteger();

    /** Sets the arguments, which are saved and restored with the fragment. */
    public final void setArgs(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    /** The activity the fragment is attached to, or null. */
    public final androidx.appcompat.app.a getActivity() {
        return host == null ? null : host.activity;
    }

    public final androidx.appcompat.app.a getHostActivity() {
        return getActivity();
    }

    public final androidx.appcompat.app.a requireActivity() {
        androidx.appcompat.app.a activity = getActivity();
        if (activity == null)
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public final Context getContext() {
        return getActivity();
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final String formatString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public final String getFormattedString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    /** The manager this fragment is in. */
    public final FragmentManager2 getFragmentManager() {
        return fragmentManager;
    }

    public final FragmentManager2 getParentManager() {
        if (fragmentManager == null)
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return fragmentManager;
    }

    public final FragmentManager2 getChildManager() {
        if (childManager == null) {
            childManager = new FragmentManager2();
            if (host != null)
                childManager.attachHost(host, this);
        }
        return childManager;
    }

    public final boolean isAdded() {
        return host != null && added;
    }

    public final boolean isHidden() {
        return hidden;
    }

    /** Shows or hides the fragment's menu; the activity asks for the menu again on a change. */
    public final void setMenuVisibility(boolean visible) {
        if (menuVisible != visible) {
            menuVisible = visible;
            if (hasOptionsMenu && isAdded() && !hidden)
                host.activity.invalidateOptionsMenu();
        }
    }

    /** Whether the child manager has transactions waiting. */
    public final boolean hasPendingOperations() {
        return childManager != null && !childManager.pendingActions.isEmpty();
    }

    public final void runPendingOperations() {
        if (childManager != null)
            childManager.dispatchPending();
    }

    /** Records the animations of the transaction that changes this fragment. */
    public final void setAnimations(int enter, int exit, int popEnter, int popExit) {
        if (animationInfo == null && enter == 0 && exit == 0 && popEnter == 0 && popExit == 0)
            return;
        AnimationInfo info = ensureAnimationInfo();
        info.enter = enter;
        info.exit = exit;
        info.popEnter = popEnter;
        info.popExit = popExit;
    }

    public final void setNextTransition(int transition) {
        if (animationInfo == null && transition == 0)
            return;
        ensureAnimationInfo().transitStyle = transition;
    }

    public final AnimationInfo ensureAnimationInfo() {
        if (animationInfo == null)
            animationInfo = new AnimationInfo();
        return animationInfo;
    }

    public void startActivity(Intent intent) {
        if (host == null)
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        host.activity.startActivity(intent);
    }

    /** A result for a request this fragment started. */
    public final void deliverActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    // --- lifecycle, called by FragmentManager2; the defaults do nothing but mark the call

    public void onAttach(androidx.appcompat.app.a activity) {
        called = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        called = true;
    }

    /** The fragment's view, or null for a fragment without one. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    public void onActivityCreated() {
        called = true;
    }

    public void onRestoreState(Bundle savedInstanceState) {
        called = true;
    }

    public void onStart() {
        called = true;
    }

    public void onResume() {
        called = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
        called = true;
    }

    public void onStop() {
        called = true;
    }

    public void onDestroyView() {
        called = true;
    }

    public void onDestroy() {
        called = true;
    }

    public void onDetach() {
        called = true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // --- options menu, asked by the activity for fragments with hasOptionsMenu

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public void onDestroyOptionsMenu() {
    }
}
