package unnamed;

/**
 * Stand-in for Google Play services: the API options given with a {@link ServiceHost}. No app
 * class is one, as Play services cannot be had in this build.
 */
public interface ServiceOptions {
}
