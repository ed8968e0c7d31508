/*
 * Mode 1 keeps the given context, and any other mode stores its application context. initialize
 * creates an executor with at most one thread, named EmojiCompatInitializer, that ends after 15 s
 * idle. It then runs a task given this initializer, the callback and the executor itself.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EmojiInitializer implements Connection3 {
	public final Context context;

	public EmojiInitializer(Context context, byte mode) {
		switch (mode) {
			case 1:
				this.context = context;
				break;
			default:
				this.context = context.getApplicationContext();
				break;
		}
	}

	@Override
	public final void initialize(ArrayUtil arrayUtil) {
		NamedThreadFactory namedThreadFactory = new NamedThreadFactory("EmojiCompatInitializer");
		LinkedBlockingDeque linkedBlockingDeque = new LinkedBlockingDeque();
		TimeUnit timeUnit = TimeUnit.SECONDS;
		// Zero core threads with an unbounded deque means tasks queue and run one at a time on the
		// single thread.
		ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, timeUnit, linkedBlockingDeque, namedThreadFactory);
		threadPoolExecutor.allowCoreThreadTimeOut(true);
		threadPoolExecutor.execute(new DispatchRunnable3(this, arrayUtil, threadPoolExecutor, (byte) 7));
	}
}
