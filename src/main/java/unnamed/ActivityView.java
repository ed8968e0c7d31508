/*
 * Declares view callbacks on top of Callback: refresh, reset2, and showing a string message.
 */
package unnamed;

public interface ActivityView extends Callback {
    void refresh();

    void reset2();

    void showMessage(String str);
}
