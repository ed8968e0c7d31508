package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

/**
 * Adds a description of each camera it is given to a diagnostics list (kind 0).
 */
public final class CameraEntryCollector implements Consumer<CameraInfo> {
    public final List list;
    public final byte kind;

    public CameraEntryCollector(List list, byte kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void accept(CameraInfo camera) {
        HashMap entry = new HashMap();
        entry.put("id", camera.cameraId);
        entry.put("index", camera.index);
        entry.put("facing", camera.facing);
        entry.put("rotation", camera.rotation);
        entry.put("hardwareLevel", camera.hardwareLevel);
        entry.put("flash", camera.flashAvailable);
        entry.put("still", camera.supportsStill);
        entry.put("manualSensor", camera.manualSensorSupported);
        entry.put("videoSizes", camera.videoSizes);
        list.add(entry);
    }
}
