/*
 * One click listener whose action byte picks one of six behaviours: open app settings, buy or
 * manage a subscription, open the rewards screen, request battery-optimisation exemption, forward
 * a snackbar click, or accept the terms. Each branch casts target and extra to the types that
 * branch expects, so a dispatcher built with a mismatched pair throws ClassCastException on click.
 * Fields are final and set once, so one instance always runs the same branch.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

// The action byte selects which click behaviour runs for the given target and extra.
public final class ClickDispatcher
        implements android.view.View.OnClickListener
{
    public final byte          action;
    public final Object target;
    public final Object extra;

    /**
     * The argument order (target, extra, action) differs from the field order; a byte outside 0–4
     * selects the terms branch.
     */
    public ClickDispatcher(Object targetObject, Object extraObject, byte actionId)
    {
        action = actionId;
        target = targetObject;
        extra = extraObject;
    }

    public final void onClick(View view)
    {
        switch (action)
        {
            case 0: // '\0'
            {
                BaseScreenFragment baseview = (BaseScreenFragment)target;
                ((SnackbarPresenter)extra).dismiss();
                // Dismisses the snackbar first, then opens the system details page for this app's
                // own package, built as a "package:" URI.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse((new StringBuilder("package:")).append(BmApp.app.getPackageName()).toString()));
                baseview.launch(intent);
                return;
            }
            case 1: // '\001'
            {
                BillingFragment fragment = (BillingFragment)target;
                PurchaseProductInfo purchaseproductinfo = (PurchaseProductInfo)extra;
                BillingTaskManager bi = BillingManager.provider.getHelper();
                // With no purchase yet, a purchase task is queued on the billing helper; otherwise
                // the user is sent to the store's subscription page for the purchased product id.
                if (!purchaseproductinfo.hasPurchase())
                {
                    PurchaseInfo purchaseinfo = BillingFragment.buildPurchaseInfo(purchaseproductinfo);
                    bi.enqueueTask(BillingTask.PURCHASE_ITEM, purchaseinfo);
                } else
                {
                    String sku = purchaseproductinfo.purchasedProduct.productId;
                    Context context = (BmActivity)fragment.getHostActivity();
                    Intent intent1 = new Intent("android.intent.action.VIEW");
                    intent1.setData(Uri.parse((new StringBuilder("https://play.google.com/store/account/subscriptions?sku=")).append(sku).append("&package=").append(BmApp.app.getPackageName()).toString()));
                    // The VIEW intent can fail when no app handles the URL, so the failure is
                    // logged and shown as a long toast rather than crashing.
                    try
                    {
                        context.startActivity(intent1);
                    }
                    catch (ActivityNotFoundException activitynotfoundexception)
                    {
                        String message = "you do not have google play store app installed!";
                        BmApp.logger.e(message, activitynotfoundexception);
                        Toast.makeText(context, message, 1).show();
                    }
                }
                return;
            }
            case 2: // '\002'
            {
                // Clears the pending free-trial flag before navigating, then hides the warning
                // snackbar.
                BaseMonitorFragment monitorfragment = (BaseMonitorFragment)target;
                ((ParentSession)extra).freeTrialPending = false;
                ((BmActivity)monitorfragment.getHostActivity()).showScreen(ScreenId.REWARDS_AND_BILLING_PAGER, null);
                monitorfragment.hideWarningSnackbar();
                return;
            }
            case 3: // '\003'
            {
                BaseMonitorFragment basemonitorscreenview = (BaseMonitorFragment)target;
                SnackbarPresenter presenter = (SnackbarPresenter)extra;
                Activity activity1 = basemonitorscreenview.getHostActivity();
                // Skipped when the host activity is gone or finishing, so the request is never
                // made against a dead activity and the snackbar stays up.
                if (activity1 != null && !activity1.isFinishing())
                {
                    basemonitorscreenview.requestIgnoreBatteryOptimizations();
                    presenter.dismiss();
                }
                return;
            }
            case 4: // '\004'
            {
                CustomSnackbar bottomsheethelper = (CustomSnackbar)target;
                View.OnClickListener onclicklistener = (View.OnClickListener)extra;
                // The wrapped listener runs before the snackbar is dismissed, so it still sees the
                // clicked view while the snackbar is showing.
                onclicklistener.onClick(view);
                bottomsheethelper.dispatchDismiss(1);
                return;
            }
            default:
            {
                TermsFragment screenview = (TermsFragment)target;
                ((View) extra).setVisibility(View.INVISIBLE);
                AppSettings settings = BmApp.settings;
                settings.termsAccepted = true;
                settings.termsConsiderForConsent = true;
                // commit() writes synchronously, so both terms flags are stored before the app is
                // initialised and the main screen is shown.
                settings.getPreferences().edit().putBoolean("termsok", settings.termsAccepted).putBoolean("terms_consider_for_consent", settings.termsConsiderForConsent).commit();
                BmApp.app.initialize();
                // A sync request is sent only when the mic configuration is enabled.
                if (BmApp.micConfig.isEnabled())
                {
                    BmApp.app.commandRouter.requestSync();
                }
                ((BmActivity)screenview.getHostActivity()).showMainScreen();
                return;
            }
        }
    }
}
