package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import com.dortavan.dormi.BmApp;

import java.util.LinkedHashMap;

/**
 * The device's cameras and whether each one is free to open. Availability is tracked (through
 * the system's availability callback) only while monitoring with video is on (enabled) or the
 * preview is shown (active). Guarded by this object.
 */
public final class CameraMonitor extends CameraManager.AvailabilityCallback {
    public static final Logger2 log = new Logger2(CameraMonitor.class);

    public final CameraManager cameraManager;
    /** Known cameras by id, in the order the system lists them. */
    public final LinkedHashMap<String, CameraInfo> cameras = new LinkedHashMap<>();
    public CameraInfo selectedCamera;
    public boolean enabled;
    public boolean active;
    /** Whether the availability callback is registered. */
    public boolean tracking;
    public final boolean supportsExternal;
    /** Whether the app may use a camera at all: permission granted and at least one camera. */
    public boolean canUse;

    public CameraMonitor() {
        final PackageManager pm = BmApp.app.getPackageManager();
        cameraManager = (CameraManager) BmApp.app.getSystemService(Context.CAMERA_SERVICE);
        supportsExternal = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_EXTERNAL);
        try {
            final String[] ids = cameraManager.getCameraIdList();
            for (int i = 0; i < ids.length; i++) {
                cameras.put(ids[i], CameraInfo.fromCharacteristics(ids[i], cameraManager.getCameraCharacteristics(ids[i]), i));
            }
        } catch (CameraAccessException | RuntimeException e) {
            log.warn("camera list not available", e);
        }
        updateCameraState();
    }

    /** Starts or stops tracking to match enabled / active and the camera permission. */
    public final synchronized void updateCameraState() {
        canUse = !cameras.isEmpty()
                && BmApp.app.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        final boolean track = canUse && (enabled || active);
        if (track == tracking) {
            return;
        }
        if (track) {
            cameraManager.registerAvailabilityCallback(this, BmApp.uiHandler);
        } else {
            cameraManager.unregisterAvailabilityCallback(this);
        }
        tracking = track;
        // The camera thread opens a camera only while availability is tracked, since only then
        // are the cameras' sensorFlag values current.
        CameraController.initialized = track;
    }

    /**
     * The camera chosen in the settings (by index), else the first back camera, else the first
     * one; null without cameras.
     */
    public final synchronized CameraInfo getSelectedCamera() {
        if (selectedCamera == null) {
            final Integer wanted = BmApp.settings.cameraId;
            CameraInfo back = null;
            CameraInfo first = null;
            for (CameraInfo info : cameras.values()) {
                if (wanted != null && info.index == wanted) {
                    selectedCamera = info;
                    return info;
                }
                if (first == null) {
                    first = info;
                }
                if (back == null && info.facing == Codec.BACK) {
                    back = info;
                }
            }
            selectedCamera = back != null ? back : first;
        }
        return selectedCamera;
    }

    @Override
    public final void onCameraAvailable(String cameraId) {
        setAvailable(cameraId, true);
    }

    @Override
    public final void onCameraUnavailable(String cameraId) {
        setAvailable(cameraId, false);
    }

    /** Records whether the camera is free to open; a camera seen first now is added. */
    public final synchronized void setAvailable(String cameraId, boolean available) {
        CameraInfo info = cameras.get(cameraId);
        if (info == null) {
            try {
                info = CameraInfo.fromCharacteristics(cameraId, cameraManager.getCameraCharacteristics(cameraId), cameras.size());
            } catch (CameraAccessException | RuntimeException e) {
                log.warn("camera " + cameraId + " not readable", e);
                return;
            }
            cameras.put(cameraId, info);
        }
        synchronized (info) {
            info.sensorFlag = available;
        }
    }
}
