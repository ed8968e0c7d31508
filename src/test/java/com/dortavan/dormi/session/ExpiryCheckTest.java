package com.dortavan.dormi.session;

import static org.junit.Assert.assertEquals;

import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChildSession;
import unnamed.PeerRole;
import unnamed.PurchaseTier;

/**
 * A session whose allowance lapses while it runs drops its tier at the next check (the
 * billing store answers no allowance and no parent of the group purchased).
 */
@RunWith(RobolectricTestRunner.class)
public class ExpiryCheckTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void aLapsedAllowanceLowersTheTier() throws Exception {
        AppStart.startPaired(PeerRole.CHILD);
        AppStart.idle(500);
        ChildSession child = (ChildSession) BmApp.app.activeSession;
        // the tier the session started with while it still had its free time
        child.peersFsm.tier = PurchaseTier.FREE_WITH_ALLOWANCE;
        child.sendKeepAlive();
        assertEquals(PurchaseTier.FREE_NO_ALLOWANCE, child.peersFsm.tier);
        child.onMonitoringStopped();
        AppStart.idle(0);
    }
}
