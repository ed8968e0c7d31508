/*
 * Callback that receives a float value together with its integer index.
 */
package unnamed;

public interface FloatEventListener {
    void onValue(int index, float value);
}
