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
	public final void onError(final ConnectionError data){
		//EMPTY
	}

	@Override
	public final void start(){
		//EMPTY
	}

	@Override
	public final void stop(){
		//EMPTY
	}

	@Override
	public final void publish(PublishedSecretInfo data){
		//EMPTY
	}

	@Override
	public final void reset(){
		//EMPTY
	}
}
