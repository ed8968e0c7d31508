package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Content to insert into a view, built without the platform ContentInfo (before API 31): the
 * builder fills clip, source, flags, link and extras, and build() hands out a copy as the payload.
 */
public final class BindingRequest2 implements DeepLinkBuilder, ContentPayload {
    public ClipData clipData;
    /** Where the content came from; 2 is an input method. */
    public int source;
    public int flags;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setData(Uri data) {
        this.linkUri = data;
    }

    @Override
    public void setExtras(Bundle bundle) {
        this.extras = bundle;
    }

    @Override
    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public ContentInfoCompat build() {
        BindingRequest2 payload = new BindingRequest2();
        payload.clipData = clipData;
        payload.source = source;
        payload.flags = flags;
        payload.linkUri = linkUri;
        payload.extras = extras;
        return new ContentInfoCompat(payload);
    }

    @Override
    public ClipData getClipData() {
        return clipData;
    }

    /** ContentPayload's name for the flags. */
    @Override
    public int getSource2() {
        return flags;
    }

    /** There is no platform ContentInfo before API 31. */
    @Override
    public ContentInfo getContentInfo() {
        return null;
    }

    /** ContentPayload's name for the source. */
    @Override
    public int getFlags2() {
        return source;
    }

    @Override
    public String toString() {
        return "ContentInfoCompat{clip=" + clipData.getDescription() + ", source=" + source + ", flags=" + flags
                + (linkUri == null ? "" : ", hasLinkUri(" + linkUri.toString().length() + ")")
                + (extras == null ? "" : ", hasExtras") + "}";
    }
}
