package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services: the library's ResolvableApiException, a failed call whose
 * status carries a resolution the user can start.
 */
public final class ResolvableStatusException extends ApiStatusException {
    public final Status status;

    public ResolvableStatusException(final Status status) {
        super(status);
        this.status = status;
    }
}
