/*
 * Callback told when the item with a given resource id turns on or off.
 */
package unnamed;

public interface IndexToggleListener extends Callback {
    void onIndexToggled(int resId, boolean on);
}
