package com.dortavan.dormi.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;

import com.dortavan.dormi.AppLauncher;
import com.dortavan.dormi.AppStart;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import unnamed.AudioEngine;
import unnamed.AudioSink;
import unnamed.BillingState;
import unnamed.CameraController;
import unnamed.CameraMonitor;
import unnamed.CameraVideoSession;
import unnamed.CaptureMode;
import unnamed.ChildSession;
import unnamed.ConnectivityType;
import unnamed.ControlType;
import unnamed.InterfaceAddressSet;
import unnamed.MessageFactory;
import unnamed.MonitoringServiceController;
import unnamed.NetworkInterfaceInfo;
import unnamed.PeerState;
import unnamed.PriorityLevel;
import unnamed.RunState;
import unnamed.ServiceLocator;
import unnamed.SessionMessage;
import unnamed.SessionState;
import unnamed.StreamingController;
import unnamed.StreamingMode;
import unnamed.UiCallbacks;
import unnamed.UiIds;

/**
 * Live video on the child: a parent's video request starts the child's H.264 encoder and its camera
 * capture, the parent's flash control turns the torch on in the camera's capture request, and its
 * camera switch starts the encoder and capture again on the next camera.
 * The camera is Robolectric's camera2 shadow; the test plays the system's callbacks that the
 * shadows do not send (first availability, session ready and active); ShadowEncoderSurface, named
 * in robolectric.properties, gives the encoder its input surface. The outgoing video stream
 * of the media connection is a stand-in sink, the session's local server runs, and the parents'
 * combined state (a parent that takes video on a good network) is handed to the session as its
 * peer group reports it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoJobTest {

    @Rule
    public final AppStart appStart = new AppStart();

    @Test
    public void videoRequestStartsEncoderAndCameraAndFlashLightsTheTorch() throws Exception {
        addBackCamera();
        BmActivity activity = Robolectric.buildActivity(BmActivity.class).setup().get();
        idle();
        activity.findViewById(UiIds.btn_accept).performClick();
        activity.onNavItemClicked(activity.findViewById(UiIds.nav_drawer_child));
        // the child's monitoring service runs with the camera type; a camera opens at most once
        // per 5 s of uptime
        MonitoringServiceController.setVerboseLogging(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        BmApp.startupState.onCameraAvailable("0");
        ArrayList wifi = new ArrayList();
        wifi.add(new NetworkInterfaceInfo(null, "wlan0", ConnectivityType.WIFI, null, null, null, null, new ArrayList(), null, false, false));
        BmApp.app.appExecutor.currentInterfaceSet = new InterfaceAddressSet(wifi, false, false, false);
        AudioEngine.getInstance().videoSource = new AudioSink(7) {
            @Override
            public void write(byte[] frame, int offset, int length) {
            }

            @Override
            public void release() {
            }
        };

        ChildSession session = new ChildSession(BmApp.app.getStateCache());
        BmApp.app.activeSession = session;
        session.initStateMachine();
        session.stateFsm.state = BillingState.RUNNING;
        session.localServerFsm.setState(RunState.RUNNING);
        ((UiCallbacks) ServiceLocator.get(UiCallbacks.class)).onStreamQualityChanged(PriorityLevel.HIGH);
        session.peersFsm.setState(PeerState.PEERS_OK);

        UUID parentId = UUID.randomUUID();
        assertTrue(session.handleMessage(MessageFactory.streamingOnDemandRequest(parentId, (short) 3, 1, true, false, null, null)));
        idle();
        StreamingController streamer = session.childFsm;
        assertEquals(StreamingMode.SELECTED, streamer.streamingState);
        assertNotNull(streamer.encoder.codec);
        CameraVideoSession camera = (CameraVideoSession) CameraController.getInstance();
        assertEquals(CaptureMode.CAPTURE, camera.activeConfig.mode);
        await(() -> camera.captureSession != null);
        camera.cameraHandler.post(() -> camera.sessionCallback.onReady(camera.captureSession));
        await(() -> camera.cameraState == SessionState.PENDING_REQUEST);
        camera.cameraHandler.post(() -> camera.sessionCallback.onActive(camera.captureSession));
        await(() -> camera.targetConfig.mode == CaptureMode.CAPTURE);
        assertEquals(0, (int) camera.currentRequest.get(CaptureRequest.FLASH_MODE));

        session.handleMessage((SessionMessage) MessageFactory.newMessage(ControlType.CHANGE_FLASH_REQUEST).build());
        await(() -> camera.currentRequest.get(CaptureRequest.FLASH_MODE) == CaptureRequest.FLASH_MODE_TORCH);

        // the parent's camera switch: the encoder starts again, on the front camera
        session.handleMessage((SessionMessage) MessageFactory.newMessage(ControlType.CHANGE_TO_NEXT_CAMERA_REQUEST).build());
        idle();
        assertNotNull(streamer.encoder.codec);
        assertEquals("1", camera.activeConfig.cameraId);
        assertEquals(CaptureMode.CAPTURE, camera.activeConfig.mode);

        // the parent withdraws its request: the encoder stops and the camera is let go
        session.handleMessage(MessageFactory.streamingOnDemandRequest(parentId, (short) 3, 2, false, false, null, null));
        assertEquals(StreamingMode.NONE, streamer.streamingState);
        assertEquals(CaptureMode.OFF, camera.activeConfig.mode);

        // asked again, the encoder starts again on the same outgoing stream
        session.handleMessage(MessageFactory.streamingOnDemandRequest(parentId, (short) 3, 3, true, false, null, null));
        idle();
        assertNotNull(streamer.encoder.codec);
        session.handleMessage(MessageFactory.streamingOnDemandRequest(parentId, (short) 3, 4, false, false, null, null));
    }

    private static void addBackCamera() {
        AppLauncher.addBackCamera(BmApp.app);
        AppLauncher.addCamera(BmApp.app, "1", CameraCharacteristics.LENS_FACING_FRONT, false);
        shadowOf(BmApp.app).grantPermissions(Manifest.permission.CAMERA);
        // as the app found them at its start
        BmApp.settings.cameraPermissionGranted = true;
        BmApp.startupState = new CameraMonitor();
    }

    /** The camera runs on its own threads: waits up to 5 s, running the main looper meanwhile. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
