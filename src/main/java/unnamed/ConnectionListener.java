/*
 * Callback interface that receives connect results with error details and disconnect notices.
 */
package unnamed;

public interface ConnectionListener extends Callback
{
    void onConnected(ConnectionError details);

    void onDisconnected();
}
