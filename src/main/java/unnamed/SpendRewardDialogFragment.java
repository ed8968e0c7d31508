package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.dortavan.dormi.BmApp;

/**
 * Asks how many referrals to spend for extra monitoring time. OK goes to DialogClickListener
 * (kind 8), which checks the amount against the referrals counted and starts
 * BUY_EXTRA_ALLOWANCE.
 */
public final class SpendRewardDialogFragment extends BaseDialogFragment {
    public EditText amountInput;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        int available = BmApp.micConfig.getReferralCount();
        MaterialAlertDialog builder = new MaterialAlertDialog(context);
        builder.setTitleId(StringResourceIds.rew_dlg_spend_title);
        if (available <= 0) {
            builder.setMessageId(StringResourceIds.rew_dlg_spend_none);
            builder.setPositiveButtonId(android.R.string.ok, null);
            return builder.create();
        }
        builder.setMessageId(StringResourceIds.rew_dlg_spend_note1);
        amountInput = new EditText(context);
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        amountInput.setHint(StringResourceIds.rew_dlg_spend_hint);
        ((DialogParams) builder.target).view = amountInput;
        builder.setPositiveButtonId(android.R.string.ok, new DialogClickListener(this, (byte) 8));
        builder.setNegativeButtonId(android.R.string.cancel, null);
        return builder.create();
    }
}
