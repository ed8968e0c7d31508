package unnamed;

/**
 * Stand-in for Google Play services: a binder that a Play services call answers with one int
 * (transaction 1), which {@link #callback} gets.
 */
public final class ProcessCallbackStub extends BinderStub {
    public final ResultListener callback;

    public ProcessCallbackStub(final String descriptor, final ResultListener callback) {
        super((byte) 1);
        this.callback = callback;
        attachInterface(this, descriptor);
    }
}
