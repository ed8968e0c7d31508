/*
 * Captures one camera's Camera2 characteristics as public fields, built through
 * fromCharacteristics or, for cameras that cannot be used normally, through the short placeholder
 * constructor. For each PriorityLevel, fromCharacteristics picks the video output size whose pixel
 * count is nearest that level's pixelCount, preferring sizes whose aspect ratio is within 0.1 of
 * the sensor's active array. It then pairs that size with a preview size of the same shape that is
 * at least as large. manualSensorSupported is never passed in; the full constructor derives it
 * from the ISO and exposure ranges.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaCodec;
import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;

/**
 * Snapshot of one camera's characteristics. The size maps are keyed by PriorityLevel, and the range
 * fields are null when the device does not report them.
 */
public final class CameraInfo {
    public final String cameraId;
    public final Integer hardwareLevel;
    public final int index;
    public final boolean supportsStill;
    public final boolean hasCapabilities;
    public final Codec facing;
    public final Rotation rotation;
    public final boolean flashAvailable;

    /**
     * Both maps are keyed by PriorityLevel. They hold an entry for every level only when the
     * camera reported both video and preview sizes; otherwise they stay empty.
     */
    public final EnumMap previewSizes;
    public final EnumMap videoSizes;

    /**
     * Supported ISO range.
     */
    public final Range isoRange;

    /**
     * The maximum sensitivity supported by the camera's analog gain
     */
    public final Integer maxAnalogSensitivity;

    /**
     * Support exposure time in ns.
     */
    public final Range exposureTimeRange;

    /**
     * Supported ISO boost values.
     */
    public final Range postRawBoostRange;

    /**
     * Whether high-quality noise reduction is supported.
     */
    public final boolean hasNoiseReduction;

    public final boolean faceDetectOffSupported;

    /**
     * Whether can set ISO, exposure time, etc
     */
    public final boolean manualSensorSupported;

    public long lastUpdateTime = 0;

    public boolean sensorFlag;

    public CameraInfo(final String cameraId, final Integer hardwareLevel, final int index, final boolean supportsStill, final boolean hasCapabilities,
               final Codec facing, final Rotation rotation, final boolean flashAvailable, final EnumMap previewSizes,
               final EnumMap videoSizes, final Range isoRange, final Integer maxAnalogSensitivity,
               final Range exposureTimeRange, final Range postRawBoostRange,
               final boolean hasNoiseReduction, final boolean faceDetectOffSupported) {
        this.cameraId = cameraId;
        this.hardwareLevel = hardwareLevel;
        this.index = index;
        this.supportsStill = supportsStill;
        this.hasCapabilities = hasCapabilities;
        this.facing = facing;
        this.rotation = rotation;
        this.flashAvailable = flashAvailable;

        this.previewSizes = previewSizes;
        this.videoSizes = videoSizes;
        this.isoRange = isoRange;

        this.maxAnalogSensitivity = maxAnalogSensitivity;
        this.exposureTimeRange = exposureTimeRange;
        this.postRawBoostRange = postRawBoostRange;

        this.hasNoiseReduction = hasNoiseReduction;
        this.faceDetectOffSupported = faceDetectOffSupported;

        // True only when both the exposure range and the ISO range were reported, so the
        // placeholder constructor always yields false.
        this.manualSensorSupported = (exposureTimeRange != null && isoRange != null);
    }

    /**
     * Placeholder for a camera that is not usable normally: no hardware level, facing OTHER,
     * ROT_0, no flash, empty size maps, null ranges, and hasCapabilities false.
     */
    public CameraInfo(final String cameraId, final boolean supportsStill, final int index) {
        this(cameraId, null, index, supportsStill, false, Codec.OTHER, Rotation.ROT_0, false, new EnumMap(PriorityLevel.class),
                new EnumMap(PriorityLevel.class), null, null, null, null, false, false);
    }

    @Override
    public final String toString() {
        return "";
    }

    /**
     * Returns the placeholder early when the backward-compatible capability is absent. Otherwise
     * it reads facing, orientation, flash and sizes, fills both size maps per PriorityLevel, and
     * reads the manual sensor ranges.
     */
    public static CameraInfo fromCharacteristics(final String cameraId, final CameraCharacteristics chars, final int index) {
        final int[] supportedCaps = chars.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        // Not final because it is also cleared below when no video or preview sizes are reported.
        boolean hasCapabilities = IntArrays.contains(supportedCaps, CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE);

        if (!hasCapabilities) {
            return new CameraInfo(cameraId, true, index);
        }

        final Integer hardwareLevel = chars.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

        final Codec facing;
        final int facingVal = chars.get(CameraCharacteristics.LENS_FACING);
        if (facingVal == CameraCharacteristics.LENS_FACING_FRONT) {
            facing = Codec.FRONT;
        } else if (facingVal == CameraCharacteristics.LENS_FACING_BACK) {
            facing = Codec.BACK;
        } else {
            facing = Codec.OTHER;
        }

        // Rotation.fromDegrees converts the sensor orientation reported in degrees.
        final Rotation rotation = Rotation.fromDegrees(chars.get(CameraCharacteristics.SENSOR_ORIENTATION));

        final boolean flashAvailable = chars.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);

        final Rect activeSize = chars.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // Reference ratio for size matching. For example, a 4000x3000 active array gives 1.333, so
        // a 1920x1080 size (ratio 1.778) is 0.44 away and fails the 0.1 test below.
        final float sensorRatio = (float) activeSize.width() / (float) activeSize.height();

        final StreamConfigurationMap scalerMap = chars.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // Output sizes for MediaCodec surfaces serve as the video candidates; SurfaceTexture sizes
        // serve as the preview candidates.
        final Size[] videoSizes = scalerMap.getOutputSizes(MediaCodec.class);

        final Size[] previewSizes = scalerMap.getOutputSizes(SurfaceTexture.class);
        final EnumMap previews = new EnumMap(PriorityLevel.class);
        final EnumMap videos = new EnumMap(PriorityLevel.class);

        if (videoSizes != null && videoSizes.length != 0 && previewSizes != null && previewSizes.length != 0) {
            for (final PriorityLevel size : PriorityLevel.values()) {
                Size origSize = null;
                // Holds the pixel count of the current best size, not a difference. Starting at
                // Float.MAX_VALUE lets the first candidate inside the ratio test win.
                float origMinDiff = Float.MAX_VALUE;

                for (final Size s : videoSizes) {
                    final float realPixels = (float) s.getWidth() * (float) s.getHeight();
                    final float sensorRatio2 = (float) s.getWidth() / (float) s.getHeight();

                    // Keeps a candidate when its ratio is within 0.1 of the sensor's and its pixel
                    // count is closer to the level's pixelCount than the current best. With a 4:3
                    // sensor, only 4:3-like sizes can pass here.
                    if (Math.abs(sensorRatio2 - sensorRatio) < 0.1F
                            && Math.abs(realPixels - size.pixelCount) < Math.abs(origMinDiff - size.pixelCount)) {
                        origMinDiff = realPixels;
                        origSize = s;
                    }
                }

                if (origSize == null) {
                    // no size with the sensor's aspect ratio, take the closest pixel count
                    for (final Size s : videoSizes) {
                        final float realPixels = (float) s.getWidth() * (float) s.getHeight();

                        // Same nearest-pixel-count search without the ratio test. Because
                        // origMinDiff is still Float.MAX_VALUE here, the first size always passes,
                        // so a non-empty videoSizes always yields a choice.
                        if (Math.abs(realPixels - size.pixelCount) < Math.abs(origMinDiff - size.pixelCount)) {
                            origMinDiff = realPixels;
                            origSize = s;
                        }
                    }
                }

                final ArrayList<Size> previewSizesBigger = new ArrayList<>();
                final int w = origSize.getWidth(), h = origSize.getHeight();

                // is there a preview size matching the video size? just try to find something with same "looks"
                for (final Size s : previewSizes) {
                    // Integer arithmetic tests for the same shape. For a 1280x720 video, a
                    // 1920x1080 preview gives 720*1920/1280 = 1080 and matches. A 1440x1080
                    // preview gives 810 and does not.
                    if (s.getHeight() == h * s.getWidth() / w && s.getWidth() >= w && s.getHeight() >= h) {
                        previewSizesBigger.add(s);
                    }
                }

                final Size previewMatchingOrSlightlyBigger;
                if (!previewSizesBigger.isEmpty()) {
                    // Among same-shaped previews at least as large as the video, takes the minimum
                    // under SizeComparator.
                    previewMatchingOrSlightlyBigger = (Size) Collections.min(previewSizesBigger, new SizeComparator((byte) 0));
                } else {
                    for (final Size s : previewSizes) {
                        if (s.getWidth() >= w && s.getHeight() >= h) {
                            previewSizesBigger.add(s);
                        }
                    }
                    // Second pass, ignoring shape: any preview at least as large in both
                    // dimensions.
                    if (!previewSizesBigger.isEmpty()) {
                        previewMatchingOrSlightlyBigger = (Size) Collections.min(previewSizesBigger, new SizeComparator((byte) 0));
                    } else {
                        // No preview is large enough, so the first reported preview size is used.
                        previewMatchingOrSlightlyBigger = previewSizes[0];
                    }
                }

                videos.put(size, origSize);
                // Every PriorityLevel gets both a video and a preview entry whenever this branch
                // runs.
                previews.put(size, previewMatchingOrSlightlyBigger);
            }
        } else {
            // unusual device without video capabilities
            hasCapabilities = false;
        }

        // Manual sensor capabilities
        final Range isoRange = chars.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);

        final Integer maxAnalogSens = chars.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY);

        final Range exposureRange = chars.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
        final Range postRawRange = chars.get(CameraCharacteristics.CONTROL_POST_RAW_SENSITIVITY_BOOST_RANGE);

        final boolean hasFaceDetectOff = IntArrays.contains(chars.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES), CameraMetadata.STATISTICS_FACE_DETECT_MODE_OFF);
        final boolean hasNoiseReduction = IntArrays.contains(chars.get(CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES), CameraMetadata.NOISE_REDUCTION_MODE_HIGH_QUALITY);

        // supportsStill is always true on this path; only the placeholder path lets the caller
        // choose it.
        return new CameraInfo(cameraId, hardwareLevel, index, true, hasCapabilities, facing
                , rotation, flashAvailable, previews, videos, isoRange, maxAnalogSens, exposureRange, postRawRange, hasNoiseReduction, hasFaceDetectOff);
    }
}
