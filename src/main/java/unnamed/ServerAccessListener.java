package unnamed;

/**
 * Told when the local server turned out not to be reachable, so it can check its ports and
 * restart.
 */
public interface ServerAccessListener {
    void onServerNotAccessible();
}
