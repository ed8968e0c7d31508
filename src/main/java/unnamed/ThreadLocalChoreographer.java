/*
 * Per-thread instance holding frame callbacks, a callback map and two runnables that refer back to
 * it; dirty starts false and scale at 1. getInstance creates one on a thread's first call, with a
 * new StateHolder of mode 2, and returns that same instance on the thread afterwards.
 */
package unnamed;

import java.util.ArrayList;

public final class ThreadLocalChoreographer {
	public static final ThreadLocal instance = new ThreadLocal();
	public final StateHolder stateHolder;
	public StateHolder holder;
	public final AbstractArrayMap callbackMap;
	public final ArrayList frameCallbacks;
	public final ContentInfoWrapper contentCallback;
	public final DispatchRunnable2 frameRunnable;
	public boolean dirty;
	public float scale;

	public ThreadLocalChoreographer(StateHolder stateHolder) {
		this.callbackMap = new AbstractArrayMap(0);
		this.frameCallbacks = new ArrayList();
		this.contentCallback = new ContentInfoWrapper(this, (byte) 4);
		this.frameRunnable = new DispatchRunnable2(this, (byte) 1);
		this.dirty = false;
		this.scale = 1.0f;
		this.stateHolder = stateHolder;
	}

	public static ThreadLocalChoreographer getInstance() {
		ThreadLocal threadLocal = instance;
		// Each thread sees only its own value, so every thread calling getInstance gets a separate
		// instance.
		if (threadLocal.get() == null) {
			threadLocal.set(new ThreadLocalChoreographer(new StateHolder((byte) 2)));
		}
		return (ThreadLocalChoreographer) threadLocal.get();
	}
}
