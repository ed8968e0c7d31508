/*
 * Base for API requests that turns an operation code and an optional uid into a list of named
 * parameters. getParams resets the list and flags, then calls the overridable addParams, which
 * subclasses extend and must chain to this base. Values are encoded through CryptoUtil unless
 * encoding is off. If encoding throws, the list is rebuilt once with raw values. The paramsAdded
 * flag shows whether the base addParams ran.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public abstract class RequestBase {
    public final String uid;
    public final int op;
    public final int requestId;
    public final String tag;
    /**
     * Null until the first getParams call, which replaces it with a fresh list.
     */
    public ArrayList params;
    /**
     * When false, values are stored raw and the parameter a=false is added first.
     */
    public boolean encodeParams = true;
    public boolean paramsAdded;

    public RequestBase(final int requestId,
                       final int op,
                       final String tag,
                       final String uid) {
        // An op that needs a uid fails here with a NullPointerException if none is given, after a
        // warning is logged.
        if (RequestOps.requiresUid(op) && uid == null) {
            Logger3.warn("FixMe: uid required");
            throw null;
        }
        this.requestId = requestId;
        this.tag = tag;
        this.op = op;
        this.uid = uid;
    }

    public final void addParam(String name, String value) throws UnsupportedEncodingException {
        String encoded;
        // The value goes to CryptoUtil as UTF-8 bytes with the default key; the
        // UnsupportedEncodingException declared here lets getParams retry without encoding.
        if (encodeParams) {
            byte[] dataBytes = value.getBytes("UTF-8");
            encoded = CryptoUtil.encodeValue(dataBytes, dataBytes.length, CryptoUtil.DEFAULT_KEY, false);
        } else {
            encoded = value;
        }
        params.add(new DiscountInfo(name, encoded));
    }

    public abstract String getName();

    public void addParams() throws UnsupportedEncodingException {
        if (!encodeParams) {
            addParam("a", Boolean.toString(false));
        }
        String xv;
        final int op = this.op;
        // Maps op to the x parameter. For example, op 3 adds x=cr, ops 1 and 8 to 11 add none, and
        // any op outside 1 to 11 throws a NullPointerException.
        switch (op) {
            case 1:
                xv = null;
                break;
            case 2:
                xv = "cg";
                break;
            case 3:
                xv = "cr";
                break;
            case 4:
                xv = "backup";
                break;
            case 5:
                xv = "buy";
                break;
            case 6:
                xv = "setupGid";
                break;
            case 7:
                xv = "getGid";
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                xv = null;
                break;
            default:
                throw null;
        }
        if (xv != null) {
            addParam("x", xv);
        }
        if (RequestOps.requiresUid(op)) {
            addParam("b", uid);
        }
        // Set last, so getParams can tell that a subclass override chained to this method.
        paramsAdded = true;
    }

    public final List getParams() {
        String methodName = "FixMe";

        params = new ArrayList();
        encodeParams = true;
        paramsAdded = false;
        try {
            addParams();
        } catch (UnsupportedEncodingException e) {
            // retry with unencoded parameters
            params.clear();
            // The list was cleared first so entries from the failed pass do not survive, and
            // paramsAdded is reset so the chaining check applies to the retry.
            encodeParams = false;
            paramsAdded = false;
            try {
                addParams();
            } catch (UnsupportedEncodingException ex) {
                Logger3.error(methodName, ex);
                // Null means no parameter list could be built even without encoding.
                return null;
            }
        }

        if (!paramsAdded) {
            throw new RuntimeException(methodName + ": " +
                    getClass().getCanonicalName() + " has not called super.addParams()");
        }

        return params;
    }

    /**
     * The default result is a CodedException with code 6; createError keeps only the code.
     */
    public ApiResult createResult() {
        return new CodedException(6);
    }

    public ApiResult createError(final int code,
                                 final String error) {
        return new CodedException(code);
    }

    @Override
    public final String toString() {
        final String name = getName();
        final int op = this.op;

        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append(" [op=").append(EnumUtil.toName(op));

        if (RequestOps.requiresUid(op)) {
            sb.append(", uid=").append(uid);
        }

        if (name != null && !name.isEmpty()) {
            sb.append(", ").append(name);
        }

        sb.append("]");

        return sb.toString();
    }
}
