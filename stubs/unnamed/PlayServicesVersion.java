package unnamed;

/**
 * Stand-in for Google Play services: the version of the Play services client library the app was
 * built with, the lowest Play services version its clients ask for.
 */
public final class PlayServicesVersion {
    public static final int versionCode = 12451000;

    private PlayServicesVersion() {
    }
}
