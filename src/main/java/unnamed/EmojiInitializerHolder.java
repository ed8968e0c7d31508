/*
 * Lazily creates one shared EmojiInitializer from the application context when there is one, with
 * creation and reads serialized on the INSTANCE lock so that concurrent callers get the same
 * object.
 */
package unnamed;

import android.content.Context;

public final class EmojiInitializerHolder
{
	public EmojiInitializer instance;


	public static final EmojiInitializerHolder INSTANCE = new EmojiInitializerHolder();

	public static EmojiInitializer getInstance( Context context )
	{
		synchronized( INSTANCE )
		{
			if( INSTANCE.instance == null )
				INSTANCE.instance = new EmojiInitializer(
					context.getApplicationContext() != null ?
						context.getApplicationContext() :
						context,
					(byte)1 );
			return INSTANCE.instance;
		}
	}
}
