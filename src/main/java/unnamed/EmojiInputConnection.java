/*
 * Wraps an editor's input connection so deletions around the cursor go first to the text
 * sanitizer, and reach the wrapped connection only when the sanitizer does not handle them. At
 * construction, when a sanitizer exists with load state 1, it writes the loaded metadata's version
 * and a replaceAll flag of false into the editor's extras.
 */
package unnamed;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final TextView textView;

    public EmojiInputConnection(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        super(inputConnection, false);
        this.textView = textView;
        // With no sanitizer instance, the extras are left untouched.
        if (TextSanitizer.instance != null) {
            TextSanitizer instance = TextSanitizer.getInstance();
            if (instance.getLoadState() == 1) {
                if (editorInfo == null) {
                    return;
                }
                if (editorInfo.extras == null) {
                    // Creates the extras bundle when the editor supplied none, so the puts below
                    // have a target.
                    editorInfo.extras = new Bundle();
                }
                BillingContextHolder billingContextHolder = instance.contextHolder;

                // Report the version of the loaded emoji metadata to the editor
                FlatTable meta2 = (MetadataList) ((MenuItemListener) billingContextHolder.cachedState).metadataList;
                // Reads field slot 4 of the flat table; an offset of 0 means the field is absent,
                // and version 0 is reported instead of reading the buffer.
                int offset = meta2.getShortField(4);
                editorInfo.extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                        offset != 0 ? ((ByteBuffer) meta2.buffer).getInt(offset + meta2.updateCount) : 0);
                editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Returns true as soon as the sanitizer handles the deletion; the false flag here and true
        // in the code-point variant match the unit the lengths are counted in.
        return TextSanitizer.handleDeleteSurroundingText(this, this.textView.getEditableText(), beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        return TextSanitizer.handleDeleteSurroundingText(this, this.textView.getEditableText(), beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
