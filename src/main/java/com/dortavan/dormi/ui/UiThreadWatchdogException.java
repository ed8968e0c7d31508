/*
 * Unchecked exception that carries a message and, optionally, a cause.
 */
package com.dortavan.dormi.ui;

class UiThreadWatchdogException extends RuntimeException {
	private static final long serialVersionUID = -4784435687322382351L;

	public UiThreadWatchdogException(String message, Exception cause) {
		super(message, cause);
	}

	public UiThreadWatchdogException(String message) {
		super(message);
	}
}
