/*
 * When the watched view gains focus, checks the dialog's promoCodeButton; losing focus does
 * nothing.
 */
package unnamed;

import android.view.View;

public final class FocusCheckListener implements View.OnFocusChangeListener {
    public final DiscountPickerDialog dialog;

    public FocusCheckListener(final DiscountPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        if (!hasFocus) return;
        this.dialog.promoCodeButton.setChecked(true);
    }
}
