/*
 * Holds one connection-log record: an event type and time fixed at construction, plus mutable
 * peer, session, connectivity and read, seen and sent fields. getTitle() maps the event type to a
 * localized string from app resources that are loaded once into a static. For some events it uses
 * isChild or isPrimary to choose between two strings. ellipsize() shortens long text at a word
 * boundary, and toString() combines the type with its title.
 */
package unnamed;

import com.dortavan.dormi.R;
import android.content.res.Resources;
import android.text.TextUtils;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import java.util.UUID;

public final class LogEntry implements PeerDescriptor
{
    /**
     * Read from BmApp.app when the class initializes, so the app object must exist before LogEntry
     * is first used.
     */
    public static final Resources resources = BmApp.app.getResources();

    public final ConnectionEventType type;

    public final long timestamp;

    public PeerRole role;

    public UUID sessionId;

    public String sender;
    public String peerName;

    public String details;

    public boolean isChild;
    public boolean isPrimary;

    public ConnectivityType connectivity;

    public String subtitle;

    public String extra;

    public boolean isRead;

    public boolean isSeen;

    public boolean isSent;

    public LogEntry(final ConnectionEventType type)
    {
        // Stamps the entry with the current wall-clock time in milliseconds.
        this(type, System.currentTimeMillis());
    }

    public LogEntry(final ConnectionEventType type,
                    final long timestamp)
    {
        this.type = type;
        this.timestamp = timestamp;
    }

    /**
     * Strings of 160 chars or fewer come back unchanged. Longer ones are cut at the last space at
     * or before index 160, or at 160 if there is none, and get "..." appended. Example: 200 chars
     * with the last such space at 150 gives 150 chars plus "...". A space only at index 0 gives
     * just "...". A null string throws.
     */
    public static String ellipsize(final String s)
    {
        if (s.length() > 160)
        {
            final int breakAt = TextUtils.lastIndexOf(s, ' ', 160);
            return (breakAt == -1 ? s.substring(0, 160) : s.substring(0, breakAt)).concat("...");
        }
        return s;
    }

    public final String getTitle()
    {
        final ConnectionEventType type = this.type;
        // cases follow the declaration order of ConnectionEventType
        switch (type.ordinal())
        {
            case 0:  return resources.getString(R.string.alog_t_session_start);
            case 1:  return resources.getString(R.string.alog_t_session_running);
            case 2:  return resources.getString(R.string.alog_t_session_joined);
            case 3:  return resources.getString(R.string.alog_t_session_snoozed);
            case 4:  return resources.getString(R.string.alog_t_session_resumed_p1);
            // Stop events use a child-side or parent-side string depending on isChild.
            case 5:  return resources.getString(isChild ? R.string.alog_t_session_stop_child : R.string.alog_t_session_stop_parent);
            case 6:  return resources.getString(R.string.alog_t_baby_crying);
            case 7:  return resources.getString(R.string.alog_t_missed_call);
            case 8:  return resources.getString(R.string.alog_t_new_sms);
            case 9:  return resources.getString(R.string.alog_t_on_battery);
            case 10: return resources.getString(R.string.alog_t_battery_below_15);
            case 11: return resources.getString(R.string.alog_t_on_charger);
            case 12: return resources.getString(R.string.alog_t_reconnect);
            // isPrimary picks between the two parent-left strings; case 21 does the same for
            // child-left.
            case 13: return resources.getString(isPrimary ? R.string.alog_t_parent_left_p1 : R.string.alog_t_parent_left_p2);
            case 14: return resources.getString(R.string.alog_t_parent_found);
            case 15: return resources.getString(R.string.alog_t_parent_reconnected);
            case 16: return resources.getString(R.string.alog_t_session_from_crash);
            case 17: return resources.getString(R.string.alog_t_pushtotalk);
            case 18: return resources.getString(R.string.alog_t_child_lost);
            case 19: return resources.getString(R.string.alog_t_conn_lost);
            case 20: return resources.getString(R.string.alog_t_child_found);
            case 21: return resources.getString(isPrimary ? R.string.alog_t_child_left_p1 : R.string.alog_t_child_left_p2);
            case 22: return resources.getString(R.string.alog_t_child_on_battery);
            case 23: return resources.getString(R.string.alog_t_child_battery_below_15);
            case 24: return resources.getString(R.string.alog_t_child_on_charger);
            case 25: return resources.getString(R.string.preference_automation_section);

            // Any unmapped ordinal goes to Validate.illegalState with the type name; the cast
            // makes its result fit the String return type.
            default: return (String) Validate.illegalState(String.valueOf(type));
        }
    }

    @Override
    public final String toString()
    {
        // Calls getTitle(), so it needs the resources and a mapped event type.
        return "LogEntry: type = " + type + ", title = " + getTitle();
    }
}
