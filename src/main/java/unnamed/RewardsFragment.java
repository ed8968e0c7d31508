package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortavan.dormi.BmApp;

/**
 * The rewards page of the rewards and billing pager: what referrals earn, how many were counted,
 * and a button to spend them for extra monitoring time.
 */
public class RewardsFragment extends BaseFragment {
    public TextView countText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);

        TextView description = new TextView(context);
        description.setText(StringResourceIds.rew_allowance_description);
        countText = new TextView(context);
        countText.setText(String.valueOf(BmApp.micConfig.getReferralCount()));
        Button spend = new Button(context);
        spend.setText(StringResourceIds.rew_dlg_spend_title);
        spend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SpendRewardDialogFragment().show(getFragmentManager(), "spendRewardDlg");
            }
        });
        content.addView(description);
        content.addView(countText);
        content.addView(spend);
        return content;
    }
}
