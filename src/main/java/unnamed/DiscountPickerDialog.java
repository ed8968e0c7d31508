package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Billing menu "promo": the user picks the discount the app offers (referrals or a limited offer)
 * or enters a promo code. OK goes to PickerDialogClickListener, which applies the choice.
 */
public final class DiscountPickerDialog extends BaseDialogFragment {
    /** The discount type when the dialog was first opened, null until then. */
    public static OfferType initialDiscountType;
    /** The promo code to show when the dialog opens, or null. */
    public static String initialPromoCode;
    /** The choice now made: PROMOCODE, or the app's own discount type. */
    public static OfferType offerType;

    public RadioButton discountButton;
    public RadioButton promoCodeButton;
    public EditText promoCodeInput;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, 0);

        discountButton = new RadioButton(context);
        discountButton.setText(appDiscountType() == OfferType.LIMITED_OFFER
                ? StringResourceIds.iab_infocard_discount_title_limited_offer
                : StringResourceIds.iab_infocard_discount_title_referral);
        promoCodeButton = new RadioButton(context);
        promoCodeButton.setText(StringResourceIds.iab_infocard_discount_title_promocode);
        promoCodeInput = new EditText(context);
        promoCodeInput.setId(UiIds.et_promocode);
        promoCodeInput.setSingleLine(true);
        promoCodeInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        content.addView(discountButton);
        content.addView(promoCodeButton);
        content.addView(promoCodeInput);

        if (initialDiscountType == OfferType.PROMOCODE) {
            offerType = OfferType.PROMOCODE;
            promoCodeButton.setChecked(true);
            if (initialPromoCode != null) {
                promoCodeInput.setText(initialPromoCode);
            }
        } else {
            offerType = appDiscountType();
            discountButton.setChecked(true);
        }
        discountButton.setOnCheckedChangeListener(new CheckedChangeListener(this, (byte) 0));
        promoCodeButton.setOnCheckedChangeListener(new CheckedChangeListener(this, (byte) 1));
        promoCodeInput.setOnFocusChangeListener(new FocusCheckListener(this));

        MaterialAlertDialog builder = new MaterialAlertDialog(context);
        builder.setTitleId(StringResourceIds.iab_dlg_discount_title);
        ((DialogParams) builder.target).view = content;
        builder.setPositiveButtonId(android.R.string.ok,
                new PickerDialogClickListener(this, BillingManager.provider.getHelper(), (byte) 2));
        builder.setNegativeButtonId(android.R.string.cancel, null);
        Dialog dialog = builder.create();
        refreshState();
        return dialog;
    }

    /** The discount the app gives without a promo code: a running limited offer, else referrals. */
    public static OfferType appDiscountType() {
        return BillingManager.provider.getInstance().isLimitedOfferActive()
                ? OfferType.LIMITED_OFFER : OfferType.REFERRALS;
    }

    /** The app's own discount was picked: the promo code option is cleared. */
    public final void selectOffer() {
        offerType = appDiscountType();
        promoCodeButton.setChecked(false);
        discountButton.setChecked(true);
        refreshState();
    }

    /** The code can be typed only while the promo code option is picked. */
    public final void refreshState() {
        promoCodeInput.setEnabled(offerType == OfferType.PROMOCODE);
    }
}
