/*
 * Completes an ExceptionSetter's task from an API call: execute runs completeWithResult on the
 * client and turns each kind of failure into an exception on the same completion source.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class TaskCompletionCallback extends ApiCallTask {
	public final ExceptionSetter completionSource;

	public TaskCompletionCallback( final ExceptionSetter exceptionSetter ) {
		super(4);
		this.completionSource = exceptionSetter;
	}

	@Override
	public final void execute(ApiConnection client) throws DeadObjectException {
		// DeadObjectException is caught before its parent RemoteException; it fails the task and
		// is also rethrown, while other remote errors only fail the task.
		try {
			completeWithResult(client);
		} catch (DeadObjectException exception) {
			onFailure(ApiCallTask.statusFromRemoteException(exception));

			throw exception;
		} catch (RemoteException exception2) {
			onFailure(ApiCallTask.statusFromRemoteException(exception2));
		} catch (RuntimeException exception3) {
			completionSource.setException(exception3);
		}
	}

	@Override
	public final void onFailure(final Status status) {
		final ApiStatusException exception = new ApiStatusException(status);
		completionSource.setException(exception);
	}

	@Override
	public final void onException(final Exception exception) {
		completionSource.setException(exception);
	}

	/**
	 * Completes the task with {@code false} when the client holds no listener for the key.
	 */
	public final void completeWithResult(final ApiConnection client) throws RemoteException {
		// A non-null removal goes to Logger3.assertionFailed instead of completing.
		if (client.listeners.remove(null) == null) {
			final ExceptionSetter source = this.completionSource;
			final Boolean result = Boolean.FALSE;
			final CrashRestoreStore task = source.result;
			synchronized (task.lock) {
				// Completion happens once: a later call returns without touching entries or
				// flushing.
				if (task.consistent) {
					return;
				}
				task.consistent = true;
				task.entries = result;
			}
			((CallbackFlag) task.app).flush(task);
			return;
		}

		Logger3.assertionFailed();
	}
}
