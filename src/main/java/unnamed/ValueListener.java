/*
 * Callback interface that delivers a single BeepTone through onValue.
 */
package unnamed;

public interface ValueListener extends Callback
{
    void onValue(BeepTone resId);
}
