package com.dortavan.dormi.video.exc;

/**
 * Unchecked video failures; each kind is its own nested class so crash reports tell them apart.
 */
public class UncheckedVideoException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public UncheckedVideoException(String msg) {
		super(msg);
	}

	public UncheckedVideoException(String msg, Throwable cause) {
		super(msg, cause);
	}

	/** The camera did not reach OFF in time while a session was active. */
	public static class OffModeTimeOut extends UncheckedVideoException {
		private static final long serialVersionUID = 1L;

		public OffModeTimeOut() {
			super("camera did not reach OFF mode in time");
		}
	}

	/** The camera did not reach OFF in time with no session active (the UI thread would hang). */
	public static class OffModeTimeOutAnr extends UncheckedVideoException {
		private static final long serialVersionUID = 1L;

		public OffModeTimeOutAnr() {
			super("camera did not reach OFF mode in time, no session");
		}
	}

	/** The render thread ("Trinity") failed. */
	public static class TrinityError extends UncheckedVideoException {
		private static final long serialVersionUID = 1L;

		public TrinityError(String msg, Throwable cause) {
			super(msg, cause);
		}
	}

	/** A capture mode the camera handler has no branch for. */
	public static class ModeNotImplemented extends UncheckedVideoException {
		private static final long serialVersionUID = 1L;

		public ModeNotImplemented(String msg) {
			super(msg);
		}
	}
}
