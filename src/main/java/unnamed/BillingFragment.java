/*
 * Billing screen that shows monthly and annual subscription cards, a lifetime-purchase card and a
 * discount card, all built from purchaseState and billingProvider. onStart and refreshInventory
 * enqueue inventory tasks, and task callbacks lead back through refreshIfVisible or
 * refreshInventory into updateUi. updateUi shows either a status message or the rebuilt cards,
 * then sets the action bar through updateMenu. The fragment registers itself with ServiceLocator
 * in onCreate and unregisters in onDestroyView. promoCode survives recreation under the bundle key
 * "promo" and is handed to DiscountPickerDialog.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.dortavan.dormi.BmApp;

import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingFragment
        extends BaseScreenFragment
        implements LifecycleListener2, OnSubscriptionListener, StringCallback, ResultCallback3
{
    /**
     * Set by updateUi when the discount card is opened; updateMenu uses it as the promo menu
     * item's visibility.
     */
    public boolean discountVisible = false;
    public TextView statusText;
    public ViewGroup itemsContainer, subscriptionContainer, lifetimeContainer, discountContainer;

    /**
     * Captured in onPrepareOptionsMenu; until both are set, updateMenu changes nothing.
     */
    public MenuItem refreshMenuItem, promoMenuItem;
    public final BillingTaskManager purchaseState = BillingManager.provider.getHelper();
    public final PromoDiscountManager billingProvider = BillingManager.provider.getInstance();
    /**
     * Restore-help snackbar, kept so repeated refresh taps reuse it; onPause and onStop drop it.
     */
    public SnackbarPresenter snackbar;
    public String promoCode = null;
    /**
     * When true, the refresh action shows restore help instead of reloading inventory. It is set
     * when the subscription status is not PURCHASED and cleared at the start of updateUi.
     */
    public boolean restoreRequested = false;
    /**
     * Resolved from the theme in onCreate. accentColor tints the struck-through full price and
     * errorColor a suspended purchase.
     */
    public int accentColor, errorColor;

    /**
     * The discounted product wins when present. Subscription types must have at least one offer,
     * because the first offer's token is read, and they carry pendingPurchase when one was
     * attached in updateUi. Other types get only the product id.
     */
    public static PurchaseInfo buildPurchaseInfo(PurchaseProductInfo pi)
    {
        final ProductDetails product = pi.discountedProduct != null ? pi.discountedProduct : pi.originalProduct;
        final String id = product.productId;

        if (ProtoUtil.isSubscriptionType(pi.type))
        {
            String token = product.offers.get(0).offerToken;
            Purchase purchase = pi.pendingPurchase;
            return purchase != null ? new PurchaseInfo(id, token, purchase) : new PurchaseInfo(id, token);
        }
        else return new PurchaseInfo(id);
    }

    /**
     * For subscriptions, zero-priced phases such as a free trial are skipped. With phases [0
     * micros, 4990000 micros "$4.99"] the result is "$4.99". The result is "N/A" when every phase
     * is free or the type is neither "inapp" nor "subs".
     */
    public static String getPriceString(ProductDetails productDetails)
    {
        String price;

        if ("inapp".equals(productDetails.productType))
            price = productDetails.getOneTimePrice().formattedPrice;

        else if ("subs".equals(productDetails.productType))
        {
            BillingPrice priceDetails = null;

            for (BillingPrice p : productDetails.offers.get(0).pricingPhases.phases)
                if (p.priceAmountMicros != 0L)
                {
                    priceDetails = p;
                    break;
                }
            price = priceDetails != null ? priceDetails.formattedPrice : "N/A";
        }
        else
            price = "N/A";

        return price;
    }

    @Override
    public final void report(String promoCode)
    {
        // Keeps a promo code reported through StringCallback for the discount dialog and for saved
        // state.
        this.promoCode = promoCode;
    }

    @Override
    public final void onCreate(Bundle state)
    {
        super.onCreate(state);

        // Any registration left by an earlier BillingFragment is removed first, so only this
        // instance receives the callbacks.
        if (ServiceLocator.hasRegistration(LifecycleListener2.class, BillingFragment.class))
            ServiceLocator.unregisterClass(BillingFragment.class);
        ServiceLocator.register(this, true);

        final PromoDiscountManager discountManager = this.billingProvider;
        // The discount type is refreshed before it is read. A promo-code discount supplies the
        // promo code from the first element of its promo info.
        discountManager.updateDiscountType();

        final OfferType type = discountManager.discountType;
        if (OfferType.PROMOCODE == type)
            this.promoCode = (String) discountManager.getPromoInfo().first;
        else
            discountManager.refreshDiscountType();

        // Index 0 of the TypedArray is the base color and index 1 the error color; an unset
        // attribute gives 0. Recycling in finally returns the array even if reading a color
        // throws.
        TypedArray ta = requireActivity().getTheme().obtainStyledAttributes(new int[]{
                Colors.base_color, Colors.error_color
        });
        try
        {
            accentColor = ta.getColor(0, 0);
            errorColor = ta.getColor(1, 0);
        }
        finally
        {
            ta.recycle();
        }

        // Runs after the manager's value is taken, so a promo code saved before recreation
        // overrides it.
        if (state != null)
            if (state.containsKey("promo"))
                this.promoCode = state.getString("promo");

        invalidateMenuIfNeeded();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        final PromoDiscountManager discountManager = this.billingProvider;
        discountManager.updateDiscountType();

        final OfferType type = discountManager.discountType;
        if (!OfferType.PROMOCODE.equals(type))
            discountManager.refreshDiscountType();

        refreshIfVisible();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Clearing first keeps a second inflation from adding duplicate items.
        menu.clear();
        inflater.inflate(MenuIds.menu_billing, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(LayoutIds.fragment_billing, container, false);

        statusText = v.findViewById(UiIds.tv_billing_status);
        itemsContainer = v.findViewById(UiIds.tv_billing_items);
        subscriptionContainer = v.findViewById(UiIds.subscription);
        lifetimeContainer = v.findViewById(UiIds.lifetime_purchase);
        discountContainer = v.findViewById(UiIds.discountCard);

        return v;
    }

    @Override
    public final void onPause()
    {
        if (snackbar != null)
        {
            // The field is cleared before dismissing, so the next refresh tap builds a new
            // snackbar.
            SnackbarPresenter snackbarPresenter = this.snackbar;
            this.snackbar = null;

            if (snackbarPresenter.isShown()) snackbarPresenter.dismiss();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        final int id = item.getItemId();

        if (id == UiIds.action_promo)
        {
            purchaseState.completedTask = null;
            FragmentManager2 manager = getFragmentManager();
            String promo = this.promoCode;

            // The dialog's static initial type is computed from the discount manager only when it
            // is still null; otherwise the earlier choice is kept.
            OfferType type = DiscountPickerDialog.initialDiscountType;

            if (type == null)
            {
                PromoDiscountManager discountManager = BillingManager.provider.getInstance();
                discountManager.updateDiscountType();
                type = discountManager.discountType;
                DiscountPickerDialog.initialDiscountType = type;
            }
            // The promo code is passed only for a promo-code discount, and any other type clears
            // it.
            DiscountPickerDialog.initialPromoCode = type == OfferType.PROMOCODE ? promo : null;
            new DiscountPickerDialog().show(manager, "discountPickerDlg");
            return true;
        }

        if (id == UiIds.action_refresh)
        {
            if (restoreRequested)
            {
                final SnackbarPresenter snackbarPresenter = this.snackbar;
                // An existing snackbar is shown again only if it is hidden, so repeated taps don't
                // stack snackbars.
                if (snackbarPresenter != null)
                {
                    if (!snackbarPresenter.isShown()) snackbarPresenter.show();
                }
                else
                {
                    final SnackbarPresenter snackbar = new SnackbarPresenter(
                            getString(StringResourceIds.help_restoring_old_purchase), 5000, 1);

                    Context ctx = requireContext();
                    snackbar.setBackgroundTint(CollectionUtils.resolveColor(ctx, Colors.snackbar_info_bg_color));
                    snackbar.setMessageTextColor(CollectionUtils.resolveColor(ctx, Colors.snackbar_info_text_color));
                    snackbar.setActionTextColor(CollectionUtils.resolveColor(ctx, Colors.snackbar_info_text_color));
                    snackbar.setAction(StringResourceIds.action_show_faq_restoring_old_purchase, new ActionClickListener(this, (byte) 1));

                    this.snackbar = snackbar;
                    snackbar.show();
                }
            }
            else
            {
                // completedTask is cleared so refreshInventory sees a completed state of 0 and
                // enqueues new inventory tasks, assuming getCompletedTaskState reads that field.
                purchaseState.completedTask = null;
                refreshInventory();
            }
            return true;
        }

        return false;
    }

    @Override
    public final void onStop()
    {
        if (snackbar != null)
        {
            SnackbarPresenter snackbarPresenter = snackbar;
            snackbar = null;
            if (snackbarPresenter.isShown()) snackbarPresenter.dismiss();
        }
        called = true;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu)
    {
        refreshMenuItem = menu.findItem(UiIds.action_refresh);
        promoMenuItem = menu.findItem(UiIds.action_promo);

        // Precedence is a pending task, then a completed-task state, then nothing purchased, then
        // purchased. Each case picks the menu state passed to updateMenu.
        if (purchaseState.getPendingTaskState() != 0) updateMenu(3);
        else if (purchaseState.getCompletedTaskState() != 0) updateMenu(2);
        else if (purchaseState.getSubscriptionStatus() != PurchaseStatus.PURCHASED)
        {
            // nothing purchased yet, so offer help on restoring an old purchase
            restoreRequested = true;
            updateMenu(2);
        }
        else updateMenu(1);
    }

    @Override
    public final void onResult(InterfaceAddressSet model)
    {
        // Inventory is reloaded only when interfaces are present, no task is pending, and either a
        // completed-task state is set or the purchased inventory has not finished.
        if (model.hasInterfaces())
        {
            if (purchaseState.getPendingTaskState() == 0
                    && (purchaseState.getCompletedTaskState() != 0 || !BillingTask.GET_PURCHASED_INVENTORY.done))
            {
                purchaseState.completedTask = null;
                refreshInventory();
            }
        }
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Runs on every start. refreshInventory enqueues tasks only when no completed state is
        // set, but always redraws.
        refreshInventory();
    }

    @Override
    public final void onSaveInstanceState(Bundle state)
    {
        String promoCode = this.promoCode;
        // Nothing is written while promoCode is null, so onCreate then keeps the value taken from
        // the discount manager.
        if (promoCode != null) state.putString("promo", promoCode);
    }

    @Override
    public final void onDestroyView()
    {
        called = true;

        // Clearing completedTask and unregistering undo what onCreate and the screen set up.
        purchaseState.completedTask = null;

        if (ServiceLocator.isRegistered(this))
        {
            ServiceLocator.unregister(this);
        }
    }

    @Override
    public final void onTaskStateChanged(int fromIdx, int count)
    {
        refreshIfVisible();
    }

    /**
     * Both arguments are string resource ids for the status text, and 0 means none. A completed
     * state takes precedence over a pending one, and either hides the item cards.
     */
    public final void updateUi(int completedState, int pendingState)
    {
        restoreRequested = false;

        if (completedState != 0)
        {
            statusText.setVisibility(View.VISIBLE);
            itemsContainer.setVisibility(View.GONE);
            statusText.setText(completedState);

            updateMenu(2);
            return;
        }

        if (pendingState != 0)
        {
            statusText.setVisibility(View.VISIBLE);
            itemsContainer.setVisibility(View.GONE);
            statusText.setText(pendingState);

            updateMenu(3);
            return;
        }

        itemsContainer.setVisibility(View.VISIBLE);
        statusText.setText(null);
        statusText.setVisibility(View.GONE);

        // The arrays are indexed by ProtoUtil.toIndex of the product type. Below, slot 0 feeds the
        // lifetime offer, slot 1 the annual offer and slot 2 the monthly offer.
        final int ptCount = ProtoUtil.createTypeArray(3).length;
        boolean[] hasSubs = new boolean[ptCount];
        Purchase[] purchasesByType = new Purchase[ptCount];
        CrashRestoreStore purchases = purchaseState.ownedPurchases;

        // mergePending runs before the owned list is read, so merged purchases are included. A
        // later purchase of the same type overwrites an earlier one in purchasesByType.
        purchases.mergePending();
        for (Purchase p : Collections.unmodifiableList((ArrayList<Purchase>) purchases.app))
        {
            int state = p.getPurchaseState();

            final ProductInfo pi = ProductInfo.parse(p.getProducts().get(0));
            final int pt = ProtoUtil.toIndex(pi.type);

            purchasesByType[pt] = p;

            // Purchase state 1 is a completed purchase; pending purchases (state 2) fill
            // purchasesByType but not hasSubs.
            if (state == 1)
                hasSubs[pt] = true;
        }

        Purchase m = purchasesByType[2];
        PromoDiscountManager billingManager = this.billingProvider;
        PurchaseProductInfo monthlyInfo = billingManager.getProductOffer(3, m);
        // With no purchased lifetime, an annual purchase is attached to the monthly offer and
        // marked purchaseLoaded. configureButton then labels the monthly button as a downgrade. In
        // the block below, a monthly purchase on the annual offer sets inventoryLoaded, which
        // gives an upgrade label.
        if (m == null && !hasSubs[0])
        {
            // add pending purchase info if present
            if ((m = purchasesByType[1]) != null)
            {
                monthlyInfo.pendingPurchase = m;
                monthlyInfo.purchaseLoaded = true;
            }
        }

        Purchase a = purchasesByType[1];
        PurchaseProductInfo annualInfo = billingManager.getProductOffer(2, a);
        if (a == null && !hasSubs[0])
        {
            // add pending purchase info if present
            if ((a = purchasesByType[2]) != null)
            {
                annualInfo.pendingPurchase = a;
                annualInfo.inventoryLoaded = true;
            }
        }

        PurchaseProductInfo lifetimeInfo = billingManager.getProductOffer(1, purchasesByType[0]);
        Purchase l = lifetimeInfo.purchase;

        // With nothing owned, both cards show. With only a lifetime purchase, only the lifetime
        // card shows. A monthly owner still sees the discount card, while an annual or lifetime
        // owner does not.
        final boolean showLifetime = lifetimeInfo.hasPurchase()
                || (!monthlyInfo.hasPurchase() && !annualInfo.hasPurchase());

        final boolean showSubscription = monthlyInfo.hasPurchase()
                || annualInfo.hasPurchase()
                || !lifetimeInfo.hasPurchase();

        final boolean showDiscountInfo = !annualInfo.hasPurchase() && !lifetimeInfo.hasPurchase();

        if (showSubscription)
        {
            subscriptionContainer.setVisibility(View.VISIBLE);

            TextView cancellation = subscriptionContainer.findViewById(UiIds.tv_subscription_cancellation);
            TextView monthly = subscriptionContainer.findViewById(UiIds.tv_monthly_price);
            Button monthlyAction = subscriptionContainer.findViewById(UiIds.btn_monthly_action);
            TextView annual = subscriptionContainer.findViewById(UiIds.tv_annual_price);
            Button annualAction = subscriptionContainer.findViewById(UiIds.btn_annual_action);

            // The trial search uses the owned product when there is one, and otherwise the monthly
            // product.
            ProductDetails pd;
            if (monthlyInfo.hasPurchase())
                pd = monthlyInfo.purchasedProduct;

            else if (annualInfo.hasPurchase())
                pd = annualInfo.purchasedProduct;

            else pd = monthlyInfo.originalProduct;

            // billing period of the first free (trial) phase, if any
            String billingPeriod = "";
            if ("subs".equals(pd.productType))
            {
                List<ProductPricing> offers = pd.offers;

                if (offers != null && !offers.isEmpty())
                    search:
                    for (ProductPricing offer : offers)
                        for (BillingPrice pricePhase : offer.pricingPhases.phases)
                            if (pricePhase.priceAmountMicros == 0L)
                            {
                                billingPeriod = pricePhase.billingPeriod;
                                break search;
                            }
            }

            if (!billingPeriod.isEmpty())
            {
                // Period.parse reads ISO-8601 text, so "P7D" gives 7 and "P1W" also gives 7. A
                // month-based period such as "P1M" gives 0 days, because getDays reads only the
                // days part.
                int trialDays = Period.parse(billingPeriod).getDays();
                String text = BmApp.app.getString(
                        StringResourceIds.iab_product_subscription_cancellation_with_trial, trialDays);
                int index = text.indexOf('.');
                final SpannableString s = new SpannableString(text);
                // Only the text before the first '.' is bolded, which is the first sentence of the
                // formatted string.
                s.setSpan(new StyleSpan(Typeface.BOLD), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                cancellation.setText(s);
            }
            else cancellation.setText(StringResourceIds.iab_product_subscription_cancellation);

            monthly.setText(buildPriceSpannable(monthlyInfo), TextView.BufferType.SPANNABLE);
            annual.setText(buildPriceSpannable(annualInfo), TextView.BufferType.SPANNABLE);

            configureButton(monthlyInfo, monthlyAction, StringResourceIds.iab_product_subscription_frequency_monthly);
            configureButton(annualInfo, annualAction, StringResourceIds.iab_product_subscription_frequency_annually);
        }
        else subscriptionContainer.setVisibility(View.GONE);

        if (showLifetime)
        {
            lifetimeContainer.setVisibility(View.VISIBLE);

            TextView lp = lifetimeContainer.findViewById(UiIds.tv_lifetime_price);
            Button la = lifetimeContainer.findViewById(UiIds.btn_lifetime_action);
            lp.setText(buildPriceSpannable(lifetimeInfo), TextView.BufferType.SPANNABLE);

            // Purchase state 2 is pending, so the lifetime button is disabled with a pending
            // label.
            if (l != null && l.getPurchaseState() == 2)
            {
                la.setEnabled(false);
                la.setText(StringResourceIds.iab_btn_action_pending);
            }
            else
            {
                if (lifetimeInfo.hasPurchase())
                {
                    // purchaseTime is read from the purchase JSON with optLong, so a missing key
                    // gives 0. A missing purchase gives -1, and in both cases the elapsed time is
                    // large.
                    long purchaseTime = l == null ? -1L : l.c.optLong("purchaseTime");
                    long duration = System.currentTimeMillis() - purchaseTime;

                    // refunds are offered only within a grace period of 48 hours or 7 days, whichever is longer
                    if (duration < Math.max(172800000L, 604800000L))
                    {
                        la.setText(StringResourceIds.iab_btn_lifetime_action_request_refund);
                        la.setEnabled(true);
                        la.setOnClickListener(new RefundClickListener(this, purchaseTime, lifetimeInfo));
                    }
                    else
                    {
                        la.setEnabled(false);
                        la.setVisibility(View.GONE);
                    }
                }
                else
                {
                    la.setText(StringResourceIds.iab_btn_lifetime_action_buy);
                    la.setEnabled(true);
                    la.setOnClickListener(new ActionClickListener(lifetimeInfo, (byte) 0));
                }
            }
        }
        else lifetimeContainer.setVisibility(View.GONE);

        if (showDiscountInfo)
        {
            discountVisible = true;
            discountContainer.setVisibility(View.VISIBLE);

            TextView discountValue = discountContainer.findViewById(UiIds.tvDiscountValue);
            TextView discountTitle = discountContainer.findViewById(UiIds.tvDiscountTitle);
            TextView discountDescription = discountContainer.findViewById(UiIds.tvDiscountDesc);

            // The discount type is refreshed again before the card is filled in.
            final PromoDiscountManager discountManager = BillingManager.provider.getInstance();
            discountManager.updateDiscountType();

            final OfferType discountType = discountManager.discountType;
            final int referralCount = discountManager.referralCount;

            if (discountType == OfferType.PROMOCODE)
            {
                discountTitle.setText(StringResourceIds.iab_infocard_discount_title_promocode);
                discountValue.setText(getFormattedString(StringResourceIds.iab_infocard_discount_pct, discountManager.getPromoInfo().second));
                discountDescription.setText(getString(StringResourceIds.iab_infocard_discount_body_promocode));
            }
            else if (discountType == OfferType.LIMITED_OFFER && referralCount > 0)
            {
                discountTitle.setText(StringResourceIds.iab_infocard_discount_title_limited_offer);
                long expiryTimeMillis = discountManager.expiryTime;

                // Integer division truncates, so an expiry 90 000 ms away shows 1 minute, and an
                // expiry already past gives a negative value.
                int minutesLeft = (int)((expiryTimeMillis - System.currentTimeMillis()) / 60000L);
                discountValue.setText(getFormattedString(StringResourceIds.iab_infocard_discount_pct, referralCount));
                discountDescription.setText(getFormattedString(StringResourceIds.iab_infocard_discount_body_limited_offer, minutesLeft));
            }
            else if (discountType == OfferType.REFERRALS)
            {
                discountTitle.setText(StringResourceIds.iab_infocard_discount_title_referral);
                int referralCount2 = BmApp.micConfig.getReferralCount();
                discountValue.setText(getFormattedString(StringResourceIds.iab_infocard_discount_pct, referralCount2));

                DiscountInfo discount = BmApp.micConfig.getDiscountInfo();

                // A first value of -1 selects the maximum-referral text; otherwise both values
                // fill the referral text.
                if (((Integer) discount.first).intValue() == -1)
                    discountDescription.setText(getString(StringResourceIds.iab_infocard_discount_body_referral_max));
                else
                    discountDescription.setText(getFormattedString(StringResourceIds.iab_infocard_discount_body_referral, discount.first, discount.second));
            }
            else discountContainer.setVisibility(View.GONE);
        }
        else
        {
            discountVisible = false;
            discountContainer.setVisibility(View.GONE);
        }

        if (purchaseState.getSubscriptionStatus() != PurchaseStatus.PURCHASED)
        {
            // nothing purchased yet, so offer help on restoring an old purchase
            restoreRequested = true;
            updateMenu(2);
        }
        else updateMenu(1);
    }

    /**
     * An owned product shows its own price in bold, turning red when the purchase JSON has
     * "suspended" true. An unowned product with a discount shows the full price struck through in
     * accentColor, then a newline, then the discounted price in bold.
     */
    public final SpannableStringBuilder buildPriceSpannable(PurchaseProductInfo purchaseProductInfo)
    {
        ProductDetails product;
        if (purchaseProductInfo.hasPurchase())
            product = purchaseProductInfo.purchasedProduct;

        else product = purchaseProductInfo.originalProduct;

        SpannableStringBuilder sb = new SpannableStringBuilder();
        String price = getPriceString(product);

        ProductDetails discounted = purchaseProductInfo.discountedProduct;

        if (!purchaseProductInfo.hasPurchase() && discounted != null)
        {
            String nominal = price;
            String discPrice = getPriceString(discounted);

            int start = sb.length();
            sb.append(nominal);
            sb.setSpan(new StrikethroughSpan(), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(accentColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append("\n");
            start = sb.length();
            sb.append(discPrice);
            sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else
        {
            sb.append(price);
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            Purchase m = purchaseProductInfo.purchase;
            if (m != null && m.c.optBoolean("suspended"))
                sb.setSpan(new ForegroundColorSpan(errorColor), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sb;
    }

    public final void refreshInventory()
    {
        // Both inventory tasks are enqueued only when no completed state is set, but updateUi
        // always runs with the current states.
        if (purchaseState.getCompletedTaskState() == 0)
        {
            purchaseState.enqueueTask(BillingTask.GET_PURCHASED_INVENTORY, null);
            purchaseState.enqueueTask(BillingTask.GET_FULL_INVENTORY, null);
        }

        updateUi(purchaseState.getCompletedTaskState(), purchaseState.getPendingTaskState());
    }

    public final void updateMenu(int state)
    {
        if (refreshMenuItem != null && promoMenuItem != null)
        {
            // Index 2 shows the refresh item with a progress action view, 1 shows the plain item,
            // and 0 hides it. Any other index leaves the refresh item unchanged.
            switch (ProtoUtil.toIndex(state))
            {
                case 2:
                    refreshMenuItem.setVisible(true);
                    refreshMenuItem.setActionView(LayoutIds.actionbar_indeterminate_progress);
                    break;

                case 1:
                    refreshMenuItem.setVisible(true);
                    refreshMenuItem.setActionView(null);
                    break;

                case 0:
                    refreshMenuItem.setVisible(false);
                    refreshMenuItem.setActionView(null);
                    break;
            }

            promoMenuItem.setVisible(discountVisible);
        }
    }

    /**
     * A pending purchase (state 2) disables the button and leaves its click listener as it was.
     * Otherwise the label is manage when the product is owned, then upgrade, downgrade or
     * subscribe according to the flags set in updateUi.
     */
    public final void configureButton(PurchaseProductInfo productInfo, Button monthlyAction, int frequencyText)
    {
        int actionString;

        Purchase m = productInfo.purchase;
        if (m != null && m.getPurchaseState() == 2)
        {
            monthlyAction.setEnabled(false);
            monthlyAction.setText(StringResourceIds.iab_btn_action_pending);
        }
        else
        {
            if (productInfo.hasPurchase()) actionString = StringResourceIds.iab_btn_subscription_action_manage;
            else
            {
                if (productInfo.inventoryLoaded)
                    actionString = StringResourceIds.iab_btn_subscription_action_upgrade;
                else if (productInfo.purchaseLoaded)
                        actionString = StringResourceIds.iab_btn_subscription_action_downgrade;
                else actionString = StringResourceIds.iab_btn_subscription_action_subscribe;
            }

            monthlyAction.setText(actionString);
            // The content description joins the action text and the frequency text with "/".
            monthlyAction.setContentDescription(getString(actionString) + "/" + getString(frequencyText));
            monthlyAction.setEnabled(true);
            monthlyAction.setOnClickListener(new ClickDispatcher(this, productInfo, (byte) 1));
        }
    }

    @Override
    public final ScreenId getScreenType()
    {
        return ScreenId.BILLING;
    }

    public final void refreshIfVisible()
    {
        // The method does nothing while the fragment is not added. Only the full-inventory task is
        // enqueued, and only if it is not done and no completed state is set.
        if (isAdded())
        {
            final BillingTaskManager taskManager = purchaseState;
            BillingTask task = BillingTask.GET_FULL_INVENTORY;

            if (!task.done && taskManager.getCompletedTaskState() == 0)
                taskManager.enqueueTask(task, null);

            updateUi(taskManager.getCompletedTaskState(), taskManager.getPendingTaskState());
        }
    }
}
