package unnamed;

import com.dortavan.dormi.R;

/**
 * Each scale holds the string resource id of its preference value.
 */
public enum TemperatureScale {
    CELSIUS(R.string.pref_tempScale_value_celsius),
    FAHRENHEIT(R.string.pref_tempScale_value_fahrenheit);

    public final int labelRes;

    TemperatureScale(int labelRes) {
        this.labelRes = labelRes;
    }
}
