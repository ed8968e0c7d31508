package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * A text transformation that applies an optional delegate and then
 * processes the result with {@link TextSanitizer} while its state is 1.
 */
public final class MaskingTransformationMethod implements TransformationMethod {

    public final TransformationMethod delegate;

    /**
     * @param delegate transformation applied first; may be {@code null}.
     */
    public MaskingTransformationMethod(final TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public final CharSequence getTransformation(final CharSequence source, final View view) {
        // In edit mode the source is returned as it is, without applying the delegate either.
        if (view.isInEditMode()) {
            return source;
        }

        CharSequence result = this.delegate == null ?
                source : this.delegate.getTransformation(source, view);

        // The state is checked on every call, so a change takes effect at the next transformation;
        // a null result is passed through.
        if (result != null && TextSanitizer.getInstance().getLoadState() == 1) {
            result = TextSanitizer.getInstance().process(result, 0, result.length());
        }

        return result;
    }

    @Override
    public final void onFocusChanged(
            final View view,
            final CharSequence sourceText,
            final boolean focused,
            final int direction,
            final Rect previouslyFocusedRect) {

        if (this.delegate != null) {
            // Focus changes are only forwarded to the delegate, and nothing is done without one.
            this.delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
