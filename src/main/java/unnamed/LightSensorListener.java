/*
 * Forwards the first value of each sensor event to AmbientTemperatureSink.onTemperatureChanged,
 * found through ServiceLocator, but only when it moves more than 0.2 away from the last forwarded
 * value.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class LightSensorListener implements SensorEventListener
{
	public float lastValue;

	@Override public final void onAccuracyChanged( Sensor sensor, int accuracy )
	{}

	public final void dispatchValue( float value )
	{
		// lastValue starts at 0; when it is 20.0, a reading of 20.1 is dropped, and 20.3 is
		// forwarded and stored.
		if( Math.abs( lastValue - value ) > .2f )
		{
			lastValue = value;
			((AmbientTemperatureSink)ServiceLocator.get( AmbientTemperatureSink.class )).onTemperatureChanged( value );
		}
	}

	@Override public final void onSensorChanged( SensorEvent event )
	{
		float value = event.values[0];
		dispatchValue( value );
	}
}
