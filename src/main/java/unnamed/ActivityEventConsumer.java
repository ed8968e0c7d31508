package unnamed;

public final class ActivityEventConsumer implements ValueCallback {
	public final androidx.appcompat.app.a delegate;
	public final byte kind;

	public ActivityEventConsumer(final androidx.appcompat.app.a delegate, final byte kind) {
		this.kind = kind;
		this.delegate = delegate;
	}

	@Override public void accept(final Object arg) {

		// Both branches make the same call, and the accepted argument is ignored.
		switch( kind ) {
			case 0:
				this.delegate.D.A();
				return;
			default:
				this.delegate.D.A();
				break;
		}
	}

}
