package unnamed;

/**
 * Adds a ready callback and a release callback to Callback.
 */
public interface LifecycleListener extends Callback
{
     void onReady();

     void onRelease();
}
