/*
 * A VideoException subtype that carries only a message.
 */
package com.dortavan.dormi.video.exc;

public class OmxStateException extends VideoException {
	private static final long serialVersionUID = -7924482036306641925L;

	public OmxStateException(String msg) {
		super(msg);
	}
}
