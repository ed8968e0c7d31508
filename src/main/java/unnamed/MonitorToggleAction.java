/*
 * Carries out an automation command on the app's active session, chosen by mode: 0 resumes
 * monitoring, 1 snoozes it, and any other value stops it. Each branch reads the session's
 * MonitorState first and returns a success or failure Descriptor, calling the session only when
 * the state allows it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.session.impl.SessionController;

public final class MonitorToggleAction extends AutomationAction
{
	public final byte mode;

	public MonitorToggleAction( AutomationAction2 context, Context app, Intent intent, byte mode )
	{
		super( context, app, intent );
		this.mode = mode;
	}

	@Override public final Descriptor execute()
	{
		final SessionController session = BmApp.app.activeSession;
		final MonitorState currentState = MonitorState.fromSession( session );
		switch( mode )
		{
			case 0:
				// states by ordinal
				switch( currentState.ordinal() )
				{
					case 0:
						return failure( "not monitoring" );

					case 1:
						return failure( "not yet monitoring" );

					case 2:
						return success( "already resumed" );

					case 3:
						session.requestResume();
						return success( "resumed" );

					case 4:
						return failure( "not connected to child device" );
				}
				// Any ordinal outside 0–4 is reported as unexpected, and null is returned instead
				// of a Descriptor.
				Logger3.reportUnexpected( currentState, "missing branch for " );
				return null;

			case 1:
				switch( currentState.ordinal() )
				{
					case 0:
						return failure( "not monitoring" );

					case 1:
						return failure( "not yet monitoring" );

					// Ordinals 2 and 3 both snooze by passing 600000L to scheduleWakeUp.
					case 2:
					case 3:
						session.scheduleWakeUp( 600000L );
						return success( "snoozed" );

					case 4:
						return failure( "not connected to child device" );
				}
				Logger3.reportUnexpected( currentState, "missing branch for " );
				return null;

			default:
				// Stopping can be repeated: any state except STOPPED calls onMonitoringStopped,
				// and STOPPED just reports success.
				if( currentState != MonitorState.STOPPED )
				{
					session.onMonitoringStopped();
					return success( "stopped" );
				}
				return success( "already stopped" );
		}
	}
}
