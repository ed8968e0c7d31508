package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The navigation drawer as BmActivity drives it: Home opens the start drawer (openDrawer) or
 * closes it (closeDrawers) depending on isDrawerOpen and the start edge's lock mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrawerLayoutTest {

    /** Lets the drawer settle, frame by frame, as the view's animation would. */
    private static void settle(DrawerLayout layout) {
        for (int i = 0; i < 200; i++) {
            SystemClock.sleep(16);
            layout.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startDrawerOpensClosesAndFollowsItsLockMode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DrawerLayout layout = new DrawerLayout(activity, null, 0);
        View content = new View(activity);
        layout.addView(content, new DrawerLayoutParams(-1, -1));
        View drawer = new View(activity);
        DrawerLayoutParams params = new DrawerLayoutParams(200, -1);
        params.gravity = Gravity.START;
        layout.addView(drawer, params);
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);

        assertSame(drawer, layout.findDrawerWithGravity(Gravity.START));
        assertFalse(DrawerLayout.isDrawerOpen(drawer));
        assertEquals(-200, drawer.getLeft());

        layout.openDrawer();
        settle(layout);
        assertTrue(DrawerLayout.isDrawerOpen(drawer));
        assertEquals(0, drawer.getLeft());
        assertEquals(1f, params.onScreen, 0f);
        assertSame(drawer, layout.findOpenDrawer());

        layout.closeDrawers();
        settle(layout);
        assertFalse(DrawerLayout.isDrawerOpen(drawer));
        assertEquals(-200, drawer.getLeft());
        assertEquals(View.INVISIBLE, drawer.getVisibility());

        // Locked open: the drawer opens, and the start edge reports the lock, also by its side.
        layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, Gravity.START);
        settle(layout);
        assertTrue(DrawerLayout.isDrawerOpen(drawer));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_OPEN, layout.getDrawerLockMode(Gravity.START));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_OPEN, layout.getDrawerLockMode(Gravity.LEFT));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, layout.getDrawerLockMode(Gravity.END));
        // Locked closed: it closes again.
        layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
        settle(layout);
        assertFalse(DrawerLayout.isDrawerOpen(drawer));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, layout.getDrawerLockMode(Gravity.START));
    }
}
