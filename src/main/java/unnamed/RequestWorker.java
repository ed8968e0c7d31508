package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.provider.FontsContract;
import android.util.LruCache;

import java.util.List;

/**
 * Fetches downloadable fonts from their font provider on the calling thread. Loaded typefaces are
 * kept by cache key.
 */
public final class RequestWorker {
    private static final LruCache<String, Typeface> cache = new LruCache<>(16);

    private RequestWorker() {
    }

    /**
     * Tries the requests in order and returns the first typeface loaded, in the given style, or
     * the failure of the last request.
     */
    public static RequestResult runSync(final String cacheKey, final Context context,
            final List requests, final int style) {
        final Typeface cached = cache.get(cacheKey);
        if (cached != null) {
            return new RequestResult(cached);
        }
        RequestResult result = new RequestResult(-3);
        for (Object o : requests) {
            result = fetch(context, (RequestSpec) o, style);
            if (result.typeface != null) {
                cache.put(cacheKey, result.typeface);
                return result;
            }
        }
        return result;
    }

    private static RequestResult fetch(final Context context, final RequestSpec spec,
            final int style) {
        final FontsContract.FontFamilyResult family;
        try {
            family = FontsContract.fetchFonts(context, null, spec.request);
        } catch (PackageManager.NameNotFoundException e) {
            return new RequestResult(-1);
        }
        if (family.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
            return new RequestResult(family.getStatusCode()
                    == FontsContract.FontFamilyResult.STATUS_WRONG_CERTIFICATES ? -2 : -1);
        }
        final FontsContract.FontInfo[] fonts = family.getFonts();
        if (fonts == null || fonts.length == 0) {
            return new RequestResult(1);
        }
        for (FontsContract.FontInfo font : fonts) {
            final int code = font.getResultCode();
            if (code != 0) {
                return new RequestResult(code < 0 ? -3 : code);
            }
        }
        final Typeface typeface = FontsContract.buildTypeface(context, null, fonts);
        if (typeface == null) {
            return new RequestResult(-3);
        }
        return new RequestResult(Typeface.create(typeface, style));
    }
}
