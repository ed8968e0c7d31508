/*
 * Keeps an ambient temperature sensor listener registered only while the feature setting is on,
 * the last mode is CHILD and the session gate is active. The constructor creates the gate,
 * registers with ServiceLocator and evaluates the state at once. Mode and monitoring changes
 * re-evaluate through updateSensorState, which either tears the holder down or creates it lazily.
 * The holder caches its SensorManager after the first system lookup. Temperature callbacks are
 * accepted but ignored.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.dortavan.dormi.BmApp;

public final class AmbientTemperatureMonitor implements AmbientTemperatureSink, ModeListener {
    public SensorHolder sensorHolder;
    public final StateWatcher sessionGate;

    public AmbientTemperatureMonitor() {
        this.sessionGate = new StateWatcher(this, (byte) 1);
        ServiceLocator.register(this, false);
        updateSensorState();
    }

    @Override
    public final void onModeChanged(PeerRole peerRole) {
        updateSensorState();
    }

    // The sensor is only used while monitoring on the child device.
    public final void updateSensorState() {
        SensorHolder sensorHolder;
        AppSettings appSettings = BmApp.settings;
        // Any single failed condition tears down; setup needs all three to hold.
        if (!appSettings.ambientTemperatureEnabled || appSettings.lastMode != PeerRole.CHILD || !this.sessionGate.m_active) {
            SensorHolder sensorHolder2 = this.sensorHolder;
            if (sensorHolder2 != null) {
                // A null sensor means no listener was ever registered, so only the holder is
                // dropped.
                if (sensorHolder2.sensor != null) {
                    SensorManager sensorManager = sensorHolder2.sensorManager;
                    if (sensorManager == null) {
                        sensorManager = (SensorManager) BmApp.app.getSystemService("sensor");
                        sensorHolder2.sensorManager = sensorManager;
                    }
                    sensorManager.unregisterListener(sensorHolder2.listener);
                    sensorHolder2.listener = null;
                    sensorHolder2.sensor = null;
                }
                this.sensorHolder = null;
                return;
            }
            return;
        }
        // Setup runs only when no holder exists, so repeated calls while active never register
        // twice.
        if (this.sensorHolder == null) {
            SensorHolder sensorHolder3 = new SensorHolder();
            new JitterTask(sensorHolder3);
            this.sensorHolder = sensorHolder3;
            SensorManager sensorManager2 = sensorHolder3.sensorManager;
            if (sensorManager2 == null) {
                sensorManager2 = (SensorManager) BmApp.app.getSystemService("sensor");
                sensorHolder3.sensorManager = sensorManager2;
            }
            // 13 is Sensor.TYPE_AMBIENT_TEMPERATURE. The holder stays set with a null sensor when
            // the device lacks it, so later calls don't retry until a teardown clears it.
            Sensor defaultSensor = sensorManager2.getDefaultSensor(13);
            sensorHolder3.sensor = defaultSensor;
            if (defaultSensor == null) {
                SensorHolder.LOG.warn("ambient temperature sensor not supported on this device");
                return;
            }
            LightSensorListener lightSensorListener = new LightSensorListener();
            lightSensorListener.lastValue = Float.MAX_VALUE;
            sensorHolder3.listener = lightSensorListener;
            // 3 is SensorManager.SENSOR_DELAY_NORMAL.
            sensorManager2.registerListener(lightSensorListener, defaultSensor, 3);
        }
    }

    @Override
    public final void onMonitoringChanged(boolean z) {
        updateSensorState();
    }

    @Override
    public final void onTemperatureChanged(Float f) {
    }
}
