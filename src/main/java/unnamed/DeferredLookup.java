/*
 * Callable that runs RequestWorker.runSync with the stored prefix, context and flags, and uses
 * kind to decide how arg becomes the request list. With kind 0, exceptions from runSync reach the
 * caller of call(). Every other kind turns any Throwable into a RequestResult with code -3.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class DeferredLookup implements Callable {

    public final byte kind;
    public final String prefix;
    public final Context appContext;
    public final Object arg;
    public final int flags;

    public DeferredLookup(final String prefix, final Context context,
                          final Object listOrSingleInput, final int flags,
                          final byte kind) {
        this.kind = kind;
        this.prefix = prefix;
        this.appContext = context;
        this.arg = listOrSingleInput;
        this.flags = flags;
    }

    // kind 0 wraps a single request into a list; other kinds take a list and map failures to an error result
    @Override public final Object call() {

        switch (kind) {
            case 0: {
                final ArrayList list = new ArrayList<>(1);
                final Object single = (RequestSpec) arg;
                // A null single request fails here with NullPointerException, before runSync is
                // reached; an arg that is not a RequestSpec already fails on the cast one line
                // earlier.
                Objects.requireNonNull(single);
                list.add(single);
                return RequestWorker.runSync(prefix, appContext, Collections.unmodifiableList(list), flags);
            }

            default:
                try {
                    return RequestWorker.runSync(prefix, appContext, (List) arg, flags);
                } catch (final Throwable e) {
                    return new RequestResult(-3);
                }
        }
    }
}
