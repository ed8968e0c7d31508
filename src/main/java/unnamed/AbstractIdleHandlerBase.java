/*
 * Abstract base that builds its BinderStub superclass with a zero byte argument.
 */
package unnamed;

public abstract class AbstractIdleHandlerBase extends BinderStub implements BinderInterface {

    public static final int NONE = 0;

    protected AbstractIdleHandlerBase() {
        super((byte) 0);
    }
}
