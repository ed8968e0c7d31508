/*
 * Defines four notification channels, each carrying its channel id, string resource ids for name
 * and description, group name, importance, and vibration, silent and badge flags; only
 * SESSION_CRITICAL names a group, the rest use the shorter constructor and fall into "default".
 */
package unnamed;

import android.app.NotificationManager;

/**
 * Notification channel definitions.
 */
public enum NotificationChannelType {

    SESSION_CRITICAL("CH0_SESSION_CRITICAL",
            StringResourceIds.notifchan_critical_name,
            StringResourceIds.notifchan_critical_desc,
            "critical", NotificationManager.IMPORTANCE_HIGH, 1, false, true),

    SESSION("CH1_MONITORING",
            StringResourceIds.notifchan_session_name,
            StringResourceIds.notifchan_session_desc,
            NotificationManager.IMPORTANCE_DEFAULT, 1, false, true),

    SESSION_RELATED("CH2_SESSION_RELATED",
            StringResourceIds.notifchan_related_name,
            StringResourceIds.notifchan_related_desc,
            NotificationManager.IMPORTANCE_HIGH, 1, true, false),

    MISCELLANEOUS("CH4_MISC",
            StringResourceIds.notifchan_misc_name,
            StringResourceIds.notifchan_misc_desc,
            NotificationManager.IMPORTANCE_LOW, 0, false, false);

    public final String channelId;
    public final int nameRes;
    public final int descRes;
    public final String groupName;
    /**
     * Stored as a byte; the NotificationManager importance constants used here all fit.
     */
    public final byte importance;
    public final boolean vibrate;
    /**
     * SESSION_RELATED is the only channel with silent set, and it and MISCELLANEOUS are the two
     * without badges.
     */
    public final boolean silent;
    public final boolean showBadge;

    /** Uses the "default" group. */
    NotificationChannelType(String channelId, int nameRes, int descRes,
                            int importance, int enableVibrate, boolean silent, boolean showBadge) {
        this(channelId, nameRes, descRes, "default", importance, enableVibrate, silent, showBadge);
    }

    /** Main constructor. */
    NotificationChannelType(String channelId, int nameRes, int descRes, String group,
                            int importance, int enableVibrate, boolean silent, boolean showBadge) {
        this.channelId = channelId;
        this.nameRes = nameRes;
        this.descRes = descRes;
        this.groupName = group;
        this.importance = (byte) importance;
        // The int flag becomes a boolean: SESSION_CRITICAL, SESSION and SESSION_RELATED pass 1 and
        // vibrate, MISCELLANEOUS passes 0 and does not.
        this.vibrate = enableVibrate != 0;
        this.silent = silent;
        this.showBadge = showBadge;
    }
}
