/*
 * A Callback extended with a single onFinished notification.
 */
package unnamed;

public interface SessionCallback extends Callback {

    void onFinished();
}
