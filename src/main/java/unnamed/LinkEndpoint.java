package unnamed;

/**
 * A local network endpoint of the app (a listener or poker slot) that peers on the LAN talk to.
 */
public interface LinkEndpoint {
}
