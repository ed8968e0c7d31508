package unnamed;

import com.dortavan.dormi.BmApp;

/**
 * Routes boolean callbacks to one of three targets, selected by {@code mode}.
 */
public final class BooleanDispatcher implements BooleanCallback {

    public final byte mode;
    public final Object obj;

    public BooleanDispatcher(final Object obj, final byte mode) {
        this.mode = mode;
        this.obj = obj;
    }

    @Override
    public final void setActive(final boolean active) {
        switch (mode) {
            // Mode 0 ignores the value; every callback aborts the mission.
            case 0:
                final MonitoringStartMission mission = (MonitoringStartMission) obj;
                mission.abort(/*because*/"UI changed");
                break;
            case 1:
                final BmApp app = (BmApp) obj;
                final PassiveBindingManager sampler = app.eventBus;
                // switching off is only passed on while no session is active
                if (active) {
                    sampler.setEnabled2(true);
                } else if (!app.isSessionActive()) {
                    sampler.setEnabled2(false);
                }
                break;
            // Any mode other than 0 or 1 expects a CameraMonitor as obj.
            default:
                final CameraMonitor cameraMonitor = (CameraMonitor) obj;
                // do not restart if active did not change
                if (cameraMonitor.active != active) {
                    cameraMonitor.active = active;
                    cameraMonitor.updateCameraState();
                }
                break;
        }
    }
}
