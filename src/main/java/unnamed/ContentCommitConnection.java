/*
 * Wraps an InputConnection so that content committed by an input method becomes a ClipData payload
 * handed to the delegate's target view. When flag bit 1 is set, read permission is requested first
 * and the InputContentInfo is added to a copy of the extras. The wrapped connection receives the
 * original call only if the permission request throws or ViewListenerHelper.commit returns a
 * non-null result.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final TaskCallback delegate;

    public ContentCommitConnection(InputConnection inputConnection, TaskCallback delegate) {
        super(inputConnection, false);
        this.delegate = delegate;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        // Nests the info in two PolyVector layers, tagged 0 and 1; every later cast unwraps both
        // layers through value.value.
        PolyVector wrapped = inputContentInfo == null ? null : new PolyVector(new PolyVector(inputContentInfo, (byte)0), (byte)1);
        View target = (View)this.delegate.target;
        Bundle extra;
        // Bit 1 is the platform's grant-read-URI-permission flag, so permission must be taken
        // before the URI is passed on.
        if((flags & 1) != 0) {
            try {
                ((InputContentInfo)((PolyVector)wrapped.value).value).requestPermission();
            } catch(Exception exception) {
                Log.w("InputConnectionCompat", "Can\'t insert content from IME; requestPermission() failed", exception);
                // A failed permission request skips the view path entirely; the wrapped connection
                // gets the untouched arguments.
                return super.commitContent(inputContentInfo, flags, bundle);
            }
            InputContentInfo info = (InputContentInfo)((PolyVector)wrapped.value).value;
            // Copies the caller's bundle, or starts an empty one, so the extra key is added
            // without writing into the caller's object.
            extra = bundle == null ? new Bundle() : new Bundle(bundle);
            extra.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        } else {
            extra = bundle;
        }

        DeepLinkBuilder builder;
        ClipData data = new ClipData(((InputContentInfo)((PolyVector)wrapped.value).value).getDescription(), new ClipData.Item(((InputContentInfo)((PolyVector)wrapped.value).value).getContentUri()));
        // API 31 and later use the platform content-info wrapper; older releases fill
        // BindingRequest2 directly, and both use source 2.
        if(Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfoWrapper(data, 2);
        } else {
            BindingRequest2 request = new BindingRequest2();
            builder = request;
            request.clipData = data;
            request.source = 2;
        }
        builder.setData(((InputContentInfo)((PolyVector)wrapped.value).value).getLinkUri());
        builder.setExtras(extra);
        // A non-null result from commit sends the call on to the wrapped connection; a null result
        // means the view took it, so true is returned.
        return ViewListenerHelper.commit(target, builder.build()) != null ? super.commitContent(inputContentInfo, flags, bundle) : true;
    }
}
