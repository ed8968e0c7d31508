/*
 * Re-runs TextSanitizer over a TextView's whole text while the view still carries a given filter,
 * then puts the sanitized text back and restores the selection. The view and the filter are held
 * weakly, so the task keeps neither alive. If either has been collected, it does nothing.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FilterRefreshTask extends TaskBase {
    public final WeakReference<TextView> viewRef;
    public final WeakReference<InputFilter> filterRef;

    public FilterRefreshTask(TextView view, SanitizingInputFilter filter) {
        viewRef = new WeakReference<>(view);
        filterRef = new WeakReference<>(filter);
    }
    @Override
    public final void reapplyFilter() {
        TextView view = viewRef.get();
        InputFilter filter = filterRef.get();
        if (filter == null) {
            return;
        }
        if (view != null) {
            InputFilter[] filters = view.getFilters();
            if (filters != null) {
                for (int i = 0; i < filters.length; ++i) {
                    // Filters are matched by identity, and the first match ends the method whether
                    // or not the view is attached.
                    if (filters[i] == filter) {
                        if (view.isAttachedToWindow()) {
                            CharSequence text = view.getText();
                            TextSanitizer sanitizerToUse = TextSanitizer.getInstance();
                            // A null text is processed with length 0.
                            CharSequence sanitized = sanitizerToUse.process(text, 0, text == null ? 0 : (text.length()));
                            // Getting the same instance back means nothing changed, so the text
                            // and the selection are left as they are.
                            if (text == sanitized) {
                                break;
                            }

                            // The selection is read from the sanitized text before setText, and
                            // each value is -1 when that bound is absent.
                            int selStart = Selection.getSelectionStart(sanitized);
                            int selEnd = Selection.getSelectionEnd(sanitized);

                            view.setText(sanitized);

                            if (sanitized instanceof Spannable) {
                                Spannable spannable = ((Spannable) sanitized);
                                // When both bounds are present, the range is restored. When only
                                // one is present, the cursor is placed at that position.
                                if (selStart >= 0 && selEnd >= 0) {
                                    Selection.setSelection(spannable, selStart, selEnd);
                                }
                                else if (selStart >= 0) {
                                    Selection.setSelection(spannable, selStart);
                                }
                                else if (selEnd >= 0) {
                                    Selection.setSelection(spannable, selEnd);
                                }
                            }
                        }

                        return;
                    }
                }
            }
        }
    }
}
