package unnamed;

import com.dortavan.dormi.R;

import java.util.Locale;

/**
 * Each scale holds the string resource id of its preference value, and shows a temperature (the
 * sensor's degrees Celsius) in its own unit.
 */
public enum TemperatureScale {
    CELSIUS(R.string.pref_tempScale_value_celsius),
    FAHRENHEIT(R.string.pref_tempScale_value_fahrenheit);

    public final int labelRes;

    TemperatureScale(int labelRes) {
        this.labelRes = labelRes;
    }

    /** The temperature in this scale, one decimal and the unit, e.g. "21.5 °C" or "70.7 °F". */
    public String format(float celsius) {
        return this == FAHRENHEIT
                ? String.format(Locale.getDefault(), "%.1f °F", celsius * 9f / 5f + 32f)
                : String.format(Locale.getDefault(), "%.1f °C", celsius);
    }
}
