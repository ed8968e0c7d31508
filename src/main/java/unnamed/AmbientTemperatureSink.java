package unnamed;

/**
 * Receives the ambient temperature: the child's sensor readings, and on the parent the values
 * the child reports. Dispatched through ServiceLocator.
 */
public interface AmbientTemperatureSink {
    /** A new temperature in degrees Celsius, or null when none is known. */
    void onTemperatureChanged(Float temperature);

    /** Temperature reporting was switched on or off. */
    void onMonitoringChanged(boolean enabled);
}
