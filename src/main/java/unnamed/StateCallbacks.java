/*
 * Callback extension with resume, pause, enabled-change, message and dispose notifications.
 */
package unnamed;

public interface StateCallbacks extends Callback
{
     void onResume();

     void onEnabledChanged(boolean enabled);

     void onPause();

     void onMessage(String message);

     void dispose();
}
