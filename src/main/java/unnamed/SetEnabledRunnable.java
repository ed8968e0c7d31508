/*
 * Runnable that passes a fixed enabled flag to the EnabledStateHandler from ServiceLocator when
 * run.
 */
package unnamed;

public final class SetEnabledRunnable implements Runnable {
	public final boolean enabled;

	public SetEnabledRunnable(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public final void run() {
		((EnabledStateHandler) ServiceLocator.get(EnabledStateHandler.class)).setEnabled(this.enabled);
	}
}
