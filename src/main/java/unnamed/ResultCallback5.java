/*
 * Callback that receives a TemperatureScale result through onResult.
 */
package unnamed;

public interface ResultCallback5 extends Callback {
    void onResult(TemperatureScale scale);
}
