package unnamed;

/**
 * Empty implementation of {@link SecretHolder}.
 */
public final class NoOpListener implements SecretHolder{

	/**
	 * Every callback ignores its argument. Use this where a listener is required but no reaction
	 * is wanted.
	 */
	@Override
	public final void onEvent(final ConnectionError data){
		//EMPTY
	}

	@Override
	public final void onConnected(){
		//EMPTY
	}

	@Override
	public final void onDisconnected(){
		//EMPTY
	}

	@Override
	public final void onError(PublishedSecretInfo data){
		//EMPTY
	}

	@Override
	public final void onClosed(){
		//EMPTY
	}
}
