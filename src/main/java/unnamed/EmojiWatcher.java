package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches an emoji edit text: typed text is processed for emoji, or, while the emoji data still
 * loads, the whole text is processed once it has loaded.
 */
public final class EmojiWatcher implements TextWatcher {
    public final EditText editText;
    public boolean enabled = true;
    /** Registered with the sanitizer while the load is pending, or null. */
    public TaskBase initCallback;

    public EmojiWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * Processes the whole text of the edit text when the emoji data is loaded and the view is
     * attached, keeping the selection.
     */
    public static void processText(EditText editText, int loadState) {
        if (loadState != TextSanitizer.LOAD_STATE_SUCCEEDED || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editable = editText.getEditableText();
        int selStart = Selection.getSelectionStart(editable);
        int selEnd = Selection.getSelectionEnd(editable);
        TextSanitizer.getInstance().process(editable, 0, editable.length());
        if (selStart >= 0 && selEnd >= 0) {
            Selection.setSelection(editable, selStart, selEnd);
        } else if (selStart >= 0) {
            Selection.setSelection(editable, selStart);
        } else if (selEnd >= 0) {
            Selection.setSelection(editable, selEnd);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.isInEditMode() || !enabled || before > count || !(s instanceof Spannable)
                || TextSanitizer.instance == null) {
            return;
        }
        TextSanitizer sanitizer = TextSanitizer.getInstance();
        int state = sanitizer.getLoadState();
        if (state == TextSanitizer.LOAD_STATE_SUCCEEDED) {
            sanitizer.process(s, start, start + count);
        } else if (state == TextSanitizer.LOAD_STATE_LOADING || state == TextSanitizer.LOAD_STATE_DEFAULT) {
            if (initCallback == null) {
                initCallback = new TaskBase() {
                    @Override
                    public void reapplyFilter() {
                        processText(editText, TextSanitizer.LOAD_STATE_SUCCEEDED);
                    }
                };
            }
            sanitizer.schedule(initCallback);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
