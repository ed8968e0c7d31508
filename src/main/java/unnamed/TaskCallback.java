/*
 * One object that implements many callback interfaces at once. Each method casts target to the
 * type it needs, so an instance must be built with the target that matches the callback it is
 * registered for. accept switches on kind to handle three different replies, and the other methods
 * ignore kind. The callbacks cover permission results, a list refresh, group-reset outcomes,
 * secret and license replies, posting updates to the UI handler, starting a local binding server,
 * and window insets.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dortavan.common.Validate;
import com.dortavan.common.android.AndroidValidate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.security.GroupSecret;
import com.dortavan.dormi.ui.BmActivity;

import io.netty.channel.ChannelOption;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.internal.ObjectUtil;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class TaskCallback
		implements PermissionsCallback, ResponseCallback, DataSetListener, ResultListener, InsetsListener,
		PositionHandler, Metadata {

	public final byte kind;
	public final Object target;

	public TaskCallback(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onPermissionsChecked(Object p) {
		BaseScreenFragment screen = (BaseScreenFragment) target;
		Map<String, Boolean> result = (Map<String, Boolean>) p;
		// If the screen handles the result itself, nothing is shown.
		if (screen.onUnhandledEvent(screen.pendingRequestCode, result)) {
			screen.pendingRequestCode = -1;
		} else {
			for (Map.Entry<String, Boolean> entry : result.entrySet()) {
				// Only the first permission denied with no rationale to show gets a snackbar, and
				// the loop stops after it.
				if (!entry.getValue() && !screen.shouldShowRationale(entry.getKey())) {
					String perm = entry.getKey();
					try {
						PackageManager pm = BmApp.app.getPackageManager();
						final String key = (String) BmApp.permissionGroups.get(perm);
						// an unknown group fails here and falls back to the short permission name
						perm = (key != null ? pm.getPermissionGroupInfo(key, PackageManager.GET_META_DATA) : null)
								.loadLabel(pm).toString();
					} catch (Exception e) {
						// Keeps the text after the last dot, so android.permission.CAMERA becomes
						// CAMERA.
						perm = perm.substring(perm.lastIndexOf('.') + 1);
					}
					final SnackbarPresenter sb = new SnackbarPresenter(
							screen.getString(StringResourceIds.err_permission_denied_permanently, perm),
							5000,
							3);
					Context context = screen.requireContext();
					sb.setBackgroundTint(CollectionUtils.resolveColor(context, Colors.snackbar_error_bg_color));
					sb.setMessageTextColor(CollectionUtils.resolveColor(context, Colors.snackbar_error_text_color));
					sb.setActionTextColor(CollectionUtils.resolveColor(context, Colors.snackbar_error_text_color));
					sb.setAction(StringResourceIds.action_on_err_permission_denied_permanently,
							new ClickDispatcher(screen, sb, (byte) 0));
					sb.show();
					break;
				}
			}
			// The pending code is cleared whether or not a snackbar was shown.
			screen.pendingRequestCode = -1;
		}
	}

	@Override
	public void refreshList() {
		ActivityLogFragment fragment = (ActivityLogFragment) target;
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onResult(int resultCode) {
		BaseFragment fragment = (BaseFragment) target;
		// Index 0 confirms the reset and returns to the main screen, 1 posts a freshly generated
		// secret, and 2 reports that the hub is unreachable.
		switch (AnchorUtil.toIndex(resultCode)) {
			case 0:
				Toast.makeText(fragment.getContext(), StringResourceIds.toast_reset_group_success, Toast.LENGTH_SHORT).show();
				((BmActivity) fragment.getActivity()).showMainScreen();
				break;
			case 1:
				// The new callback's handlePosition passes the status of the post back into
				// onResult.
				GroupSecretSender.postSecret(GroupSecret.generate(), false, new TaskCallback(fragment, (byte) 4));
				break;
			case 2:
				Toast.makeText(fragment.getContext(), StringResourceIds.toast_unpair_hub_unreachable, Toast.LENGTH_SHORT).show();
		}
	}

	/** Result (status 1 stored, 2 failed) of a group secret posted with GroupSecretSender. */
	@Override
	public void handlePosition(int status) {
		onResult(status);
	}

	public void postDeviceUpdate(final ResponseInfo device) {
		GroupSecretHandler controller = (GroupSecretHandler) target;
		// Updates are posted to the UI handler instead of running on the caller's thread.
		BmApp.uiHandler.post(new DispatchTask(controller, device, (byte) 21));
	}

	public void postStatusUpdate(final ResponseInfo device, final PolyVector status) {
		ConnectionSettings state = (ConnectionSettings) target;
		BmApp.uiHandler.post(new DispatchRunnable3(state, device, status, (byte) 9));
	}

	public void postListUpdate(final ResponseInfo rooms, final List devices) {
		ConnectionSettings state = (ConnectionSettings) target;
		BmApp.uiHandler.post(new DispatchRunnable3(state, rooms, devices, (byte) 8));
	}

	@Override
	public void accept(Object arg) {
		final SecretState result = SecretState.SECRET_RETRIEVED;
		switch (this.kind) {
			case 1:
				SubscriptionManager self = (SubscriptionManager) this.target;
				ApiResult res = (LicenseResult) arg;
				// The reply must arrive while consent is pending.
				Validate.isTrue(self.state == ConsentState.PENDING);
				if (res.resultCode != 1)
					self.setError(BmApp.app.getString((StringResourceIds.privacy_policy_action_error)), res.toString());
				else {
					ApiClient client = BmApp.app.apiClient;
					String accountId = BmApp.micConfig.getAccountId();
					PolicyAcceptHandler callback = self.syncCallback;
					// On success, a follow-up request is queued with the host's syncCallback as
					// its handler.
					client.enqueue(new TypedResultFactory(2, "bmu", 3, accountId, (byte) 2), callback);
				}
				break;
			case 9:
				GidConsumerFsm self2 = (GidConsumerFsm) this.target;
				UuidKey response = (UuidKey) arg;
				// Replies that arrive after the secret machine is gone are ignored.
				if (self2.secretFsm != null) {
					final int errorCode = response.resultCode;
					final UUID timestampNonce = response.uuid;
					// Code 1 with no id invalidates the provider and fails the machine with a
					// client error.
					if (errorCode == 1 && timestampNonce == null) {
						((GroupIdProvider) self2.provider).invalidate();
						self2.failed = true;
						self2.secretFsm.setAttribute(ConnectionError.CLIENT_ERROR, "errorCode");
						self2.secretFsm.setState(SecretState.FAILED);
					} else if (errorCode == 1) {
						Validate.notNull(timestampNonce);
						self2.groupId = timestampNonce;
						self2.secretFsm.setState(result);
					} else {
						self2.handleErrorResponse(response);
					}
				}
				break;
			default:
				PairingGroupService self3 = (PairingGroupService) this.target;
				AccessRequest response2 = (AccessRequest) arg;
				final int errorCode2 = response2.resultCode;
				StateMachine repeatingTask2 = self3.secretFsm;
				// A reply is processed only while the machine is still retrieving the secret.
				if (repeatingTask2 != null && repeatingTask2.state == SecretState.RETRIEVING_SECRET) {
					// The old deadline is read before a success pushes it 125 s ahead, so the wait
					// below uses the earlier deadline.
					final long errorRetryAt = self3.deadlineMillis;
					if (errorCode2 == 1) {
						self3.deadlineMillis = SystemClock.uptimeMillis() + 125000;
						self3.secretFsm.setAttribute(response2.secret, "secret");
					} else
						repeatingTask2.attributes.remove("secret");
					// For example, a deadline 3000 ms away reschedules this reply in 3000 ms,
					// while a deadline already passed acts now.
					final long retryDelay = errorRetryAt - SystemClock.uptimeMillis();
					if (retryDelay > 0)
						self3.secretFsm.schedule(new DispatchTask(self3, response2, (byte) 18), retryDelay, null);
					else if (errorCode2 == 1) {
						self3.secretFsm.setState(result);
					} else {
						self3.handleErrorResponse(response2);
					}
				}
		}
	}

	@Override
	public Object get() {
		PassiveBindingManager self = (PassiveBindingManager) target;
		AndroidValidate.notRunningOnUiThread();
		final LocalBindingServer localServer;
		synchronized (self) {
			// Each manager has one server, created on first use while holding the manager's lock.
			if (self.connectTask == null) {
				self.connectTask = new LocalBindingServer();
			}
			localServer = self.connectTask;
		}
		int port;
		synchronized (localServer) {
			AndroidValidate.notRunningOnUiThread();
			// The server starts at most once, and later calls reuse the bound port.
			if (localServer.started) {
				port = localServer.port;
			} else {
				localServer.wakeLock = WifiLockUtil.acquireWifiLock("LocalDeviceBindingServerWL");
				NetworkInit.init();
				try {
					TcpBootstrap bootstrap = new TcpBootstrap();
					bootstrap.group(LocalBindingServer.bossGroup, LocalBindingServer.workerGroup);
					bootstrap.channel(NioServerSocketChannel.class);
					bootstrap.enableOption(ChannelOption.TCP_NODELAY);
					bootstrap.enableOption(ChannelOption.SO_KEEPALIVE);
					bootstrap.childHandler(ObjectUtil.checkNotNull(localServer.channelInitializer(), "childHandler"));
					// port 0 lets the system pick a free port
					localServer.channel = bootstrap.bind(new InetSocketAddress(0)).sync().channel();
					port = ((InetSocketAddress) localServer.channel.localAddress()).getPort();
					localServer.port = port;
					localServer.started = true;
				} catch (Exception e) {
					LocalBindingServer.logger.error("start failed", e);
					localServer.close();
					// If start-up fails, the server is closed and the result reports port -1.
					port = -1;
				}
			}
		}
		final String user = BmApp.settings.peerId.toString();
		String name = BmApp.settings.deviceName;
		byte[] key = BmApp.secretsPrefs.secret.getDigest();
		String iv = null;
		// The group id suffix is sent only when the device is paired; otherwise it is null.
		if (BmApp.secretsPrefs.devicePaired) {
			iv = BmApp.secretsPrefs.secret.getShortHex();
		}
		Result info = new Result(name, user, key, iv,
				2, 0, null);
		info.joinGroupRequestListenPort = port;

		// Each call moves the keep-alive task back to 120 s from now.
		BmApp.mainHandler.removeCallbacks(self.keepAliveTask);
		BmApp.mainHandler.postDelayed(self.keepAliveTask, 120000);
		return info;
	}

	@Override
	public BaseConfig onApplyWindowInsets(View v, BaseConfig inset) {
		BmActivity activity = (BmActivity) this.target;
		final ScreenId[] SCREENS = BmActivity.MAIN_SCREENS;
		// The top and bottom spacer views take their heights from the system insets, and the
		// insets are reported as consumed.
		EdgeInsets sysInsets = inset.impl.getInsetsByType(519);
		activity.topInsetView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sysInsets.top));
		activity.bottomInsetView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sysInsets.bottom));
		return BaseConfig.CONSUMED;
	}

}
