/*
 * Runs a two-step hand-off for a GidPublisherFsm: step 0 stores a new PairingContext as the
 * owner's listener and posts step 1 to the UI handler, and step 1 subscribes the GID.
 */
package unnamed;

import com.dortavan.dormi.BmApp;

public final class SecretRetrievalStep implements Runnable
{
	public final byte step;
	public final GidPublisherFsm owner;

	public SecretRetrievalStep( GidPublisherFsm owner, byte step )
	{
		this.owner = owner;
		this.step = step;
	}

	@Override public final void run()
	{
		final GidPublisherFsm owner = this.owner;
		if( step == 0 )
		{
			owner.listener = PairingContext.create();
			BmApp.uiHandler.post( new SecretRetrievalStep( owner, (byte)1 ) );
		}
		else
		{
			final StateMachine fsm = owner.secretFsm;
			// The posted step checks again that the secret state machine exists and is still
			// RETRIEVING_SECRET; otherwise nothing is subscribed.
			if( fsm != null && fsm.state == SecretState.RETRIEVING_SECRET )
			{
				owner.subscribeGid();
			}
		}
	}
}
