package unnamed;

import android.content.ClipData;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * These are static wrappers around platform builder setters. ContentInfo exists only from API
 * level 31, so callers must check the SDK level first.
 */
public abstract class ContentInfoHelper {
    /**
     * Creates a new builder for creating ContentInfo instances.
     * @param clip Clip object to create the ContentInfo for.
     * @param source Value for ContentInfo.getSource.
     * @return Builder instance to create a new ContentInfo instance.
     */
    public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    /**
     * Makes the request include networks owned by other UIDs.
     */
    public static void allowOtherUidNetworks(NetworkRequest.Builder networkBuilder) {
        // The request can then match networks owned by other apps' UIDs as well as this one's.
        networkBuilder.setIncludeOtherUidNetworks(true);
    }

    /**
     * Sets the flags on the given builder.
     */
    public static void applyFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    /**
     * Sets the link URI on the given builder.
     *
     * @param linkUri uri to associate with this object
     */
    public static void applyLinkUri(ContentInfo.Builder builder,
                                    Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    /**
     * Sets the auxiliary extras on the given builder.
     *
     * @param extras auxiliary extras to associate with this object
     */
    public static void applyExtras(ContentInfo.Builder builder,
                                   Bundle extras) {
        builder.setExtras(extras);
    }
}
