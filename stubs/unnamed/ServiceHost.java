package unnamed;

/**
 * Stand-in for Google Play services: the host of a Play services API client helper, which the
 * helper (ContentInfoWrapper kind 5) keeps. No app class is one, as Play services cannot be had
 * in this build.
 */
public interface ServiceHost {
}
