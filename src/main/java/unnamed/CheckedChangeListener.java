/*
 * Handles checked-state changes for one of two targets, chosen by the event byte. Types 0 and 1
 * act on a DiscountPickerDialog, selecting an offer or switching to promo-code entry. Any other
 * value acts on a BmActivity and toggles a microphone sensitivity setting.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

/**
 * {@link android.widget.CompoundButton.OnCheckedChangeListener} implementations with encapsulated target object
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final byte eventType;
    public final Object target;

    public CheckedChangeListener(Object target, byte eventType) {
        this.eventType = eventType;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DiscountPickerDialog d;
        switch (eventType) {
            case 1:
                d = (DiscountPickerDialog) target;
                // Unchecking does nothing; checking sets the shared static offer type, unchecks
                // the discount option, focuses the code input and refreshes the dialog.
                if (isChecked) {
                    DiscountPickerDialog.offerType = OfferType.PROMOCODE;
                    d.discountButton.setChecked(false);
                    d.promoCodeButton.setChecked(true);
                    d.promoCodeInput.requestFocus();
                    d.refreshState();
                }
                break;
            case 0:
                d = (DiscountPickerDialog) target;

                if (isChecked) {
                    d.selectOffer();
                }
                break;
            default:
                BmActivity a = (BmActivity) target;
                ScreenId[] screens = BmActivity.MAIN_SCREENS;

                // The button is put back to its previous state, and the requested change goes to
                // toggleSetting. That call uses the child or parent sensitivity setting depending
                // on the activity's mode.
                buttonView.setChecked(!isChecked);

                if (a.isChildMode()) {
                    ArrayUtil.toggleSetting(a, isChecked, BmApp.settings.childMicSensitivity, true);
                } else {
                    ArrayUtil.toggleSetting(a, isChecked, BmApp.settings.parentMicSensitivity, true);
                }
        }
    }
}
