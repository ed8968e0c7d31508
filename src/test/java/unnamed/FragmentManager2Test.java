package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment machinery behind BmActivity.showScreen: FragmentManager2 on the shrunk
 * AppCompatActivity (androidx.appcompat.app.a) runs BackStackEntry transactions, moves the
 * fragments with the activity's lifecycle, pops on back and comes back after recreation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FragmentManager2Test {

    /** Test-only host: a content view holding the main container, as BmActivity's layout does. */
    public static class HostActivity extends androidx.appcompat.app.a {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(UiIds.main_container);
            setContentView(container);
        }
    }

    /** Test-only screen: a plain view, its lifecycle calls logged, a counter kept as saved state. */
    public static class Screen extends BaseFragment {
        public final List<String> log = new ArrayList<>();
        public int counter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null)
                counter = savedInstanceState.getInt("counter");
            log.add("create");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            log.add("createView");
            return new View(inflater.getContext());
        }

        @Override
        public void onResume() {
            super.onResume();
            log.add("resume");
        }

        @Override
        public void onPause() {
            super.onPause();
            log.add("pause");
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            log.add("destroyView");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            log.add("destroy");
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            outState.putInt("counter", counter);
        }
    }

    public static class OtherScreen extends Screen {
    }

    /** Test-only screen with an options menu item named after its tag. */
    public static class MenuScreen extends Screen {
        {
            hasOptionsMenu = true;
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            menu.add(tag);
        }
    }

    /** The titles of the items in the host's toolbar menu, once the pending work ran. */
    private static String menu(androidx.appcompat.widget.Toolbar toolbar) {
        idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < toolbar.getMenu().size(); i++)
            titles.add(toolbar.getMenu().getItem(i).getTitle().toString());
        return titles.toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** showScreen's transaction: replace in the main container, on the back stack when asked. */
    private static void show(FragmentManager2 fm, BaseFragment fragment, String name, boolean backStack) {
        BackStackEntry t = new BackStackEntry(fm);
        t.transition = 4099;
        t.replace(UiIds.main_container, fragment, name);
        if (backStack) {
            t.addToBackStack = true;
            t.name = name;
        }
        t.commit(false);
        idle();
    }

    private static ViewGroup container(androidx.appcompat.app.a activity) {
        return activity.findViewById(UiIds.main_container);
    }

    @Test
    public void replacedScreenComesBackOnBackPressAfterItsViewWasDestroyed() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        FragmentManager2 fm = activity.l0();
        Screen first = new Screen();
        show(fm, first, "PARENT_MAIN", false);
        assertEquals(FragmentManager2.RESUMED, first.state);
        assertSame(first.view, container(activity).getChildAt(0));
        assertEquals("[create, createView, resume]", first.log.toString());

        Screen second = new OtherScreen();
        show(fm, second, "SETTINGS", true);
        assertSame(second, fm.findByTag("SETTINGS"));
        assertSame(second, fm.findById(UiIds.main_container));
        assertEquals(1, fm.backStack.size());
        assertEquals("SETTINGS", ((BackStackEntry) fm.backStack.get(0)).name);
        assertEquals(FragmentManager2.RESUMED, second.state);
        // The replaced screen is kept by the back stack: created, but without a view.
        assertEquals(FragmentManager2.CREATED, first.state);
        assertNull(first.view);
        assertEquals("[create, createView, resume, pause, destroyView]", first.log.toString());
        assertEquals(1, container(activity).getChildCount());
        assertSame(second.view, container(activity).getChildAt(0));

        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        assertTrue(fm.backStack.isEmpty());
        assertSame(first, fm.findById(UiIds.main_container));
        assertNull(fm.findByTag("SETTINGS"));
        assertEquals(FragmentManager2.RESUMED, first.state);
        assertEquals("[create, createView, resume, pause, destroyView, createView, resume]", first.log.toString());
        // The popped screen is gone for good: destroyed, detached and out of the manager.
        assertEquals(FragmentManager2.INITIALIZING, second.state);
        assertTrue(second.log.contains("destroy"));
        assertNull(second.fragmentManager);
        assertFalse(fm.fragmentStore.active.containsValue(second));
        assertEquals(1, container(activity).getChildCount());
        assertSame(first.view, container(activity).getChildAt(0));

        // With the back stack empty, the next back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void childFragmentsMenusComeAndGoWithTheirFragments() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        androidx.appcompat.widget.Toolbar toolbar = new androidx.appcompat.widget.Toolbar(activity);
        activity.addContentView(toolbar, new ViewGroup.LayoutParams(-1, -2));
        activity.i1(toolbar);
        FragmentManager2 fm = activity.l0();
        Screen pager = new Screen();
        show(fm, pager, "PAGER", false);
        BaseFragment shown = new MenuScreen();
        BaseFragment other = new MenuScreen();
        BackStackEntry pages = new BackStackEntry(pager.getChildManager());
        pages.add(0, shown, "shown");
        pages.add(0, other, "other");
        other.menuVisible = false;
        pages.commitNow();
        assertEquals("[shown]", menu(toolbar));

        // A page that leaves takes its menu along, and one whose menu shows brings it.
        pages = new BackStackEntry(pager.getChildManager());
        pages.detach(shown);
        pages.commitNow();
        assertEquals("[]", menu(toolbar));
        other.setMenuVisibility(true);
        assertEquals("[other]", menu(toolbar));

        // A parent that is hidden, or replaced, hides its children's menus.
        BackStackEntry hide = new BackStackEntry(fm);
        hide.hide(pager);
        hide.commitNow();
        assertEquals("[]", menu(toolbar));
        BackStackEntry showAgain = new BackStackEntry(fm);
        showAgain.show(pager);
        showAgain.commitNow();
        assertEquals("[other]", menu(toolbar));
        show(fm, new OtherScreen(), "SETTINGS", true);
        assertEquals("[]", menu(toolbar));
    }

    @Test
    public void fragmentsFollowTheActivityLifecycleAndRejectCommitsAfterStateSaved() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        FragmentManager2 fm = controller.get().l0();
        Screen screen = new Screen();
        show(fm, screen, "PARENT_MAIN", false);

        controller.pause();
        assertEquals(FragmentManager2.STARTED, screen.state);
        controller.stop();
        assertEquals(FragmentManager2.ACTIVITY_CREATED, screen.state);
        controller.saveInstanceState(new Bundle());
        try {
            show(fm, new OtherScreen(), "SETTINGS", true);
            fail("commit after onSaveInstanceState must fail");
        } catch (IllegalStateException expected) {
        }
        // With state loss allowed the commit is accepted and runs once the activity is back.
        BackStackEntry t = new BackStackEntry(fm);
        Screen late = new OtherScreen();
        t.replace(UiIds.main_container, late, "SETTINGS");
        t.commit(true);
        controller.start().resume();
        idle();
        assertEquals(FragmentManager2.RESUMED, late.state);

        controller.pause().stop().destroy();
        assertEquals(FragmentManager2.INITIALIZING, late.state);
        assertTrue(late.log.contains("destroy"));
        assertNull(late.view);
    }

    @Test
    public void recreationRestoresFragmentsStateAndBackStack() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        FragmentManager2 fm = controller.get().l0();
        Screen first = new Screen();
        first.counter = 7;
        show(fm, first, "PARENT_MAIN", false);
        Screen second = new OtherScreen();
        Bundle args = new Bundle();
        args.putString("device", "crib");
        second.setArgs(args);
        second.counter = 3;
        show(fm, second, "SETTINGS", true);

        controller.recreate();
        idle();
        HostActivity activity = controller.get();
        FragmentManager2 restored = activity.l0();
        assertNotSame(fm, restored);
        BaseFragment top = restored.findById(UiIds.main_container);
        assertTrue(top instanceof OtherScreen);
        assertNotSame(second, top);
        assertEquals("SETTINGS", top.tag);
        assertEquals(second.who, top.who);
        assertEquals(3, ((Screen) top).counter);
        assertEquals("crib", top.getArguments().getString("device"));
        assertEquals(FragmentManager2.RESUMED, top.state);
        assertSame(top.view, container(activity).getChildAt(0));
        assertEquals(1, container(activity).getChildCount());
        assertEquals(1, restored.backStack.size());
        assertEquals("SETTINGS", ((BackStackEntry) restored.backStack.get(0)).name);

        // The restored back stack still pops to the first screen, with its saved state.
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        BaseFragment back = restored.findById(UiIds.main_container);
        assertTrue(back instanceof Screen && !(back instanceof OtherScreen));
        assertEquals("PARENT_MAIN", back.tag);
        assertEquals(7, ((Screen) back).counter);
        assertEquals(FragmentManager2.RESUMED, back.state);
        assertSame(back.view, container(activity).getChildAt(0));
        assertEquals(1, container(activity).getChildCount());
        assertEquals(FragmentManager2.INITIALIZING, top.state);
    }

    @Test
    public void childFragmentsTakeCommitsAgainOnceTheActivityIsBack() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        Screen parent = new Screen();
        show(controller.get().l0(), parent, "PARENT_MAIN", false);
        FragmentManager2 children = parent.getChildManager();
        controller.pause().stop();
        controller.saveInstanceState(new Bundle());
        controller.start().resume();
        idle();

        BackStackEntry t = new BackStackEntry(children);
        Screen page = new Screen();
        t.add(0, page, "page");
        t.commit(false);
        idle();
        assertEquals(FragmentManager2.RESUMED, page.state);
    }

    @Test
    public void aContainerThatLeavesTheViewTreeCanBeCollected() throws InterruptedException {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        FrameLayout pages = new FrameLayout(activity);
        ContainerEffects.of(pages, activity.l0());
        WeakReference<ViewGroup> removed = new WeakReference<>(pages);
        pages = null;
        for (int i = 0; i < 20 && removed.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(removed.get());
    }
}
