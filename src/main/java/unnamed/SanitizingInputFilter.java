/*
 * Input filter that runs text typed into the given TextView through the shared TextSanitizer once
 * the sanitizer is ready. Until then it passes text through and schedules a refresh. In edit mode,
 * and for load states other than 0, 1 and 3, input is returned unchanged.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

/**
 * {@link InputFilter} that performs sanitization on the entered text.
 */
public final class SanitizingInputFilter implements InputFilter {

    public final TextView textView;

    // to avoid creating new refresher for every call of filter()
    public FilterRefreshTask watcher;

    public SanitizingInputFilter(final TextView textView) {
        this.textView = textView;
    }

    @Override public final CharSequence filter(final CharSequence source, final int start, final int end,
                                               final Spanned dest, final int dstart, final int dend) {

        if (textView.isInEditMode()) {
            return source;
        }

        CharSequence input = source;

        // mode 1 sanitizes right away; modes 0 and 3 register a refresh for later
        final int mode = TextSanitizer.getInstance().getLoadState();
        switch (mode) {
            case 1:
                // When the view's own text is set into an empty field, it is returned as-is
                // instead of being sanitized again.
                if (dend == 0 && dstart == 0 && dest.length() == 0 && source == textView.getText()) {
                    return source;
                }
                if (input == null) {
                    return input;
                }
                // Only the inserted slice is sanitized: for source "abcdefg" with start 2 and end
                // 5, "cde" is processed.
                if (start != 0 || end != input.length()) {
                    input = source.subSequence(start, end);
                }
                return TextSanitizer.getInstance().process(input, 0, input.length());

            case 0:
            case 3:
                final TextSanitizer sanitizer = TextSanitizer.getInstance();
                if (watcher == null) {
                    // The refresh task is created once and scheduled again on each later call.
                    watcher = new FilterRefreshTask(textView, this);
                }
                sanitizer.schedule(watcher);
                return input;

            default:
                break;
        }

        return input;
    }

}
