/*
 * FlatTable with three slots, each with its own DispatchFunction id 2, 3 or 4. Monitoring state
 * starts STOPPED, device mode starts from the saved last mode, and the noise flag starts false.
 */
package unnamed;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

public final class MonitoringSettings extends FlatTable {

    public final Slot monitoringState;
    public final Slot deviceMode;
    public final Slot noiseDetected;


    /**
     * Validate.isNull requires buffer to be unset at this point, so the slot array is assigned
     * only once.
     */
    public MonitoringSettings() { super(1); Slot[] s = new Slot[3]; { final DispatchFunction fn = new DispatchFunction((byte) 2); monitoringState = new Slot("monitoring_state", MonitorState.STOPPED, fn); s[0] = monitoringState; } { final DispatchFunction fn = new DispatchFunction((byte) 3); deviceMode = new Slot("device_mode", BmApp.settings.lastMode, fn); s[1] = deviceMode; } { final DispatchFunction fn = new DispatchFunction((byte) 4); noiseDetected = new Slot("noise_detected", false, fn); s[2] = noiseDetected; }        Validate.isNull(buffer);
        // Slot index order: 0 monitoring state, 1 device mode, 2 noise flag.
        buffer = s;
    }

}
