/*
 * Works out a three-valued paid status on every task state change. 3 means the helper is missing
 * or the purchased inventory isn't done, 1 means purchased, and 2 means anything else. Only a
 * change is broadcast, through a permission-guarded intent to companion packages.
 */
package unnamed;

import android.content.Intent;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.billing.BillingProviderImpl;

public final class PaidStatusBroadcaster implements LifecycleListener2 {
    /**
     * Shared across instances and starts at 3, so nothing is sent until the status becomes known.
     */
    public static volatile int lastStatus = 3;

    @Override
    public final void onTaskStateChanged(int i, int i2) {
        BillingProviderImpl billingProviderImpl = BillingManager.provider;
        int status = (billingProviderImpl.helper != null && BillingTask.GET_PURCHASED_INVENTORY.done) ? billingProviderImpl.getStore() == PurchaseStatus.PURCHASED ? 1 : 2 : 3;
        if (status != lastStatus) {
            lastStatus = status;
            Intent intent = new Intent("com.dortavan.dormi.action.PAID_STATUS_CHANGED");
            intent.putExtra("status", ProtoUtil.statusName(status));
            String[] packages = ArrayUtil.companionPackages;
            // Exactly the first two companion packages are sent to, each with its own copy of the
            // intent.
            for (int j = 0; j < 2; j++) {
                Intent packageIntent = new Intent(intent).setPackage(packages[j]);
                BmApp.app.sendBroadcast(packageIntent, "com.dortavan.dormi.permission.BIND_COMPANION");
            }
        }
    }
}
