/*
 * Mutable holder for a sensor manager, one sensor and its listener, plus a logger.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorManager;

public final class SensorHolder {

    public static final Logger2 LOG = new Logger2(SensorHolder.class);

    public SensorManager sensorManager;
    public Sensor sensor;
    public LightSensorListener listener;
}
