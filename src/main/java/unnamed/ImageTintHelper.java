package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Applies the support image tint of an image view. The class also serves an audio playback
 * controller (stage, decoder, streamer) that InterruptTask stops.
 */
public final class ImageTintHelper {
    /** android:tint, android:tintMode. */
    private static final int[] ATTRS = {android.R.attr.tint, android.R.attr.tintMode};

    /** The ImageView. */
    public final Object view;
    /** The ImageTintInfo set for the image, or null. */
    public Object imageTintInfo;
    /** The level of the last drawable set, restored after tinting. */
    public int level;
    /** Playback stage; 2 while decoder and streamer run. */
    public int stage;
    public AudioDecoderThread decoder;
    public AudioStreamer streamer;

    public ImageTintHelper(ImageView view) {
        this.view = view;
    }

    /** Reads the image tint and mode from the layout attributes and applies them. */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        ImageView imageView = (ImageView) view;
        TypedArray a = imageView.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            if (a.hasValue(0) || a.hasValue(1)) {
                ImageTintInfo info = new ImageTintInfo();
                if (a.hasValue(0)) {
                    info.tintList = a.getColorStateList(0);
                    info.hasTintList = true;
                }
                if (a.hasValue(1)) {
                    info.tintMode = DrawableUtil.parseTintMode(a.getInt(1, -1), null);
                    info.hasTintMode = true;
                }
                imageTintInfo = info;
            }
        } finally {
            a.recycle();
        }
        applyImageTint();
    }

    /** Applies the tint that was set to the current drawable of the view. */
    public void applyImageTint() {
        ImageView imageView = (ImageView) view;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableUtil.fixDrawable(drawable);
        }
        ImageTintInfo info = (ImageTintInfo) imageTintInfo;
        if (drawable == null || info == null) {
            return;
        }
        if (info.hasTintList && imageView.getImageTintList() != info.tintList) {
            imageView.setImageTintList(info.tintList);
        }
        if (info.hasTintMode && imageView.getImageTintMode() != info.tintMode) {
            imageView.setImageTintMode(info.tintMode);
        }
    }
}
