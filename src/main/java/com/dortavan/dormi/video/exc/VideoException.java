package com.dortavan.dormi.video.exc;

/**
 * A checked failure of video capture, encoding or playback. idMsgResource names the string
 * resource shown to the user for it, or 0 when the failure has no message of its own.
 */
public class VideoException extends Exception {
	private static final long serialVersionUID = 1L;

	public final int idMsgResource;

	public VideoException(String msg) {
		super(msg);
		this.idMsgResource = 0;
	}

	public VideoException(String msg, Throwable cause) {
		super(msg, cause);
		this.idMsgResource = 0;
	}

	public VideoException(Throwable cause) {
		super(cause);
		this.idMsgResource = 0;
	}

	public VideoException(int idMsgResource) {
		super("msgId=" + idMsgResource);
		this.idMsgResource = idMsgResource;
	}

	public VideoException(int idMsgResource, Throwable cause) {
		super("msgId=" + idMsgResource, cause);
		this.idMsgResource = idMsgResource;
	}
}
