/*
 * Pairs a Connection4 with a CameraUtils channel in final fields set once in the constructor.
 */
package unnamed;

public final class SessionPair
{
	public final Connection4 connection;
	public final CameraUtils channel;

	public SessionPair( Connection4 connection, CameraUtils channel )
	{
		this.connection = connection;
		this.channel = channel;
	}
}
