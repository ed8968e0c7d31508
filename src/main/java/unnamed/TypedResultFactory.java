/*
 * Describes an API request whose type byte picks the result class: 0 gives RefCountResult, 1 gives
 * ListResult, and any other value gives LicenseResult. createResult builds the success result with
 * 6. createError turns an error code and a details string into a result of the same class. For
 * types 0 and 1, error 1 with details is parsed from JSON, and any other error code is passed
 * through unchanged. getName returns null for every type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TypedResultFactory extends RequestBase {
    public final byte type;

    public TypedResultFactory(int id, String method, int since, String klass, byte type) {
        super(id, since, method, klass);
        this.type = type;
    }

    @Override
    public final ApiResult createResult() {
        switch (type) {
            case 0:
                return new RefCountResult(6);
            case 1:
                return new ListResult(6);
            default:
                return new LicenseResult(6);
        }
    }

    @Override
    public final ApiResult createError(int error, String details) {
        switch (type) {
            case 0: {
                RefCountResult sd;
                if (error != 1) {
                    sd = new RefCountResult(error);
                } else if (details == null) {
                    sd = new RefCountResult(4);
                } else {
                    try {
                        final JSONObject json = new JSONObject(details);
                        String field;
                        // -1 marks "not found", so a refs value of -1 is treated as missing. For
                        // example, {"Refs":3} yields RefCountResult(3), while {"other":1} falls
                        // through to 4.
                        long value = -1L;
                        // Keys are compared ignoring case; if several match, the last one iterated
                        // wins.
                        for (Iterator<String> i = json.keys(); i.hasNext(); ) {
                            field = i.next();
                            if ("refs".equalsIgnoreCase(field)) {
                                value = json.getLong(field);
                            }
                        }
                        if (value != -1L) {
                            return new RefCountResult(value);
                        }
                    } catch (Exception je) {
                        // A malformed object or non-numeric refs is reported and also ends in 4.
                        ErrorReporter.report(je, null);
                    }
                    sd = new RefCountResult(4);
                }
                return sd;
            }
            case 1: {
                ListResult lr;
                if (error != 1) {
                    lr = new ListResult(error);
                } else if (details == null) {
                    lr = new ListResult(4);
                } else {
                    try {
                        // Each array element is parsed as a ProductInfo. One failing element
                        // discards the whole list and yields 4.
                        ArrayList items = new ArrayList<>();
                        JSONArray array = new JSONArray(details);
                        for (int i = 0; i < array.length(); i++) {
                            items.add(ProductInfo.parse(array.getString(i)));
                        }
                        // The success list is built with 1 and carries the parsed items.
                        lr = new ListResult(1);
                        lr.items = items;
                    } catch (Exception je) {
                        ErrorReporter.report(je, null);
                        lr = new ListResult(4);
                    }
                }
                return lr;
            }
            default:
                // All other types delegate the whole error, details included, to
                // LicenseResult.parse.
                return LicenseResult.parse(details, true, error);
        }
    }

    @Override
    public final String getName() {
        switch (type) {
            case 0:
                return null;
            case 1:
                return null;
            default:
                return null;
        }
    }
}
