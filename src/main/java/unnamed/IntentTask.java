/*
 * Wraps an Intent to be run as an IntentTaskBase task.
 */
package unnamed;

import android.content.Intent;

public final class IntentTask extends IntentTaskBase
{
	public final Intent intent;

	public IntentTask( Intent intent, IntentLauncher launcher )
	{
		this.intent = intent;
	}

	@Override public final void execute()
	{
		if( intent != null )
		{
			throw null;
		}
	}
}
