package androidx.appcompat.app;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import unnamed.ActionBarCompat;
import unnamed.ActivityDelegate;
import unnamed.BaseFragment;
import unnamed.FragmentManager2;
import unnamed.PurchaseUpdate;

/**
 * Shrunk AppCompatActivity, built on the app's ComponentActivity (PurchaseUpdate), which owns the
 * lifecycle, saved state, view-model store, context listeners and back dispatcher. This class adds
 * the fragment host, the AppCompat delegate, the toolbar action bar and the fragments' menus.
 */
public class a extends PurchaseUpdate {
    /**
     * The fragment host; its dispatcher is the activity's fragment manager, which follows the
     * activity's lifecycle from here on (so it exists before onCreate restores the fragments).
     */
    public final ActivityDelegate fragmentHost = new ActivityDelegate(this);
    public d delegate;
    public ActionBarCompat actionBar;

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

    /** The content view is set: the delegate learns its content parent. */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (delegate != null)
            delegate.J = findViewById(android.R.id.content);
    }

    @Override
    public void onDestroy() {
        if (delegate != null)
            delegate.onDestroy();
        super.onDestroy();
    }

    /**
     * The added, shown fragments that asked for an options menu and show it, and so on among the
     * children of each added, shown fragment whose menu shows, as AndroidX asks them.
     */
    public final ArrayList<BaseFragment> menuFragments() {
        ArrayList<BaseFragment> result = new ArrayList<>();
        addMenuFragments(l0(), result);
        return result;
    }

    private static void addMenuFragments(FragmentManager2 manager, ArrayList<BaseFragment> result) {
        for (BaseFragment fragment : manager.fragmentStore.added) {
            if (fragment.hidden || !fragment.menuVisible)
                continue;
            if (fragment.hasOptionsMenu)
                result.add(fragment);
            if (fragment.childManager != null)
                addMenuFragments(fragment.childManager, result);
        }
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
}
