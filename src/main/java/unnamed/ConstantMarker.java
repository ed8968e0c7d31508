/*
 * Exposes one shared instance built by passing byte 2 to AbstractCodedOutput.
 */
package unnamed;

public final class ConstantMarker extends AbstractCodedOutput {
	public static final ConstantMarker instance = new ConstantMarker((byte) 2);

	public ConstantMarker(byte b) {
		super(b);
	}
}
