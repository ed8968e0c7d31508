package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.ArrayList;

/**
 * Collects the parts of one notification and turns them into a platform Notification. Fields are
 * set directly by the callers. {@link #notification} holds the values that have no field of their
 * own here (small icon, defaults, flags); build() carries them over.
 */
public final class NotificationBuilder {

    /** Text longer than this is cut, as the system would otherwise keep all of it in memory. */
    public static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public final ArrayList<NotificationAction> actions = new ArrayList<>();

    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence ticker;
    public PendingIntent contentIntent;
    public Bitmap largeIcon;
    public String category;
    /** Group key; notifications with the same tag are grouped together. */
    public String tag;
    public int priority;
    public boolean ongoing;
    public boolean autoCancel;
    public boolean onlyAlertOnce;
    /** Kind 24 is a big text style whose text is the payload. */
    public StateHolder style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    /**
     * Returns the text cut to {@link #MAX_CHARSEQUENCE_LENGTH} characters; null stays null.
     */
    public static CharSequence limitCharSequenceLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    /** Sets or clears one bit of the notification flags. */
    public final void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    public final void setStyle(StateHolder style) {
        this.style = style;
    }

    public final void addAction(NotificationAction action) {
        actions.add(action);
    }

    public final Notification build() {
        final Notification.Builder b = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        b.setWhen(notification.when);
        b.setSmallIcon(notification.icon);
        b.setContentTitle(contentTitle);
        b.setContentText(contentText);
        b.setTicker(ticker);
        b.setContentIntent(contentIntent);
        b.setLargeIcon(largeIcon);
        b.setCategory(category);
        b.setGroup(tag);
        b.setPriority(priority);
        b.setOngoing(ongoing);
        b.setAutoCancel(autoCancel);
        b.setOnlyAlertOnce(onlyAlertOnce);
        if ((notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0 && contentIntent != null) {
            // A high-priority notification also opens its activity at once as a full-screen
            // intent (over the lock screen, when the device is locked).
            b.setFullScreenIntent(contentIntent, true);
        }
        if (style != null && style.kind == 24) {
            b.setStyle(new Notification.BigTextStyle().bigText((CharSequence) style.payload));
        }
        for (NotificationAction action : actions) {
            final Icon icon = action.iconResourceId == 0 ? null
                    : Icon.createWithResource(context, action.iconResourceId);
            b.addAction(new Notification.Action.Builder(icon, action.title, action.actionIntent)
                    .addExtras(action.extras)
                    .build());
        }
        final Notification built = b.build();
        // Flags and defaults set directly on the template notification are kept.
        built.flags |= notification.flags;
        built.defaults |= notification.defaults;
        return built;
    }
}
