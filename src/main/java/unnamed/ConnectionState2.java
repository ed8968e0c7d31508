/*
 * Three connection states, declared as connecting, connected, stopped.
 */
package unnamed;

public enum ConnectionState2 {
	CONNECTING(),
	CONNECTED(),
	STOPPED();
}
