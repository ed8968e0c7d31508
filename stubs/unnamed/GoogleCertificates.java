package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play services: the signing certificates of Google's own apps (Play Store,
 * Play services), against which a package is checked before it is trusted as Google's. Play
 * services cannot be had in this build and no Google certificate is carried, so the lists are
 * empty and no package passes as Google-signed.
 */
public enum GoogleCertificates {
    ;

    /** The encoded certificates of release and development builds. */
    public static final List ALL_CERTIFICATE_BYTES = Collections.emptyList();
    /** The encoded certificates of release builds. */
    public static final List RELEASE_CERTIFICATE_BYTES = Collections.emptyList();
    /** The certificates as holders, release ones first. */
    public static final CertificateHolder[] CERTIFICATES = new CertificateHolder[0];
}
