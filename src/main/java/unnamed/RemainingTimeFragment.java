/*
 * Shows the user's remaining time in a footer text view and keeps it current. On resume it
 * registers itself and its RefreshListener with ServiceLocator and refreshes the text; on pause it
 * refreshes once more, then marks both listeners paused. Each refresh picks one of three texts: an
 * unlimited message when the billing store reports PURCHASED, a "--" placeholder when the
 * subscription manager is missing or uninitialized, otherwise the remaining seconds as minutes and
 * seconds.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;
import com.dortavan.dormi.ui.SlidingUpPanelLayout;

import java.util.Locale;

public class RemainingTimeFragment extends BaseFragment implements LifecycleListener2 {
	public final RefreshListener refreshListener;

	public TextView remainingTimeText;

	public RemainingTimeFragment() {
		super();
		refreshListener = new RefreshListener(this, (byte) 1);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View root = inflater.inflate(LayoutIds.fragment_footer_rewards_and_billing, container, false);

		// Must be set before any refresh, since updateRemainingText writes into this view without
		// a null check.
		remainingTimeText = root.findViewById(UiIds.tv_remaining_time);

		// detach all slide listeners from the activity's sliding panel
		SlidingUpPanelLayout panel = ((BmActivity)getActivity()).slidingPanel;
		panel.panelSlideListeners.clear();
		panel.setPanelSlideListener(null);

		return root;
	}

	@Override
	public final void onResume() {
		called = true;
		ServiceLocator.registerListener(refreshListener);
		ServiceLocator.registerListener(this);
		updateRemainingText();
	}

	@Override
	public final void onPause() {
		called = true;
		updateRemainingText();
		ServiceLocator.setListenerPaused(this, true);
		ServiceLocator.setListenerPaused(refreshListener, true);
	}



	////////////////////////////// LifecycleListener2 impl

	@Override
	public final void onTaskStateChanged(int date, int remaining) {
		// Both arguments are ignored; the text is rebuilt from the current billing and
		// subscription state.
		updateRemainingText();
	}


	////////////////////////////////////// utils


	public final void updateRemainingText() {
		final String remainingText;

		SubscriptionManager subscriptionManager = BmApp.app.commandRouter;

		if (BillingManager.provider.getStore() == PurchaseStatus.PURCHASED) {
			remainingText = getResources().getString(StringResourceIds.rew_remaining_unlimited);
		} else {
			if (subscriptionManager == null || !subscriptionManager.initialized) {
				remainingText = getResources().getString(StringResourceIds.rew_remaining_unit, "--");
			} else {
				int rem = subscriptionManager.getSubscription().getRemainingSeconds();
				// Example: 125 seconds gives 2 minutes and 5 seconds, formatted as "2:05"; minutes
				// are not zero-padded, while seconds always take two digits.
				int minutes = rem / 60;
				int seconds = rem % 60;
				String timeString = String.format(Locale.getDefault(), "%1d:%02d", minutes, seconds);
				remainingText = getResources().getString(StringResourceIds.rew_remaining_unit, timeString);
			}
		}

		remainingTimeText.setText(remainingText);
	}
}
