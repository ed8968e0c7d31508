/*
 * Binder stub registered under the IObjectWrapper descriptor that carries one object reference.
 */
package unnamed;

public final class ObjectWrapperHolder extends BinderStub {
    public final Object wrapped;

    public ObjectWrapperHolder(Object wrapped) {
        super("com.google.android.gms.dynamic.IObjectWrapper");
        this.wrapped = wrapped;
    }
}
