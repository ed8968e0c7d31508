package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Holds an executor that is shut down when its owner goes away.
 */
public final class ServiceHolder {
    public final ExecutorService service;

    public ServiceHolder(final ExecutorService service) {
        this.service = service;
    }
}
