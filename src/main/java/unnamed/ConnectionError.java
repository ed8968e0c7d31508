/*
 * Lists the kinds of connection failure a caller can report, with OTHER as the catch-all.
 */
package unnamed;

public enum ConnectionError {
   NO_CONNECTION,
   CONNECTION_FAILED,
   CLIENT_ERROR,
   SERVER_ERROR,
   INCOMPATIBLE_VERSION,
   TIMED_OUT,
   UNEXPECTEDLY_DISCONNECTED,
   OTHER;
}
