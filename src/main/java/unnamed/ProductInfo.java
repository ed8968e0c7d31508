/*
 * Parses an underscore-separated product id into a type, an integer discount and the id itself.
 * The first token must match a name from ProtoUtil's value set 3. The second token must equal
 * disc, and the third must parse as an integer. Each failure logs an error and returns null, so
 * callers must handle a null result.
 */
package unnamed;

import java.util.StringTokenizer;

public final class ProductInfo {

    public final String productId;
    public final int discount;
    public final int type;

    public ProductInfo(int type, int discount, String productId) {
        this.type = type;
        this.productId = productId;
        this.discount = discount;
    }

    public static ProductInfo parse(String productId) {
        StringTokenizer stringTokenizer = new StringTokenizer(productId, "_");

        // StringTokenizer skips empty tokens, so a_ _disc style doubled underscores act like one,
        // and any tokens after the third are ignored. An id like a_disc has no third token and
        // fails the missing-subtype check.
        final String head = stringTokenizer.hasMoreTokens() ? stringTokenizer.nextToken() : null;
        final String type = stringTokenizer.hasMoreTokens() ? stringTokenizer.nextToken() : null;
        final String subtype = stringTokenizer.hasMoreTokens() ? stringTokenizer.nextToken() : null;

        int t = 0;
        for (int id : ProtoUtil.valuesFor(3)) {
            if (ProtoUtil.nameOf(id).equals(head)) {
                t = id;
                break;
            }
        }
        // t stays 0 when no name matches the head, or when the id is empty and head is null.
        if (t == 0) {
            Logger3.error("FixMe: unknown product type for productId=" + productId);
            return null;
        }

        int st = 0;
        for (int id : ProtoUtil.valuesFor(1)) {
            if ("disc".equals(type)) {
                st = id;
                break;
            }
        }
        if (st == 0) {
            Logger3.error("FixMe: unknown product subtype for productId=" + productId);
            return null;
        }

        if (subtype == null || subtype.isEmpty()) {
            Logger3.error("FixMe: missing subtype value for productId=" + productId);
            return null;
        }

        Integer discount = null;
        try {
            // A boxed Integer lets null mark a failed parse; inputs such as -5 or 007 parse, to -5
            // and 7.
            discount = Integer.parseInt(subtype);
        } catch (NumberFormatException nfe) {
            // go on
        }
        if (discount == null) {
            Logger3.error("FixMe: invalid subtype value for productId=" + productId);
            return null;
        }

        return new ProductInfo(t, discount, productId);
    }

    @Override
    public final String toString() {
        return "productId=" + productId + ", type=" + ProtoUtil.describe(type) + ", discount=" + discount;
    }
}
