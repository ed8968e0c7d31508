/*
 * Inflates one status-bar row without attaching it, keeps its container and value-container views,
 * and sets the key text and label from the status icon's string resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

/** statusbar line */
public final class StatusBarLine {
    public final ViewGroup container;
    public final ViewGroup valueContainer;
    public final String label;

    public StatusBarLine(final StatusIcon statusIcon, final LayoutInflater inflater,
           final TableLayout statusbar) {
        // Inflated with attachToRoot false, so the caller still has to add the row to the table.
        final View view = (ViewGroup) inflater.inflate(LayoutIds.statusbar_line, statusbar, false);
        this.container = (ViewGroup) view.findViewById(UiIds.statusbar_line_container);
        this.valueContainer =
                (ViewGroup) view.findViewById(UiIds.statusbar_line_value_container);
        ((TextView) view.findViewById(UiIds.statusbar_line_key_text))
                .setText(statusIcon.statusId);
        this.label = statusbar.getResources().getString(statusIcon.statusId);
    }
}
