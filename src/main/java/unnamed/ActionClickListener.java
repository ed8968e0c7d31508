package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

/**
 * Click on an action of a snackbar or a billing button; kind picks the action and the type of
 * target. Kind 0: buy the product (target a PurchaseProductInfo). Kind 1: open the help page on
 * restoring an old purchase (target a BillingFragment). Kind 5: open the rewards and billing
 * screen (target a BaseMonitorFragment). Kind 6: open the system settings of the critical
 * notification channel (target a SettingsFragment).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public ActionClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PurchaseInfo info = BillingFragment.buildPurchaseInfo((PurchaseProductInfo) target);
                BillingManager.provider.getHelper().enqueueTask(BillingTask.PURCHASE_ITEM, info);
                break;
            }
            case 1: {
                BillingFragment fragment = (BillingFragment) target;
                CollectionUtils.openUrl(fragment.requireContext(), StringResourceIds.url_help_restoring_old_purchase);
                break;
            }
            case 5: {
                BaseMonitorFragment fragment = (BaseMonitorFragment) target;
                androidx.appcompat.app.a activity = fragment.getHostActivity();
                if (activity != null)
                    ((BmActivity) activity).showScreen(ScreenId.REWARDS_AND_BILLING_PAGER, null);
                break;
            }
            default: {
                SettingsFragment fragment = (SettingsFragment) target;
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, BmApp.app.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, NotificationChannelType.SESSION_CRITICAL.channelId);
                fragment.launch(intent);
                break;
            }
        }
    }
}
