package com.dortavan.dormi.ipc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Parcel;

import com.dortavan.dormi.BmApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;

import unnamed.DormiHubStub;
import unnamed.PaidStatusBroadcaster;
import unnamed.SiblingRegistry;

/**
 * Sibling apps call the hub binder to share their pairing group and read the primary's paid
 * status; only known siblings holding BIND_HUB get through.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DormiHubServiceTest {
    private static final String TOKEN = "com.dortavan.dormi.ipc.IDormiHub";
    private static final String BIND_HUB = "com.dortavan.dormi.permission.BIND_HUB";
    private static final int DORMI2_UID = 10102;
    private static final int DORMI3_UID = 10103;
    private static final int OTHER_UID = 10104;

    private final Application app = RuntimeEnvironment.getApplication();
    private DormiHubStub hub;

    @Before
    public void setUp() {
        install("com.dortavan.dormi2", DORMI2_UID);
        install("com.dortavan.dormi3", DORMI3_UID);
        install("com.example.other", OTHER_UID);
        shadowOf(app).grantPermissions(BIND_HUB);
        // SiblingRegistry.getInstance() builds on BmApp.app, which a plain Application leaves
        // null; the registry is built on an unstarted BmApp whose base is the test application.
        SiblingRegistry.sInstance = new SiblingRegistry(unstartedBmApp());
        hub = Robolectric.setupService(DormiHubService.class).binder;
    }

    @After
    public void tearDown() {
        SiblingRegistry.sInstance = null;
        PaidStatusBroadcaster.lastStatus = 3;
    }

    @Test
    public void siblingReadsTheOtherSiblingsGroupButNotItsOwn() {
        byte[] group2 = {1, 2, 3, (byte) 0xA5};
        byte[] group3 = {9, 8, 7};

        assertEquals(0, register(DORMI2_UID, group2));
        assertEquals(0, register(DORMI3_UID, group3));
        // A group already owned by the other sibling is refused.
        assertEquals(1, register(DORMI3_UID, group2));

        List<SiblingGroupView> seenBy3 = groups(DORMI3_UID);
        assertEquals(1, seenBy3.size());
        assertArrayEquals(group2, seenBy3.get(0).bean.data);
        assertEquals("Dormi\u00B2", seenBy3.get(0).label);

        List<SiblingGroupView> seenBy2 = groups(DORMI2_UID);
        assertEquals(1, seenBy2.size());
        assertArrayEquals(group3, seenBy2.get(0).bean.data);

        // The groups survive a restart: a registry reloaded from sibling_registry_v1 has both.
        SiblingRegistry reloaded = new SiblingRegistry(unstartedBmApp());
        List<SiblingGroupView> all = reloaded.snapshot("none");
        assertEquals(2, all.size());
        assertArrayEquals(group2, all.get(0).bean.data);
        assertArrayEquals(group3, all.get(1).bean.data);
    }

    @Test
    public void refusesCallersThatAreNotSiblingsOrLackThePermission() {
        // Not a known sibling, and a uid with no package at all.
        ShadowBinder.setCallingUid(OTHER_UID);
        assertThrows(SecurityException.class, () -> transact(6, new byte[] {5}));
        assertThrows(SecurityException.class, () -> transact(5, null));
        ShadowBinder.setCallingUid(OTHER_UID + 1);
        assertThrows(SecurityException.class, () -> transact(6, new byte[] {5}));

        // A sibling without BIND_HUB.
        shadowOf(app).denyPermissions(BIND_HUB);
        ShadowBinder.setCallingUid(DORMI2_UID);
        assertThrows(SecurityException.class, () -> transact(1, null));
        assertThrows(SecurityException.class, () -> transact(6, new byte[] {5}));

        // Nothing was registered by the refused calls.
        assertEquals(0, SiblingRegistry.getInstance().snapshot("none").size());

        // With the permission the same sibling gets API version 1.
        shadowOf(app).grantPermissions(BIND_HUB);
        Parcel reply = transact(1, null);
        reply.readException();
        assertEquals(1, reply.readInt());
    }

    @Test
    public void paidStatusReplyCarriesTheBroadcastersLastStatus() {
        ShadowBinder.setCallingUid(DORMI2_UID);
        PaidStatusBroadcaster.lastStatus = 1;

        Parcel reply = transact(3, null);
        reply.readException();
        assertEquals(1, reply.readInt());
        PrimaryPaidBean bean = PrimaryPaidBean.CREATOR.createFromParcel(reply);
        assertEquals(1, bean.status);

        shadowOf(app).denyPermissions(BIND_HUB);
        assertThrows(SecurityException.class, () -> transact(3, null));
    }

    /** A BmApp whose onCreate never runs (it needs native libraries), on the test's context. */
    private BmApp unstartedBmApp() {
        BmApp bmApp = new BmApp();
        shadowOf(bmApp).callAttach(app);
        return bmApp;
    }

    private void install(String packageName, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private int register(int uid, byte[] group) {
        ShadowBinder.setCallingUid(uid);
        Parcel reply = transact(6, group);
        reply.readException();
        return reply.readInt();
    }

    private List<SiblingGroupView> groups(int uid) {
        ShadowBinder.setCallingUid(uid);
        Parcel reply = transact(5, null);
        reply.readException();
        int size = reply.readInt();
        List<SiblingGroupView> out = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            assertEquals(1, reply.readInt());
            out.add(SiblingGroupView.CREATOR.createFromParcel(reply));
        }
        return out;
    }

    /** Calls the binder as a generated proxy would: interface token first, then the arguments. */
    private Parcel transact(int code, byte[] payload) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(TOKEN);
        if (payload != null) {
            data.writeByteArray(payload);
        }
        data.setDataPosition(0);
        try {
            hub.onTransact(code, data, reply, 0);
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        } finally {
            data.recycle();
        }
        reply.setDataPosition(0);
        return reply;
    }
}
