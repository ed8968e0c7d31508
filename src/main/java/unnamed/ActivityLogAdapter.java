/*
 * Shows the entries of a scan session as a list of rows, last stored entry at the top. Each row
 * has the entry's time and date, a timeline drawable, its title and a details line chosen by the
 * entry type. The constructor picks either the state-cache session or a RemoteScanSession that
 * wraps it. reloadItems takes that session's item list and tells attached views to rebind. getView
 * then reads the list in reverse. Details are built as an HTML string, and inserted user values
 * are escaped before Html.fromHtml renders the result.
 */
package unnamed;

import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Adapter for Activity Log */
public final class ActivityLogAdapter extends BaseAdapter {

    /**
     * These two formatters are reused for every row instead of being built per bind. HH gives
     * 24-hour time with seconds, such as 14:05:09, and MM/dd gives a two-digit month and day.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");

    /**
     * This wraps logSource, so the local and remote choices both draw on the same state cache.
     */
    public final RemoteScanSession remoteLog;
    public final ScanSession logSource;
    public final LayoutInflater inflater;
    public final TimelineStyle resolver;

    /**
     * reloadItems reads this session. It is public and mutable, so code that switches it must call
     * reloadItems afterwards for the rows to follow.
     */
    public ScanSession selectedLog;
    /**
     * Holds the list exactly as the session returned it. getItem reverses the order at read time,
     * so the list itself is never reordered.
     */
    public List items;


    /**
     * useRemote selects the remote wrapper. Items load at once, so getCount is valid right after
     * construction.
     */
    public ActivityLogAdapter(LayoutInflater inflater, boolean useRemote, TimelineStyle resolver) {
        this.inflater = inflater;
        this.resolver = resolver;
        logSource = BmApp.app.getStateCache();
        remoteLog = new RemoteScanSession(logSource);
        selectedLog = useRemote ? remoteLog : logSource;
        reloadItems();
    }

    public final void reloadItems() {
        // An empty session gives an immutable empty list and is never asked for its items.
        if (selectedLog.isEmpty()) {
            items = Collections.emptyList();
        } else {
            // No copy is made here; the adapter keeps the session's list reference.
            items = selectedLog.getItems();

        }
        // Attached list views rebind their rows against the new items list.
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // The count comes from the last loaded list, not from the session, until reloadItems runs
        // again.
        return items.size();
    }

    /**
     * Positions run from the end of the list: with 5 items, position 0 reads index 4 and position
     * 4 reads index 0.
     */
    @Override
    public final Object getItem(int position) {
        // reversed order
        return items.get(items.size() - 1 - position);
    }

    /**
     * The id is just the position, so an entry's id shifts whenever items are added before it.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Every row reports itself disabled, so the list treats none of them as clickable or
     * selectable.
     */
    @Override
    public final boolean isEnabled(int position) {
        return false;
    }

    /**
     * View-holder pattern: a new row stores its ListItemViewHolder in the view tag, and recycled rows
     * read it back instead of calling findViewById again.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Every element of items must be a LogEntry; any other type fails this cast.
        final LogEntry item = (LogEntry) getItem(position);

        final ListItemViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the list view adds the returned row itself.
            convertView = inflater.inflate(LayoutIds.lvi_activitylog, parent, false);

            // create the holder
            holder = new ListItemViewHolder();
            holder.titleView = (TextView) convertView.findViewById(UiIds.activity_log_line_time);
            holder.subtitleView = (TextView) convertView.findViewById(UiIds.activity_log_line_date);
            holder.iconView = (ImageView) convertView.findViewById(UiIds.activity_log_line_timeline);
            holder.primaryText = (TextView) convertView.findViewById(UiIds.activity_log_line_title);
            holder.secondaryText = (TextView) convertView.findViewById(UiIds.activity_log_line_details);
            convertView.setTag(holder);
        } else {
            holder = (ListItemViewHolder) convertView.getTag();
        }

        // set the values of views
        holder.titleView.setText(timeFormat.format(new Date(item.timestamp)));
        holder.subtitleView.setText(dateFormat.format(new Date(item.timestamp)));
        // A new TimelineDrawable is created on each bind, recycled rows included.
        holder.iconView.setImageDrawable(new TimelineDrawable(resolver, 2));
        holder.primaryText.setText(item.getTitle());

        // build the details text for the entry type
        final Resources res = LogEntry.resources;
        final ConnectionEventType type = item.type;
        String rawText;
        // The cases follow the declaration order of ConnectionEventType, so reordering or inserting
        // constants changes which text each type shows.
        switch (type.ordinal()) {
            case 0:
                // Only the CHILD role gets the child text. Any other role, null included, falls
                // through to the parent text.
                if (item.role == PeerRole.CHILD) {
                    rawText = res.getString(StringResourceIds.alog_d_session_start_child);
                    break;
                }
                rawText = res.getString(StringResourceIds.alog_d_session_start_parent);
                break;
            case 1:
                rawText = res.getString(StringResourceIds.alog_d_session_running);
                break;
            case 2:
                // isSeen picks variant b; otherwise variant a is used.
                rawText = res.getString(item.isSeen ? StringResourceIds.alog_d_session_joined_b
                        : StringResourceIds.alog_d_session_joined_a);
                break;
            case 3:
                {
                    // A null peerName switches to the form of the text that has no device-name
                    // placeholder.
                    String deviceName = item.peerName;
                    if (deviceName != null) {
                        rawText = res.getString(StringResourceIds.alog_d_session_snoozed_a, deviceName);
                        break;
                    }
                    rawText = res.getString(StringResourceIds.alog_d_session_snoozed_b);
                    break;
                }
            case 4:
                {
                    String deviceName = item.peerName;
                    if (deviceName != null) {
                        rawText = res.getString(StringResourceIds.alog_d_session_resumed_a, deviceName);
                        break;
                    }
                    rawText = res.getString(StringResourceIds.alog_d_session_resumed_b);
                    break;
                }
            case 5:
                // This case picks the text from the isChild flag, not from the role as case 0
                // does.
                if (item.isChild) {
                    rawText = res.getString(StringResourceIds.alog_d_session_stop_child);
                    break;
                }
                rawText = res.getString(StringResourceIds.alog_d_session_stop_parent);
                break;
            case 6:
                rawText = res.getString(StringResourceIds.alog_d_baby_crying);
                break;
            case 7:
                // With no sender, only the escaped details fill the placeholder. Otherwise sender
                // S and details D become "S (D)", each escaped, so < or & show as literal text
                // instead of markup.
                if (TextUtils.isEmpty(item.sender)) {
                    rawText = res.getString(StringResourceIds.alog_d_missed_call, escapeHtml(item.details));
                    break;
                }
                rawText = res.getString(StringResourceIds.alog_d_missed_call,
                        TextUtil.concat(new StringBuilder().append(escapeHtml(item.sender)).append(" ("),
                                escapeHtml(item.details), ")"));
                break;
            case 8:
                if (TextUtils.isEmpty(item.sender)) {
                    // extra is shortened first and escaped after, so the cut cannot split an
                    // escaped entity.
                    rawText = res.getString(StringResourceIds.alog_d_new_sms, escapeHtml(item.details),
                            escapeHtml(LogEntry.ellipsize(item.extra)));
                    break;
                }
                rawText = res.getString(StringResourceIds.alog_d_new_sms,
                        TextUtil.concat(new StringBuilder().append(escapeHtml(item.sender)).append(" ("),
                                escapeHtml(item.details), ")"),
                        escapeHtml(LogEntry.ellipsize(item.extra)));
                break;
            case 9:
                rawText = res.getString(StringResourceIds.alog_d_on_battery);
                break;
            case 10:
                rawText = res.getString(StringResourceIds.alog_d_battery_below_15);
                break;
            case 11:
                rawText = res.getString(StringResourceIds.alog_d_on_charger);
                break;
            case 12:
                {
                    ConnectivityType transport = item.connectivity;
                    if (transport == null) {
                        // With no transport the text is the reconnected string plus a period.
                        // Otherwise the strings are joined with no added spaces, unlike cases 14
                        // and 15.
                        rawText = res.getString(StringResourceIds.alog_d_reconnected) + ".";
                        break;
                    }
                    String transportLabel = BmApp.app.getString(transport.labelResId);
                    rawText = res.getString(StringResourceIds.alog_d_reconnected)
                            + res.getString(StringResourceIds.alog_d_connected_over) + transportLabel + ".";
                    break;
                }
            case 13:
                {
                    // isPrimary picks variant a or b, and peerName is passed even when it is null.
                    boolean variantA = item.isPrimary;
                    String deviceName = item.peerName;
                    if (variantA) {
                        rawText = res.getString(StringResourceIds.alog_d_parent_left_a, deviceName);
                        break;
                    }
                    rawText = res.getString(StringResourceIds.alog_d_parent_left_b, deviceName);
                    break;
                }
            case 14:
                {
                    ConnectivityType transport = item.connectivity;
                    // UNKNOWN is handled like null: the text drops the "over <transport>" part.
                    if (transport != null && transport != ConnectivityType.UNKNOWN) {
                        String transportLabel = BmApp.app.getString(transport.labelResId);
                        rawText = new StringBuilder()
                                .append(res.getString(StringResourceIds.alog_d_parent_found, item.peerName))
                                .append(" ")
                                .append(res.getString(item.isSent ? StringResourceIds.alog_d_connected_directly
                                        : StringResourceIds.alog_d_connected_through_server))
                                .append(" ").append(res.getString(StringResourceIds.alog_d_connected_over))
                                .append(" ").append(transportLabel).append(".").toString();
                        break;
                    }
                    // Fallback text: found message, a space, then direct or through-server, ending
                    // with a period.
                    rawText = TextUtil.concat(new StringBuilder()
                            .append(res.getString(StringResourceIds.alog_d_parent_found, item.peerName))
                            .append(" "),
                            res.getString(item.isSent ? StringResourceIds.alog_d_connected_directly
                                    : StringResourceIds.alog_d_connected_through_server),
                            ".");
                    break;
                }
            case 15:
                {
                    ConnectivityType transport = item.connectivity;
                    if (transport != null && transport != ConnectivityType.UNKNOWN) {
                        String transportLabel = BmApp.app.getString(transport.labelResId);
                        rawText = new StringBuilder()
                                .append(res.getString(StringResourceIds.alog_d_parent_reconnected, item.peerName))
                                .append(" ")
                                .append(res.getString(item.isSent ? StringResourceIds.alog_d_connected_directly
                                        : StringResourceIds.alog_d_connected_through_server))
                                .append(" ").append(res.getString(StringResourceIds.alog_d_connected_over))
                                .append(" ").append(transportLabel).append(".").toString();
                        break;
                    }
                    rawText = TextUtil.concat(new StringBuilder()
                            .append(res.getString(StringResourceIds.alog_d_parent_reconnected, item.peerName))
                            .append(" "),
                            res.getString(item.isSent ? StringResourceIds.alog_d_connected_directly
                                    : StringResourceIds.alog_d_connected_through_server),
                            ".");
                    break;
                }
            case 16:
                rawText = res.getString(StringResourceIds.alog_d_session_from_crash);
                break;
            case 17:
                // peerId is compared with the entry's sessionId to tell the local user's
                // push-to-talk from another peer's; peerId must not be null.
                if (BmApp.settings.peerId.equals(item.sessionId)) {
                    rawText = res.getString(StringResourceIds.alog_d_pushtotalk_me);
                    break;
                }
                rawText = res.getString(StringResourceIds.alog_d_pushtotalk_other, item.peerName);
                break;
            case 18:
                rawText = res.getString(StringResourceIds.alog_d_child_lost);
                break;
            case 19:
                rawText = res.getString(StringResourceIds.alog_d_conn_lost);
                break;
            case 20:
                rawText = res.getString(StringResourceIds.alog_d_child_found, item.peerName);
                break;
            case 21:
                {
                    boolean variantA = item.isPrimary;
                    String deviceName = item.peerName;
                    if (variantA) {
                        rawText = res.getString(StringResourceIds.alog_d_child_left_a, deviceName);
                        break;
                    }
                    rawText = res.getString(StringResourceIds.alog_d_child_left_b, deviceName);
                    break;
                }
            case 22:
                rawText = res.getString(StringResourceIds.alog_d_child_on_battery);
                break;
            case 23:
                rawText = res.getString(StringResourceIds.alog_d_child_battery_below_15);
                break;
            case 24:
                rawText = res.getString(StringResourceIds.alog_d_child_on_charger);
                break;
            case 25:
                // extra is used raw and unescaped, so any markup in it is rendered by
                // Html.fromHtml.
                rawText = item.extra;
                break;
            default:
                // Any ordinal past 25 is passed to Validate.illegalState with the type's name, and
                // its result is cast to String.
                rawText = (String) Validate.illegalState(String.valueOf(type));
                break;
        }

        if (TextUtils.isEmpty(rawText)) {
            rawText = "TODO " + item.getTitle();
        }

        // and may have html
        holder.secondaryText.setText(Html.fromHtml(rawText, Html.FROM_HTML_MODE_LEGACY));

        // This is the recycled view when one was given, otherwise the newly inflated row.
        return convertView;
    }

    /**
     * Null stays null. Any other value is converted with toString and then HTML-encoded.
     */
    private static String escapeHtml(Object value) {
        return value == null ? null : TextUtils.htmlEncode(value.toString());
    }
}
