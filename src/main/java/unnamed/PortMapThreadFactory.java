/*
 * Creates daemon threads named PortMap, so these threads never keep the JVM running at exit.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class PortMapThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        final Thread p= new Thread(r, "PortMap");
        p.setDaemon(true);
        return p;
    }
}
