/*
 * Each run performs the one job selected by the code fixed at construction, and the instance is
 * never changed, so it can be posted or run again. Many branches fetch a component registered in
 * ServiceLocator and call a single callback on it. Others act on shared static state elsewhere:
 * the pairing key pool, the local server singleton, notification pause timing, crash and restart
 * bookkeeping, and the sibling registry. Case 6 may post a DeferredAction that checks the restart
 * again after a delay. Case 22 blocks its thread for up to five seconds per companion package
 * while waiting for a binding.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.audio.AudioPipeline;
import com.dortavan.dormi.ipc.SiblingGroupBean;
import com.dortavan.dormi.ui.BmActivity;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one of many small jobs chosen by a one-byte code, so a single Runnable type can be posted
 * for each; codes above 26 fall to the default branch.
 */
public final class ActionTask implements Runnable {

	/**
	 * Because a byte is signed, the code can range from -128 to 127. Every value outside 0..26,
	 * negatives included, takes the default branch.
	 */
	public final byte code;

	/**
	 * The first argument is discarded; only the code is kept, exactly as in the one-argument
	 * constructor.
	 */
	public ActionTask(Object ignoreMe, byte code) { this.code = code;	}

	public ActionTask(byte code) { this.code = code; }

	@Override
	public final void run() {
		switch (this.code) {
			case 0: {
				((Releasable) ServiceLocator.get(Releasable.class)).release();
				break;
			}

			case 1: {
				BmApp.app.commandRouter.store.scheduleSave();
				break;
			}

			case 2: {
				// Top up the pool until it is full.
				AtomicBoolean filling = PairingContext.filling;
				try {
					// put blocks when the pool is full. Checking remainingCapacity first lets the
					// loop stop as soon as the pool is full, instead of blocking on one more put.
					while (PairingContext.pool.remainingCapacity() != 0) {
						PairingContext.pool.put(PairingContext.nextKey());
					}
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt(); // re-interrupt if necessary
				} finally {
					// The flag is cleared in finally, so it is reset whether the loop ends
					// normally or because of an interrupt.
					filling.set(false);
				}
				break;
			}
			case 3: {
				// reading a static field makes sure AudioPipeline is initialized
				int state = AudioPipeline.state;
				break;
			}

			case 4: {
				((SessionManager3) ServiceLocator.get(SessionManager3.class)).reset();
				break;
			}

			case 5:
				ParentSession.showConnectionErrorNotification();
				break;
			case 6: {
				Logger2 log = KillCounter.logger;
				log.info("System did not restart MonitoringService automatically, attempting manual restart");

				// With no restart type recorded, nothing is restarted and only a debug line is
				// logged.
				if (KillCounter.restartType == null) {
					log.debug("Restart dismissed?");
				} else {
					MonitoringServiceController serviceMonitor = BmApp.app.serviceMonitor;
					// The service is started directly on API levels below 33, when the crashed
					// role was PARENT, or while the UI is active. In every other case a
					// notification is shown and the check is deferred.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || KillCounter.crashedMode == PeerRole.PARENT || BmApp.app.getHandlerQueue().isUiActive()) {
						log.info("simple manual service restart");
						serviceMonitor.start();
					} else {
						log.info("Attempting to bring app to front in order to (re)start service");

						AtomicBoolean restarted = new AtomicBoolean(false);

						ComponentHolder holder = new ComponentHolder(restarted, serviceMonitor);
						// The same holder and restarted flag are also handed to the DeferredAction
						// posted below, so both see the same state.
						ServiceLocator.register(holder, false);

						// The delay is stored in seconds and later multiplied by 1000L, so the
						// product is computed as a long; for example, 30 becomes 30000 ms.
						int delaySeconds = KillCounter.restartType.restartDelaySecs;
						String tag = "DormiRestart:" + KillCounter.restartType.name();

						// the id is taken and the notification shown under the same lock
						int notificationId;
						synchronized (SessionAlarmNotifier.class) {
							notificationId = SessionAlarmNotifier.requestCodes.incrementAndGet();
							// An UPDATE restart type picks the after-update notification; any
							// other type picks the after-crash one.
							SessionAlarmNotifier.showCriticalNotification(tag, KillCounter.restartType == RecoveryState.UPDATE
									? NotificationType.AFTER_UPDATE : NotificationType.AFTER_CRASH, true, false, notificationId);
						}

						// check again once the delay has passed
						BmApp.uiHandler.postDelayed(new DeferredAction(holder, notificationId, restarted, (byte) 4), delaySeconds * 1000L);
					}
				}
				break;
			}

			case 7: {
				BmApp.crashRestore.remove2("CRASH_COUNT", true);
				break;
			}
			case 8: {
				Validate.illegalState("should never run!");
				break;
			}
			case 9: {
				// The tag is applied to socket traffic counted for the current thread only.
				TrafficStats.setThreadStatsTag(1146049101);
				break;
			}
			case 10:
				Singletons.instance.start();
				break;
			case 11:
				((StateCallbacks) ServiceLocator.get(StateCallbacks.class)).onPause();
				break;

			case 12:
				Singletons.instance.shutdown();
				break;
			case 13: {
				LocalServerManager inst = Singletons.instance;
				// Shutdown runs before start on the same instance, which turns this case into a
				// restart of the local server.
				inst.shutdown();
				inst.start();
				break;
			}
			case 14:
				((PlaybackListener) ServiceLocator.get(PlaybackListener.class)).onStop();
				break;

			case 15:
				((StateCallbacks) ServiceLocator.get(StateCallbacks.class)).onResume();
				break;

			case 16:
				((StateCallbacks) ServiceLocator.get(StateCallbacks.class)).dispose();
				break;

			case 17: {
				// applyState is called only when find reports at least one registered
				// SessionManager3. Case 18 uses the same guard for applyMode.
				if (!ServiceLocator.find(SessionManager3.class, false).isEmpty()) {
					((SessionManager3) ServiceLocator.get(SessionManager3.class)).applyState(false, true);
				}
				break;
			}

			case 18: {
				if (!ServiceLocator.find(SessionManager3.class, false).isEmpty()) {
					((SessionManager3) ServiceLocator.get(SessionManager3.class)).applyMode( false, true);
				}
				break;
			}

			case 19: {

				ActivityProvider currentActivity = (ActivityProvider) ServiceLocator.get(ActivityProvider.class);
				BmActivity act = currentActivity.getActivity();
				// The dialog is skipped when there is no activity, when it is not in the
				// foreground, or when it has already been shown.
				if (act == null || !act.foreground || RateDialog.shown) {
					return;
				}

				RateDialog nag = new RateDialog();
				try {
					// The flag is set before show, so a show that throws is reported once and is
					// not retried on later runs.
					RateDialog.shown = true;
					nag.show(act.l0(), "nag4rate");
				} catch (Exception e) {
					ErrorReporter.report(new IllegalStateException("nag4rate dialog show", e), null);
				}
				break;
			}

			case 20: {
				if(NotificationHelper.hasPostNotificationsPermission()) {
					NotificationHelper.ensureChannels();
				}
				break;
			}

			case 21: {
				long pUntil = NotificationHelper.pauseUntil;

				// A value of -1 means no pause is set, which this case treats as an illegal state.
				if (pUntil == -1) {
					Validate.illegalState();
				} else {
					// The threshold is 150 * 1000 = 150000 ms. For example, 200000 ms remaining
					// starts the countdown with true, and 100000 ms remaining starts it with
					// false.
					if (pUntil - SystemClock.uptimeMillis() > 150 * 1000) {
						NotificationHelper.startCountdown(true);
					} else {
						NotificationHelper.startCountdown(false);
					}
				}
				break;
			}

			// Binds to each installed companion package and copies its sibling group into the registry.
			case 22: {
				SiblingRegistry registry = SiblingRegistry.getInstance();
				BmApp app = BmApp.app;
				Context ctx = app.getApplicationContext();
				PackageManager pm = ctx.getPackageManager();

				String[] packages = ArrayUtil.companionPackages;
				// Only the first two entries of companionPackages are visited.
				for (int i = 0; i < 2; i++) {
					String pkg = packages[i];

					// skip packages the registry already knows
					boolean alreadyRegistered;
					if (pkg == null) {
						alreadyRegistered = false;
					} else {
						synchronized (registry.lock) {
							// beans is read under registry.lock; packages already present are not
							// bound again.
							alreadyRegistered = registry.beans.containsKey(pkg);
						}
					}
					if (alreadyRegistered) {
						continue;
					}

					try {
						// The result is ignored; the call only tests whether the package is
						// installed, and NameNotFoundException skips it.
						pm.getPackageInfo(pkg, 0);
					} catch (PackageManager.NameNotFoundException ignore) {
						continue; // not installed -> not available
					}

					// package exists on device so try binding it
					Intent intent = new Intent("com.dortavan.dormi.ipc.BIND_COMPANION")
						.setPackage(pkg);
					CompanionConnection connection = new CompanionConnection();
					boolean bound;
					try {
						// A SecurityException, raised when binding is not permitted, skips the
						// package without unbinding.
						bound = ctx.bindService(intent, connection, Context.BIND_AUTO_CREATE);
					} catch (SecurityException e) {
						continue;
					}
					if (!bound) {
						// A failed bind can still leave the connection registered, so it is
						// released here. IllegalArgumentException means it was never registered.
						try { ctx.unbindService(connection); }
						catch (IllegalArgumentException ignore) { /* not bound */ }

					} else {
						try {
							IBinder svc = null;
							try {
								// The wait ends after 5000 ms. A timeout or an interrupt leaves
								// svc null, so the package is skipped, and the finally block still
								// unbinds.
								svc = connection.latch.await(5000, TimeUnit.MILLISECONDS)
									? connection.binder : null;
							} catch (InterruptedException ignore) {
								Thread.currentThread().interrupt();
							}
							if (svc == null) {
								continue;
							}

							// touches CompanionProtocol so that it is initialized
							int version = CompanionProtocol.version;
							// A non-null local interface means the binder lives in this process.
							// Otherwise the binder is wrapped in a CompanionProxy that forwards
							// calls to it.
							IInterface local = svc.queryLocalInterface("com.dortavan.dormi.ipc.IDormiCompanion");
							IDormiCompanion companion;
							if (local != null && local instanceof IDormiCompanion) {
								companion = (IDormiCompanion) local;
							} else {
								CompanionProxy proxy = new CompanionProxy();
								companion = proxy;
								proxy.remote = svc;
							}
							SiblingGroupBean bean;
							try {
								bean = ((CompanionProxy) companion).readSiblingGroup();
							} catch (RemoteException | AbstractMethodError legacy) {
								continue;
							} catch (RuntimeException e) {
								SiblingBackfill.log.error("backfill: remote RuntimeException from " + pkg, e);
								ErrorReporter.reportWarning(e, null);
								continue;
							}
							// A null bean adds nothing to the registry.
							if (bean != null) {
								registry.backfill(bean, pkg);
							}
						} finally {
							// This runs on every path after a successful bind, including each
							// continue above, so every bound connection is released.
							try { ctx.unbindService(connection); }
							catch (IllegalArgumentException ignore) { /* swallow benign double-unbind */ }
						}
					}
				}
				break;
			}

			// Code 23 does nothing.
			case 23:
				break;

			case 24:
				((SessionObserver) ServiceLocator.get(SessionObserver.class)).onSessionStart();
				break;

			case 25:
				((SessionObserver) ServiceLocator.get(SessionObserver.class)).onSessionEnd();
				break;

			case 26:
				Singletons.instance.onServerNotAccessible();
				break;

			// Falls back to the same action as case 14.
			default: {
				((PlaybackListener) ServiceLocator.get(PlaybackListener.class)).onStop();
			}
		}

	}

	private final void doNothing() {

	}
}
