/*
 * Consumer whose work depends on type. Type 0 turns each CameraInfo into a property map appended
 * to a list. Type 1 posts a code-19 DispatchTask for each pairing context to the UI handler. Any
 * other type queues a code-25 DispatchTask on the event loop of every channel in the binding
 * server's pending set.
 */
package unnamed;

import com.dortavan.dormi.BmApp;

import io.netty.channel.Channel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.function.Consumer;

public final class TaskDispatcher implements Consumer {
    public final byte type;
    public final Object instance;

    @Override
    public final void accept(Object item) {

        switch (type) {
            case 0:
                // instance and item are cast unchecked, so the type code must match the objects
                // given to the constructor and to accept.
                LinkedList<Map<String, Object>> ll = (LinkedList<Map<String, Object>>) instance;
                CameraInfo cinfo = (CameraInfo) item;
                Map<String, Object> m = new HashMap<>();
                boolean complete = cinfo.hasCapabilities;
                m.put("id", cinfo.cameraId);
                m.put("idListIdx", cinfo.index);
                // compatible is added only for still-capable cameras, and the detailed keys only
                // when capabilities are also complete. Other cameras get just id and idListIdx.
                if (cinfo.supportsStill) {
                    m.put("compatible", complete);
                    if (complete) {
                        m.put("hwLevel", cinfo.hardwareLevel);
                        m.put("facing", cinfo.facing);
                        m.put("available", cinfo.sensorFlag);
                        m.put("rotation", (int) cinfo.rotation.degrees);
                        m.put("flash", cinfo.flashAvailable);
                        m.put("iso", cinfo.isoRange);
                        m.put("analogISO", cinfo.maxAnalogSensitivity);
                        m.put("exposure", cinfo.exposureTimeRange);
                        m.put("boost", cinfo.postRawBoostRange);
                        m.put("expCtrl", cinfo.manualSensorSupported);
                        m.put("faceOff", cinfo.faceDetectOffSupported);
                        m.put("video", cinfo.videoSizes.values());
                        m.put("preview", cinfo.previewSizes.values());
                    }
                }
                ll.add(m);
                return;
            case 1:
                PairingGroupService pgs = (PairingGroupService) instance;
                PairingContext pinf = (PairingContext) item;
                BmApp.uiHandler.post(new DispatchTask(pgs, pinf, (byte) 19));
                return;
            default:
                LocalBindingServer lbs = (LocalBindingServer) instance;

                Channel chans[];
                PairingContext link = (PairingContext) item;
                // The set is copied to an array while holding its lock. Each channel's execute
                // call then runs after the lock is released, and later changes to the set do not
                // affect this pass.
                synchronized (lbs.pendingRequests) {
                    HashSet<Channel> requests = lbs.pendingRequests;
                    Channel[] emptyArray = new Channel[0];
                    chans = requests.toArray(emptyArray);
                }
                for (Channel channel : chans) {
                    channel.eventLoop().execute(new DispatchTask(lbs, channel, (byte) 25));
                }
                return;
        }
    }

    public TaskDispatcher(Object instance, byte type) {
        this.type = type;
        this.instance = instance;
    }
}
