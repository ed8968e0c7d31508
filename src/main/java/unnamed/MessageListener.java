/*
 * Callback interface that receives a message string through onMessage.
 */
package unnamed;

public interface MessageListener extends Callback
{
    void onMessage(String message);
}
