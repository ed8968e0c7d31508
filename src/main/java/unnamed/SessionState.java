/*
 * Lists session lifecycle states; busy is true for the transitional ones.
 */
package unnamed;

public enum SessionState {
	CLOSED(false),
	CONFIGURING(true),
	IDLE(false),
	RUNNING (false),
	PENDING_REQUEST(true),
	REPLACING_REQUEST(true),
	STOPPING(true),
	CLOSING(true);

	public final boolean busy;

	SessionState(boolean busy) {
		this.busy = busy;
	}
}
