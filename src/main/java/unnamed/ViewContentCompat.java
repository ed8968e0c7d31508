package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ViewContentCompat {

    /*
     * Returns the mime types the {@code view} accepts as received content.
     */
    public static String[] getReceiveContentMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    /**
     * Passes the payload to the platform's {@link View#performReceiveContent(ContentInfo)}.
     *
     * @param view The target view.
     * @param payload The content to insert and related metadata.
     * @return null if the platform returned null, the same payload if the platform returned the
     *     passed-in content unchanged, otherwise a new payload wrapping the platform's result.
     */
    public static ContentInfoCompat performReceiveContent(
            View view, ContentInfoCompat payload) {
        final ContentInfo contentInfo = payload.a.getContentInfo();
        // A payload without platform content throws here, before the view is asked.
        Objects.requireNonNull(contentInfo);
        final ContentInfo platResult = view.performReceiveContent(contentInfo);
        if (platResult == null) {
            return null;
        }
        // Identity, not equals, decides whether the caller's own payload is returned.
        if (platResult == contentInfo) {
            return payload;
        }
        // Any other platform result is wrapped in a new payload.
        return new ContentInfoCompat(new ContentInfoWrapper(platResult));
    }
}
