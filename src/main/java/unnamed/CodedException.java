/*
 * A final ApiResult subtype built from nothing but an integer code.
 */
package unnamed;

public final class CodedException extends ApiResult {
    public CodedException(final  int code) {
        super(code);
    }
}
