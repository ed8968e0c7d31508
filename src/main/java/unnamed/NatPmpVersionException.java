/*
 * PeerException subtype whose fixed message reports a NAT-PMP version 0 server response.
 */
package unnamed;

public final class NatPmpVersionException extends PeerException
{
	public NatPmpVersionException()
	{
		super("server responded with NAT-PMP (version 0)");
	}
}
