/*
 * Holds one notification action. It has an optional icon built from a resource id, a title
 * shortened by NotificationBuilder, and the intent fired when the action is chosen. It also has an
 * empty extras bundle and an enabled flag that starts true.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {

    public IconCompat icon;

    public int iconResourceId;
    public final CharSequence title;
    public final PendingIntent actionIntent;
    public final Bundle extras;
    public boolean isEnabled;

    public NotificationAction(int i, CharSequence charSequence, PendingIntent pendingIntent) {
        // An id of 0 means no icon: icon stays null and iconResourceId stays 0.
        IconCompat compat = i == 0 ? null : IconCompat.a(i, "");
        Bundle bundle = new Bundle();
        this.isEnabled = true;
        this.icon = compat;
        if (compat != null) {
            int type = compat.a;
            // type 2 is a resource icon
            if ((type == -1 ? ((Icon) compat.b).getType() : type) == 2) {
                // Only a resource-type icon records a resource id; other icon types leave
                // iconResourceId at 0.
                this.iconResourceId = compat.b();
            }
        }
        this.title = NotificationBuilder.limitCharSequenceLength(charSequence);
        this.actionIntent = pendingIntent;
        this.extras = bundle;
        this.isEnabled = true;
    }
}
