/*
 * Handles the license reply that follows a privacy-policy action and brings the app settings in
 * line with it: credit type and amount, premium flag and purchase state. It then tells the
 * SubscriptionManager host what changed. In some legacy-mode cases it sends an UpdateCheckRequest
 * again, with host.syncCallback as the handler, and returns without completing. The two in-flight
 * flags allow such a repeat request only once per chain: each reply reads and clears them, and a
 * reply to a repeat request that lands in the same branch only logs a warning.
 */
package unnamed;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

public final class PolicyAcceptHandler implements ResponseCallback {
	/**
	 * Set just before a repeat request on the expired-result path.
	 */
	public boolean acceptInFlight;
	/**
	 * Set just before a repeat request on the path with neither subscription nor purchase.
	 */
	public boolean declineInFlight;
	public final SubscriptionManager host;

	public PolicyAcceptHandler(SubscriptionManager host) {
		this.host = host;
	}

	@Override
	public final void accept(Object arg) {
		final LicenseResult result = (LicenseResult) arg;
		boolean pendingAccept = acceptInFlight;
		int creditFlag = 0;
		acceptInFlight = false;
		boolean pendingDecline = declineInFlight;
		declineInFlight = false;
		final SubscriptionManager host = this.host;
		final ConsentState stage = host.state;
		final PolicyAcceptHandler respHandler = host.syncCallback;
		// Replies are expected only while consent is pending.
		Validate.isTrue(stage == ConsentState.PENDING);
		final int resultCode = result.resultCode;
		final int creditType = result.creditType;
		// A failure code reports an error to the host and leaves the settings unchanged.
		if (resultCode != 1) {
			host.setError(BmApp.app.getString((StringResourceIds.privacy_policy_action_error)), result.toString());
			return;
		}
		result.load();
		if (!result.expired) {
			result.checkLoaded();
			// only credit types 3 and 4 carry credits; anything above 4 is rejected
			if (creditType != 1 && creditType != 2) {
				if (creditType != 3) {
					if (creditType != 4) {
						throw null;
					}
					creditFlag = 8;
				} else {
					creditFlag = 6;
				}
			}
			if (creditFlag != 0) {
				AppSettings settings = BmApp.settings;
				result.checkLoaded();
				settings.setCreditType(creditType);
				AppSettings settings1 = BmApp.settings;
				result.checkLoaded();
				int creditAmount = result.creditAmount;
				// The preference is written only when the amount has changed.
				if (settings1.creditAmount != creditAmount) {
					settings1.creditAmount = creditAmount;
					settings1.getPreferences().edit().putInt("credit_amount", settings1.creditAmount).apply();
				}
			}
			result.checkLoaded();
			// A subscription sets purchase state 2 and keeps its details on the host.
			if (result.subscription != null) {
				AppSettings settings = BmApp.settings;
				if (settings.legacyMode) {
					settings.resetState();
				}
				boolean wasPremium = BmApp.settings.isPremium();
				BmApp.settings.setPremium(result.isActive());
				BmApp.settings.setPurchaseState(2);
				result.checkLoaded();
				host.details = result.subscriptionDetails;
				if (wasPremium) {
					host.onDeactivated();
				}
				host.onCompleted();
				return;
			}
			result.checkLoaded();
			// A one-time purchase sets purchase state 1 and calls onActivated only when the user
			// moves into premium.
			if (result.purchase != null) {
				AppSettings settings = BmApp.settings;
				if (settings.legacyMode) {
					settings.resetState();
				}
				boolean wasPremium = BmApp.settings.isPremium();
				BmApp.settings.setPremium(result.isActive());
				BmApp.settings.setPurchaseState(1);
				if (!wasPremium) {
					host.onActivated(result);
				}
				BmApp.micConfig.refresh();
				host.onCompleted();
				return;
			}
			AppSettings settings = BmApp.settings;
			if (settings.legacyMode) {
				if (!pendingDecline) {
					declineInFlight = true;
					ApiClient client = BmApp.app.apiClient;
					String accountId = BmApp.micConfig.getAccountId();
					client.enqueue(new UpdateCheckRequest(accountId), respHandler);
					return;
				}
				Logger3.logWarning("FixMe: still doesn't exist?");
				return;
			}
			boolean wasPremium = settings.isPremium();
			BmApp.settings.setPremium(result.isActive());
			AppSettings settings1 = BmApp.settings;
			// A stored state of 1 becomes 3 here, and the same happens on the expired path.
			if (settings1.purchaseState == 1) {
				settings1.setPurchaseState(3);
			}
			boolean isPremium = BmApp.settings.isPremium();
			if (wasPremium != isPremium) {
				if (isPremium) {
					host.onActivated(result);
				} else {
					host.onDeactivated();
				}
			}
			host.onCompleted();
			return;
		}
		// Expired result, unless this reply answers an earlier repeat request.
		if (!pendingAccept) {
			boolean wasPremium = BmApp.settings.isPremium();
			AppSettings settings = BmApp.settings;
			if (settings.legacyMode) {
				if (settings.purchaseState == 3) {
					acceptInFlight = true;
					ApiClient client = BmApp.app.apiClient;
					String accountId = BmApp.micConfig.getAccountId();
					client.enqueue(new UpdateCheckRequest(accountId, false), respHandler);
					return;
				}
			} else {
				// Outside legacy mode, the stored state is reset before the premium flag is
				// recalculated.
				settings.resetState();
			}
			if (result.isActive()) {
				BmApp.settings.setPremium(result.isActive());
				AppSettings settings1 = BmApp.settings;
				if (settings1.purchaseState == 1) {
					settings1.setPurchaseState(3);
				}
				if (wasPremium) {
					host.onDeactivated();
				}
				host.onCompleted();
				return;
			}
			AppSettings settings1 = BmApp.settings;
			// With purchase state 2 the host finishes without another request; otherwise a repeat
			// request is sent.
			if (settings1.purchaseState == 2) {
				settings1.setPremium(result.isActive());
				if (wasPremium) {
					host.onDeactivated();
				}
				host.onCompleted();
				return;
			}
			acceptInFlight = true;
			ApiClient client = BmApp.app.apiClient;
			String accountId = BmApp.micConfig.getAccountId();
			client.enqueue(new UpdateCheckRequest(accountId, false), respHandler);
			return;
		}
		Logger3.logWarning("FixMe: still doesn't exist?");
	}

}
