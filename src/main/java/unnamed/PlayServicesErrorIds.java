package unnamed;

/**
 * Holds a mutable static resource id for one Play services error string.
 */
public abstract class PlayServicesErrorIds {
    public static int common_google_play_services_unknown_issue = 2131820754;

}
