package androidx.appcompat.app;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import unnamed.ActionBarCompat;
import unnamed.ActivityDelegate;
import unnamed.BaseFragment;
import unnamed.FragmentManager2;
import unnamed.LifecycleEvent;
import unnamed.ResourceRegistry2;
import unnamed.ResultCallback2;
import unnamed.StateRegistry;

/**
 * Shrunk AppCompatActivity, built on the platform Activity: it owns the lifecycle (E), the saved
 * state registry (n.c), the back dispatcher, the view-model store, the fragment host, the
 * AppCompat delegate and the toolbar action bar that its subclasses reach through these members.
 */
public class a extends Activity {
    /** Holds the saved state registry of the activity in c. */
    public static final class SavedStateController {
        public final StateRegistry c = new StateRegistry();
    }

    public final SavedStateController n = new SavedStateController();
    /** The activity lifecycle. */
    public final androidx.lifecycle.a E = new androidx.lifecycle.a(this);
    /** Listeners added with D(), called when onCreate starts. */
    public final ArrayList<ResultCallback2> contextListeners = new ArrayList<>();
    /** Set once onCreate has started; later listeners are called at once. */
    public boolean contextAvailable;
    /** Back presses that no callback takes go to the platform activity. */
    public final androidx.activity.a backDispatcher = new androidx.activity.a(this::finishOnBack);
    /** The view-model store, closed when the activity is destroyed for good. */
    public final ResourceRegistry2 viewModelStore = new ResourceRegistry2();
    /**
     * The fragment host; its dispatcher is the activity's fragment manager, which follows the
     * activity's lifecycle from here on (so it exists before onCreate restores the fragments).
     */
    public final ActivityDelegate fragmentHost = new ActivityDelegate(this);
    public d delegate;
    public ActionBarCompat actionBar;

    /** addOnContextAvailableListener. */
    public final void D(ResultCallback2 listener) {
        contextListeners.add(listener);
        // The listeners take a ComponentActivity-typed argument that this activity is not; the
        // ones of this app do not read it.
        if (contextAvailable)
            listener.onResult(null);
    }

    /** getOnBackPressedDispatcher. */
    public final androidx.activity.a F() {
        return backDispatcher;
    }

    /** getViewModelStore. */
    public final ResourceRegistry2 N() {
        return viewModelStore;
    }

    /** The AppCompat delegate, created on first use. */
    public final b getDelegate() {
        if (delegate == null)
            delegate = new d(this, getWindow());
        return delegate;
    }

    /** getSupportActionBar: the toolbar action bar, or null before i1. */
    public final ActionBarCompat h0() {
        return actionBar;
    }

    /** setSupportActionBar: the toolbar becomes the window's action bar. */
    public final void i1(Toolbar toolbar) {
        setActionBar(toolbar);
        actionBar = toolbar == null ? null : new ActionBarCompat(getActionBar());
    }

    /** getSupportFragmentManager. */
    public final FragmentManager2 l0() {
        return fragmentHost.dispatcher;
    }

    public final void finishOnBack() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        n.c.performRestore(savedInstanceState);
        contextAvailable = true;
        for (ResultCallback2 listener : new ArrayList<>(contextListeners))
            listener.onResult(null);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 33) {
            backDispatcher.e = getOnBackInvokedDispatcher();
            backDispatcher.e(backDispatcher.g);
        }
        E.d(LifecycleEvent.ON_CREATE);
    }

    /** The content view is set: the delegate learns its content parent. */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (delegate != null)
            delegate.J = findViewById(android.R.id.content);
    }

    @Override
    public void onStart() {
        super.onStart();
        E.d(LifecycleEvent.ON_START);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        E.d(LifecycleEvent.ON_RESUME);
    }

    @Override
    public void onPause() {
        E.d(LifecycleEvent.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        E.d(LifecycleEvent.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        E.d(LifecycleEvent.ON_DESTROY);
        if (!isChangingConfigurations())
            viewModelStore.closeAll();
        if (delegate != null)
            delegate.onDestroy();
        super.onDestroy();
    }

    /** The added, shown fragments that asked for an options menu. */
    public final ArrayList<BaseFragment> menuFragments() {
        ArrayList<BaseFragment> result = new ArrayList<>();
        for (BaseFragment fragment : l0().fragmentStore.added)
            if (fragment.hasOptionsMenu && !fragment.hidden)
                result.add(fragment);
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        for (BaseFragment fragment : menuFragments())
            fragment.onCreateOptionsMenu(menu, getMenuInflater());
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        for (BaseFragment fragment : menuFragments())
            fragment.onPrepareOptionsMenu(menu);
        return true;
    }

    /** The fragments get the item first; an item none of them takes goes to the activity. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        for (BaseFragment fragment : menuFragments())
            if (fragment.onOptionsItemSelected(item))
                return true;
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        backDispatcher.d();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        n.c.performSave(outState);
    }
}
