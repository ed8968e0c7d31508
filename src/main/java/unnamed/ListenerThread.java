/*
 * A thread named "listener" that is built from a discoverer and keeps a reference to it.
 */
package unnamed;

public final class ListenerThread extends Thread {

    public final MulticastDiscoverer group;

    public ListenerThread(MulticastDiscoverer group) {
        super(group, "listener");
        this.group = group;
    }
}
