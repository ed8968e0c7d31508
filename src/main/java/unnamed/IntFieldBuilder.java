/*
 * Builder that sets a MediaConfig's codec int after making its instance mutable.
 */
package unnamed;

public final class IntFieldBuilder extends GeneratedMessageBuilder {
	public final void setMode(int mode) {
		this.ensureMutable();
		MediaConfig.setCodec(
			(MediaConfig) this.instance,
			mode
		);
	}

	public IntFieldBuilder(GeneratedMessageBase generatedMessage) {
		super(generatedMessage);
	}
}
