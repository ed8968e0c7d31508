package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * Helper for inserting received content into a text view.
 */
public final class ReceiveContentHelper {

    /**
     * Inserts the text of all items of the received clip into the given {@link TextView}: the
     * first item with a text value replaces the current selection, each further one is appended
     * after a line break. Plain text is used if flag 1 is set, styled text otherwise.
     *
     * @return {@code null} once the content was handled, or the payload itself if its source
     *         is 2.
     */
    public static ContentInfoCompat onReceiveContent(final View view, final ContentInfoCompat payload) {

        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        final ContentPayload contentPayload = payload.a;
        // When getFlags2() returns 2, the payload is returned unchanged and nothing is inserted.
        if (contentPayload.getFlags2() == 2) {
            // Content from this source is returned unhandled.
            return payload;
        }

        ClipData clip = contentPayload.getClipData();
        // Bit 1 of this value selects plain text instead of styled text.
        final int flags = contentPayload.getSource2();
        // The view must be a TextView with editable text, or these casts throw.
        final TextView textView = (TextView) view;
        final Editable editable = (Editable) textView.getText();
        final Context context = textView.getContext();
        boolean didFirst = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            final ClipData.Item item = clip.getItemAt(i);
            CharSequence itemText;
            if ((flags & 1) != 0) {
                itemText = item.coerceToText(context);
                // Spanned text is turned into a String so that its styling is dropped.
                itemText = itemText instanceof Spanned ? itemText.toString() : itemText;
            } else {
                itemText = item.coerceToStyledText(context);
            }
            if (itemText == null) {
                continue;
            }
            if (didFirst) {
                // Current item is not the first item that has a non-null text value
                editable.insert(Selection.getSelectionEnd(editable), "\n");
                editable.insert(Selection.getSelectionEnd(editable), itemText);
            } else {
                // Current item is the first item that has a non-null text value
                didFirst = true;
                int start = Selection.getSelectionStart(editable);
                int end = Selection.getSelectionEnd(editable);
                // The bounds are clamped to 0 because there may be no selection (-1), and they are
                // ordered because a selection can run backward; for example, start 7 and end 3
                // replace the range 3..7.
                final int minSel = Math.max(0, Math.min(start, end));
                final int maxSel = Math.max(0, Math.max(start, end));
                // The cursor is placed at the end of the range first so that after the replace it
                // sits after the inserted text.
                Selection.setSelection(editable, maxSel);
                editable.replace(minSel, maxSel, itemText);
            }
        }
        // null is returned even if no item had any text.
        return null;
    }

}
