/*
 * Immutable value pairing a secret string with two long fields. Equality and hashing cover all
 * three fields.
 */
package unnamed;

public final class PublishedSecretInfo {
    public final String secret;
    public final long publishedWhen, validTill;

    /**
     * validFor is stored unchanged as validTill. It is not added to publishedWhen.
     */
    public PublishedSecretInfo(String secret, long publishedWhen, long validFor) {
        this.secret = secret;
        this.publishedWhen = publishedWhen;
        this.validTill = validFor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        final Class<?> c = o.getClass();
        // Requires the exact same class, so an object of any other class is never equal.
        if (PublishedSecretInfo.class != c)
            return false;
        final PublishedSecretInfo rhs = (PublishedSecretInfo) o;
        if (publishedWhen != rhs.publishedWhen)
            return false;
        final String secret2 = rhs.secret;
        // Two null secrets are equal, and null never equals a non-null secret.
        if (secret == null) {
            if (secret2 != null)
                return false;
        } else if (!secret.equals(secret2))
            return false;
        return validTill == rhs.validTill;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int n = 1;
        // Each long is folded by XORing its high and low 32 bits, then combined in a 31-multiplier
        // chain over the same fields equals compares, which keeps hashCode consistent with equals.
        n = prime * n
                + (int) (publishedWhen ^ (publishedWhen >>> 32));
        n = prime * n + ((secret == null) ? 0 : secret.hashCode());
        n = prime * n
                + (int) (validTill ^ (validTill >>> 32));
        return n;
    }

    @Override
    public final String toString() {
        return "PublishedSecretInfo [secret=" + secret + ", publishedWhen="
                + publishedWhen + ", validTill=" + validTill + "]";
    }
}
