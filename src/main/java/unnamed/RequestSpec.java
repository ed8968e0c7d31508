package unnamed;

import android.provider.FontRequest;

/**
 * A downloadable font to ask a font provider for.
 */
public final class RequestSpec {
    public final FontRequest request;

    public RequestSpec(final FontRequest request) {
        this.request = request;
    }
}
