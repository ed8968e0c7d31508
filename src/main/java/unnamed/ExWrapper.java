/*
 * Adds no behavior: the constructor passes the WrapperSource straight to WrapperBase.
 */
package unnamed;

public final class ExWrapper extends WrapperBase {
    public ExWrapper(WrapperSource source) {
        super(source);
    }
}
