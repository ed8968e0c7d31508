/*
 * Lookup by class category: tests for a provider or fetches its MessageInfo.
 */
package unnamed;

public interface ServiceRegistry {
    boolean hasProvider(Class category);

    MessageInfo findProvider(Class category);
}
