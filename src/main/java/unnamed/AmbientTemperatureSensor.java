package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.dortavan.dormi.BmApp;

/**
 * Whether the device has an ambient temperature sensor, which the child unit can report.
 */
public abstract class AmbientTemperatureSensor {

    public static boolean isSupported() {
        final SensorManager sensorManager = (SensorManager) BmApp.app.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE) != null;
    }
}
