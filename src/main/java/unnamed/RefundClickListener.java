/*
 * Handles a tap on a purchase's refund option by the time elapsed since the purchase timestamp.
 * Within 48 hours it opens the Play refund workflow link. Within 7 days it starts a refund e-mail
 * whose subject and body carry the order id and the purchase date. After 7 days the tap does
 * nothing.
 */
package unnamed;

import com.dortavan.dormi.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.Date;

public final class RefundClickListener implements View.OnClickListener {
    public final BillingFragment fragment;
    public final PurchaseProductInfo purchase;
    public final long timestamp;

    public RefundClickListener(BillingFragment billingFragment, long timestamp, PurchaseProductInfo purchaseProductInfo) {
        this.fragment = billingFragment;
        this.timestamp = timestamp;
        this.purchase = purchaseProductInfo;
    }

    @Override
    public final void onClick(View view) {
        long elapsed = System.currentTimeMillis() - this.timestamp;
        BillingFragment billingFragment = this.fragment;
        // Within 48 hours the Play refund workflow is offered, within 7 days a refund e-mail
        if (elapsed < 172800000L) {
            Context context = billingFragment.requireContext();
            CollectionUtils.openUrl(context, context.getString(R.string.url_google_play_request_refund_workflow));
            return;
        }
        if (elapsed < 604800000L) {
            String orderId = this.purchase.purchase.c.optString("orderId");
            // An empty order id is passed to formatting as null, not as an empty string.
            if (TextUtils.isEmpty(orderId)) {
                orderId = null;
            }
            String str = billingFragment.formatString(R.string.email_request_refund_subject, orderId);
            // The body is formatted with the purchase time, not the time of the tap.
            String str2 = billingFragment.formatString(R.string.email_request_refund_body, orderId, new Date(this.timestamp));
            CollectionUtils.sendEmail(billingFragment.requireContext(), str, str2, false);
        }
    }
}
