/*
 * Sends a one-byte UDP datagram to port 7 of a given IPv4 address about every 200 ms on its own
 * thread, until it is stopped or interrupted. startPinging keeps one current pinger: it keeps a
 * running pinger for the same address, and otherwise flags the old one to stop and starts a new
 * thread.
 */
package unnamed;

import android.os.SystemClock;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.SocketException;

public final class GatewayPinger extends Thread
{
	public static final Logger2 log = new Logger2( GatewayPinger.class );

	/**
	 * Current pinger, replaced only inside the class-locked startPinging.
	 */
	public static GatewayPinger current;

	/**
	 * volatile, so that a stop set by startPinging on another thread is seen by the ping thread,
	 * which exits at its next loop check.
	 */
	public volatile boolean running = true;

	public final Inet4Address address;

	public GatewayPinger( Inet4Address address )
	{
		super( "WGPinger" );
		this.address = address;
	}

	public static synchronized void startPinging( Inet4Address address )
	{
		final GatewayPinger current = GatewayPinger.current;
		if( current != null && current.running && current.address.equals( address ) )
		{
			return;
		}
		if( GatewayPinger.current != null )
		{
			GatewayPinger.current.running = false;
			GatewayPinger.current = null;
		}
		GatewayPinger.current = new GatewayPinger( address );
		GatewayPinger.current.start();
	}

	public final void pingLoop()
	{
		// one-byte UDP packet to the echo port
		final DatagramPacket packet = new DatagramPacket( new byte[1], 0, 1, address, 7 );
		final DatagramSocket socket;
		try
		{
			socket = new DatagramSocket();
		}
		catch( SocketException e )
		{
			ErrorReporter.report( e, null );
			return;
		}
		long ts = SystemClock.elapsedRealtime();
		try
		{
			while( running )
			{
				// Each deadline advances 200 ms from the previous deadline, not from now, so the
				// time spent sending does not stretch the period.
				ts += 200L;
				if( Thread.interrupted() ) { return; }
				try
				{
					socket.send( packet );
				}
				catch( IOException e )
				{
					// A failed send is only logged, and pinging goes on.
					log.debug( "failed to ping: " + e.getMessage() );
				}
				final long t = SystemClock.elapsedRealtime();
				long dt = ts - t;
				// When the loop falls behind, the deadline snaps to now instead of bursting to
				// catch up: a deadline of 1200 reached at 1250 becomes 1250, so the next packet
				// goes out at once with its deadline set to 1450.
				if( dt > 0 )
					Thread.sleep( dt );
				else
					ts = t;
			}
		}
		catch( InterruptedException ignored )
		{
		}
		finally
		{
			try { socket.close(); } catch( Exception ignored ) {}
		}
	}

	@Override public final void run()
	{
		log.info( "started" );
		try { pingLoop(); }
		finally
		{
			log.info( "stopped" );
		}
	}
}
