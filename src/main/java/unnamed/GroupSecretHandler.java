/*
 * Plays two callback roles chosen by kind. onResult records whether a pairing request was accepted
 * or rejected and writes a matching value. accept replaces a PromoDiscountManager's promo or
 * product list from a ListResult. Because state and secret hold different types in each role,
 * every path casts them to the types it expects.
 */
package unnamed;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.security.GroupSecret;

import java.util.ArrayList;

public final class GroupSecretHandler implements ResultListener, ResponseCallback {

	public final byte kind;
	public final Object state;
	public final Object secret;

	public GroupSecretHandler(Object state, Object secret, byte kind) {
		this.kind = kind;
		this.state = state;
		this.secret = secret;
	}

	@Override
	public void onResult(final int progress) {
		GroupController ctl = (GroupController) this.state;
		GroupSecret gs = (GroupSecret) this.secret;
		// the outcome is kept as the request state of the app's pairing session manager
		SessionManager request = BmApp.app.getResourceCache();
		// Only 2 counts as a rejection, and every other value is treated as acceptance.
		if (progress == 2) {
			request.requestState = RequestState.REQUEST_REJECTED;
			((ValueWriter) ServiceLocator.get(ValueWriter.class)).writeBytes(gs.getDigest());
		} else {
			((GroupController) ServiceLocator.get(GroupController.class)).onAccepted(null, false);
			request.requestState = RequestState.REQUEST_ACCEPTED;
			((ValueWriter) ServiceLocator.get(ValueWriter.class)).writeBoolean(true);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void accept(Object arg) {
		switch (this.kind) {
			case 2:
				PromoDiscountManager ctl = (PromoDiscountManager) this.state;
				ListLoadCallback callback = (ListLoadCallback) this.secret;
				ListResult obj = (ListResult) arg;
				final ArrayList products = ctl.promoItems;
				// With any code other than 1, the old list is kept as it was.
				final boolean connected = obj.resultCode == 1;
				if (connected) {
					products.clear();
					products.addAll(obj.items);
				}
				// Cleared whether or not the load succeeded.
				ctl.yearlySubscription = null;
				callback.onListLoaded(connected);
				break;
			default:
				PromoDiscountManager ctl2 = (PromoDiscountManager) this.state;
				TaskCallback callback2 = (TaskCallback) this.secret;
				ListResult obj2 = (ListResult) arg;
				final boolean connected2 = obj2.resultCode == 1;
				if (connected2) {
					ctl2.productItems.clear();
					ctl2.productItems.addAll(obj2.items);
				}
				// loaded and monthlySubscription are set together while holding the manager's
				// lock.
				synchronized (ctl2.lock) {
					ctl2.loaded = connected2;
					ctl2.monthlySubscription = null;
				}
				// secret holds a TaskCallback whose target is the BillingTaskManager waiting on
				// LOAD_PROMOTIONS: the task ends done on success, without done otherwise, and the
				// queue goes on.
				BillingTaskManager task = (BillingTaskManager) callback2.target;
				if (!connected2) {
					task.completeTask(BillingTask.LOAD_PROMOTIONS);
				} else {
					task.failTask(BillingTask.LOAD_PROMOTIONS);
				}
				task.processNextTask();
		}
	}

}
