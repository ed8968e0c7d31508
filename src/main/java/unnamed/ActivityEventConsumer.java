package unnamed;

public final class ActivityEventConsumer implements ValueCallback {
	public final androidx.appcompat.app.a delegate;
	public final byte kind;

	public ActivityEventConsumer(final androidx.appcompat.app.a delegate, final byte kind) {
		this.kind = kind;
		this.delegate = delegate;
	}

	@Override public void accept(final Object arg) {

		// Both branches make the same call, and the accepted argument is ignored: the fragment
		// manager notes that its state is no longer saved.
		switch( kind ) {
			case 0:
				this.delegate.l0().stateSaved = false;
				return;
			default:
				this.delegate.l0().stateSaved = false;
				break;
		}
	}

}
