/*
 * Shows a discount offer as a dialog the user cannot cancel. The offer type and discount are saved
 * to the bundle and restored when the dialog is recreated. A static flag is set when the dialog is
 * created and cleared when it is cancelled or dismissed.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

/**
 * Dialog offering a discount to the user.
 */
public class DiscountOfferDialogFragment extends BaseDialogFragment {

    public DiscountOfferType dlgType;
    public int offerDiscount;

    public static Long lastShownTime;
    public static boolean discountDialogShowing;

    static {
        new Logger2(DiscountOfferDialogFragment.class);
    }


    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // dlgType must already be set here; its enum name is what valueOf reads back in
        // onCreateDialog.
        outState.putString("type", this.dlgType.name());
        outState.putInt("od", offerDiscount);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {

        // Set on every creation, including recreation from saved state.
        discountDialogShowing = true;

        if (savedInstanceState != null) {

            // Restore type.
            if (savedInstanceState.containsKey("type")) {
                final String typeName = savedInstanceState.getString("type");
                if (typeName != null) {
                    this.dlgType = DiscountOfferType.valueOf(typeName);
                }
            }

            // Restore offer discount value.
            if (savedInstanceState.containsKey("od")) {
                final int offerDiscount = savedInstanceState.getInt("od", -1);
                // A missing key reads as -1 and is ignored, so only a positive saved value
                // replaces the field.
                if (offerDiscount > 0) {
                    this.offerDiscount = offerDiscount;
                }
            }
        }

        // Type and discount must have been set earlier or restored above, and the discount must be
        // above zero.
        Validate.notNull(this.dlgType);
        Validate.isTrue(this.offerDiscount > 0);

        // Only the first offer type has a dialog.
        if (this.dlgType.ordinal() != 0) {
            // Any type other than the first goes to Validate.illegalState instead of building a
            // dialog.
            return (Dialog) Validate.illegalState();
        }

        PromoDiscountManager.instance.onDiscountOfferShown();

        // The discount is passed as the format argument of the text resource.
        String txt = getString(StringResourceIds.discountoffer_1_dlg_text, this.offerDiscount);

        MaterialAlertDialog dlgBuilder = new MaterialAlertDialog(requireContext());
        dlgBuilder.setTitleId(StringResourceIds.discountoffer_dlg_title);
        ((DialogParams) dlgBuilder.target).message = txt;
        dlgBuilder.setPositiveButtonId(StringResourceIds.btn_discount_reject, new DialogClickListener5(this));
        dlgBuilder.setNegativeButtonId(StringResourceIds.btn_discount_accept, new DialogClickListener(this, (byte) 3));

        Dialog dlg = dlgBuilder.create();
        dlg.setCanceledOnTouchOutside(false);
        // Turns off cancelling on the new dialog and on any dialog this fragment already holds.
        cancelable = false;
        Dialog shownDialog = this.dialog;
        if (shownDialog != null) {
            shownDialog.setCancelable(false);
        }

        return dlg;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        discountDialogShowing = false;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // The flag is cleared on both cancel and dismiss, so it is reset however the dialog
        // closes.
        discountDialogShowing = false;
    }

}
