/*
 * A request carrying free time, extra time and the last renewal date. addParams appends them as
 * decimal strings after the base parameters. getName lists the same three values in one string.
 */
package unnamed;

public final class RenewalEntry extends RequestBase {

    public final long freeMs;
    public final long extraMs;
    public final long lastRenewalDate;

    public RenewalEntry(final String serverUrl, final long freeMs, final long extraMs, final long lastRenewalDate) {
        super(2, 4, "", serverUrl);
        this.freeMs = freeMs;
        this.extraMs = extraMs;
        this.lastRenewalDate = lastRenewalDate;
    }

    @Override
    public final void addParams() throws java.io.UnsupportedEncodingException {
        // The base parameters go first, so these three always follow them in the order freeMs,
        // extraMs, lastRenewalDate.
        super.addParams();
        addParam("", Long.toString(freeMs));
        addParam("", Long.toString(extraMs));
        addParam("", Long.toString(lastRenewalDate));
    }

    @Override
    public final String getName() {
        return "freeMs=" + freeMs +
               ", extraMs=" + extraMs +
               ", lastRenewalDate=" + lastRenewalDate;
    }
}
