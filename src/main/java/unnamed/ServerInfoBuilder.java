/*
 * Builder that hands its wrapped generated message to the superclass.
 */
package unnamed;

public final class ServerInfoBuilder extends GeneratedMessageBuilder2 implements MessageAccessor {
	public ServerInfoBuilder(GeneratedMessage2 generatedMessage2) {
		super(generatedMessage2);
	}
}
