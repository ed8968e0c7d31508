/*
 * Builds and holds Camera2 capture requests: a preview request under automatic control and, when
 * the device supports manual sensor control, a manual request whose ISO and exposure time are
 * picked by index from two ladders computed in the constructor. Each ladder spaces its values
 * geometrically between its limits, roughly 10% apart. createRequests creates stillBuilder and the
 * starting indexes, so it must run before any outside call to applyExposure, which rebuilds
 * stillRequest whenever the chosen pair changes. isLongExposure reads the active flag and current
 * index, and reset clears the last-used values.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.util.Range;
import android.view.Surface;

import com.dortavan.dormi.BmApp;

import java.util.HashMap;

public final class CameraExposureController {
    public volatile boolean active = false;
    /** Whether manual exposure control is enabled (the exposure_control_enabled setting). */
    public volatile boolean enabled = BmApp.settings.exposureControlEnabled;

    public volatile CaptureRequest.Builder previewBuilder;
    public volatile CaptureRequest previewRequest;
    public volatile CaptureRequest.Builder stillBuilder;
    public volatile CaptureRequest stillRequest;
    /**
     * -1 means not chosen yet; createRequests replaces it with the middle index.
     */
    public int exposureIndex = -1;
    public int lastExposureIndex = -1;
    public int isoIndex = -1;
    public int lastIsoIndex = -1;

    public final Long[] exposureTimesNs;
    public final Integer[] isoValues;
    public final Slot callbackHolder = new Slot((byte) 1);
    public boolean isFpsRangeSupported;
    public boolean isSlowMotion;

    /**
     * Long.MAX_VALUE here and -1 below are the unset values that reset restores.
     */
    public long frameWaitNanos = Long.MAX_VALUE;
    public double lastEvValue = -1;

    static {
        new Logger2(CameraExposureController.class);
    }

    public CameraExposureController(CameraInfo info, boolean slowMotion) {
        if (info.manualSensorSupported) {
            isFpsRangeSupported = true;
            isSlowMotion = slowMotion;
            //initialize exposure index
            Range<Long> exposureTimeRange = info.exposureTimeRange;
            // Without a reported range the ladder spans 33333333 to 1000000000 ns.
            if (exposureTimeRange == null) {
                exposureTimeRange = new Range<>(33333333L, 1000000000L);
            }
            //shrink the range to the supported ranges
            long exposureTimeMin = Math.max(
                    exposureTimeRange.getLower()
                    , 33333333L);
            // Together with the line above, this clips the device range into 33333333 to
            // 1000000000 ns.
            long exposureTimeMax = Math.min(
                    exposureTimeRange.getUpper()
                    , 1000000000L);
            //calculate number of steps (powers of 1.1)
            //EVs (exposure values) grow exponentially between min and max
            int numberOfSteps = (int) Math.ceil(
                    Math.log((double) exposureTimeMax / exposureTimeMin) / Math.log(1.1));
            // Steps are ceil(ln(max/min)/ln 1.1); for the full span that is ceil(ln 30/0.0953) =
            // ceil(35.7) = 36, giving 37 entries. At least two entries are kept, so index 0 holds
            // min and the last index holds max even when min equals max.
            exposureTimesNs = new Long[Math.max(2, numberOfSteps + 1)];
            for (int i=0; i<exposureTimesNs.length; i++) {
                exposureTimesNs[i] = (long) interpolatedValue(
                        exposureTimesNs.length
                        , i, exposureTimeMin, exposureTimeMax);
            }
            // The ISO ladder uses the same rule, unclipped, with a default of 100 to 800: ceil(ln
            // 8/ln 1.1) = 22, plus one gives 23 values.
            Range<Integer> isoRange = info.isoRange;
            if (isoRange == null) {
                isoRange = new Range<>(100, 800);
            }
            int sensitivityMin = isoRange.getLower();
            int sensitivityMax = isoRange.getUpper();
            int exposureRange = (int) Math.ceil(
                    Math.log((double) sensitivityMax / sensitivityMin) / Math.log(1.1)) + 1;
            isoValues = new Integer[Math.max(2, exposureRange)];
            for (int i=0; i<isoValues.length; i++) {
                isoValues[i] = (int) interpolatedValue(
                        isoValues.length, i, sensitivityMin, sensitivityMax);
            }
        } else {
            isFpsRangeSupported = false;
            isSlowMotion = false;
            exposureTimesNs = null;
            isoValues = null;
        }
    }

    /**
     * Counts the 10% steps between two values, rounded to nearest: 100 to 121 gives ln 1.21/ln 1.1
     * = 2.
     */
    public static int stepsBetween(double low, double high) {
        return (int) Math.round((Math.log(high) - Math.log(low))
                / Math.log(1.1));
    }

    /**
     * Returns min at step 0 and max at the last step; in between, min*(max/min)^(step/(total-1)),
     * written through powers of 2. Example: total 3, step 1, 100 to 400 gives 100*4^0.5 = 200.
     */
    public static double interpolatedValue(
            int totalSteps, int currentStep, long minValue, long maxValue) {
        if (currentStep == 0) {
            return minValue;
        }
        if (currentStep == (totalSteps-1)) {
            return maxValue;
        }
        //interpolate between min and max along exponential value curve
        double percent = ((double) currentStep) / ((double) (totalSteps-1));
        double multiplier = minValue * Math.pow(2.0
                        , Math.log(((double) maxValue) / ((double) minValue))
                                * percent
                                / Math.log(2.0)
        );
        return multiplier;
    }

    /**
     * Recursive binary search over an ascending array within [low, high]: returns an exact match,
     * otherwise the first index holding a larger value, or high when the value exceeds all.
     * Example: [100,200,400], value 250, range 0..2 checks index 1, moves to 2..2 and returns 2.
     */
    public static int indexOfIso(Integer[] values, int value, int low, int high) {
        if (low == high) {
            return low;
        }
        int index = (low + high) / 2;
        if (value == values[index]) {
            return index;
        }
        return (value > values[index])
                ? indexOfIso(values, value, index+1, high)
                : indexOfIso(values, value, low, index);
    }

    /**
     * Same search as indexOfIso, over the exposure-time ladder.
     */
    public static int indexOfExposure(Long[] values, long value, int low, int high) {
        if (low == high) {
            return low;
        }
        int index = (low + high) / 2;
        if (value == values[index]) {
            return index;
        }
        return (value > values[index])
                ? indexOfExposure(values, value, index+1, high)
                : indexOfExposure(values, value, low, index);
    }

    /**
     * Packs one ladder entry as a map: its value, "idx" as index over last index (index 3 of 10
     * entries gives "3/9"), and the starting index.
     */
    public static HashMap<String, Object> describeEntry(Object[] values, int index, int startIndex) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("value", values[index]);
        map.put("idx", index + "/" + (values.length-1));
        map.put("startIdx", startIndex);
        return map;
    }

    public final void createRequests(CameraInfo info, CameraDevice cameraDevice, Surface target,
                        boolean torch) throws CameraAccessException {
        // The preview request uses the record template with automatic control, face detection off
        // where supported, and the torch setting.
        previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
        previewBuilder.set(CaptureRequest.CONTROL_MODE,
                CaptureRequest.CONTROL_MODE_AUTO);
        if (info.faceDetectOffSupported) {
            previewBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE,
                    CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF);
        }
        previewBuilder.set(CaptureRequest.FLASH_MODE, torch
                ? CaptureRequest.FLASH_MODE_TORCH
                : CaptureRequest.FLASH_MODE_OFF);
        previewBuilder.addTarget(target);
        previewRequest = previewBuilder.build();

        // The manual request is built only with manual sensor support; otherwise stillBuilder
        // stays null, and applyExposure must not be called.
        if (isFpsRangeSupported) {
            stillBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_MANUAL);
            stillBuilder.set(CaptureRequest.CONTROL_MODE,
                    CaptureRequest.CONTROL_MODE_AUTO);
            // Auto exposure and white balance are off, so the sensor values set in applyExposure
            // take effect, while focus stays continuous.
            stillBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_OFF);
            stillBuilder.set(CaptureRequest.CONTROL_AWB_MODE,
                    CaptureRequest.CONTROL_AWB_MODE_OFF);
            stillBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
            if (info.hasNoiseReduction) {
                stillBuilder.set(CaptureRequest.NOISE_REDUCTION_MODE,
                        CaptureRequest.NOISE_REDUCTION_MODE_HIGH_QUALITY);
            }
            if (info.faceDetectOffSupported) {
                stillBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE,
                        CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF);
            }
            stillBuilder.set(CaptureRequest.FLASH_MODE, torch
                    ? CaptureRequest.FLASH_MODE_TORCH
                    : CaptureRequest.FLASH_MODE_OFF);
            stillBuilder.addTarget(target);
            //iso, exposure
            if (isoIndex == -1) {
                isoIndex = isoValues.length / 2; //lazy initialize to the mid value by default
            }
            lastIsoIndex = isoIndex;
            if (exposureIndex == -1) {
                exposureIndex = exposureTimesNs.length / 2; //lazy initialize to the mid value by default
            }
            lastExposureIndex = exposureIndex;
            // Clearing stillRequest defeats applyExposure's early return, so a fresh request is
            // built from the new builder even when the indexes are unchanged.
            stillRequest = null;
            applyExposure(isoIndex, exposureIndex);
        }
    }

    /**
     * Determines whether the current exposure counts as a long one.
     *
     * @param isMonitoring if true, use the lower threshold
     */
    public final boolean isLongExposure(boolean isMonitoring) {
        // An inactive controller or an unset exposure never counts as long.
        if (!active) {
            return false;
        }
        if (exposureIndex == -1) {
            return false;
        }
        long exposureTime = exposureTimesNs[exposureIndex];
        // Thresholds are 100 ms while monitoring and 250 ms otherwise, compared against the
        // current ladder entry in nanoseconds.
        return exposureTime >= (isMonitoring
                ? 100000000L
                : 250000000L);
    }

    /**
     * Resets exposure vars and frame timer to initial.
     */
    public final void reset() {
        // Only an active controller is reset; the current iso and exposure indexes are kept, so
        // the next createRequests reuses them.
        if (active) {
            active = false;
            lastIsoIndex = -1;
            lastExposureIndex = -1;
            lastEvValue = -1;
            frameWaitNanos = Long.MAX_VALUE;
        }
    }

    public final void applyExposure(int iso, int exposure) {
        // Skips the rebuild when the same pair is already in a built request.
        if (isoIndex == iso && exposureIndex == exposure && stillRequest != null) {
            return;
        }
        isoIndex = iso;
        exposureIndex = exposure;
        stillBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, isoValues[isoIndex]);
        stillBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, exposureTimesNs[exposureIndex]);
        // Frame duration equals exposure time, so each frame lasts as long as its exposure; a
        // 1000000000 ns exposure gives one frame per second.
        stillBuilder.set(CaptureRequest.SENSOR_FRAME_DURATION, exposureTimesNs[exposureIndex]);
        stillRequest = stillBuilder.build();
    }
}
