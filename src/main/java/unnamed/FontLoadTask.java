package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.FontRequest;
import android.provider.FontsContract;

import java.util.concurrent.Executor;

/**
 * Loads the emoji metadata from a downloadable font (FontRequestMetadataLoader): the font
 * provider is asked for the font, whose file carries the metadata. The work runs on the
 * executor (DispatchRunnable2 kind 19), and the callback gets the result.
 */
public final class FontLoadTask implements Connection3 {
    public final Context context;
    public final FontRequest request;
    /** Guards callback and executor. */
    public final Object lock = new Object();
    /** Told when the load ends, until cleanUp. */
    public ArrayUtil callback;
    /** Runs the load; a thread of its own is made when none was given. */
    public Executor executor;
    public HandlerThread thread;

    public FontLoadTask(Context context, FontRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }

    @Override
    public void initialize(ArrayUtil callback) {
        synchronized (lock) {
            this.callback = callback;
            if (executor == null) {
                thread = new HandlerThread("emojiCompat", 10);
                thread.start();
                Handler handler = new Handler(thread.getLooper());
                executor = handler::post;
            }
            executor.execute(new DispatchRunnable2(this, (byte) 19));
        }
    }

    /**
     * Asks the provider for the font; fails when the provider answers with an error or no font.
     */
    public FontInfo fetchFont() throws Exception {
        FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, request);
        if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContract.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        FontsContract.FontInfo font = fonts[0];
        return new FontInfo(font.getUri(), font.getTtcIndex(), font.getWeight(), font.isItalic(), font.getResultCode());
    }

    /** Drops the callback and ends the own thread, if one was made. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
            if (thread != null) {
                thread.quit();
            }
            thread = null;
            executor = null;
        }
    }
}
