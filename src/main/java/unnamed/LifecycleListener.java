package unnamed;

/**
 * Adds a ready callback and a release callback to BaseCallbacks.
 */
public interface LifecycleListener extends BaseCallbacks
{
     void onReady();

     void onRelease();
}
