/*
 * Privacy screen shown in place of rewards, with an extra alternative button that pages the
 * rewards-and-billing pager over to its second page.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PrivacyRewardsFragment extends PrivacyFragment
{
	@Override
	public final ScreenId getScreenType()
	{
		return ScreenId.PRIVACY_REPLACING_REWARDS;
	}

	@Override
	public final void onClick(View v)
	{
		// The fragment is looked up by the tag "REWARDS_AND_BILLING_PAGER" and cast to
		// RewardsBillingFragment, so that fragment must already be added under this tag when the
		// button is clicked.
		if (v.getId() == UiIds.btn_gdpr_alternative)
		{
			FragmentManager2 fm = requireActivity().l0();
			ScreenId s = ScreenId.PARENT_MAIN_SCREEN;

			ViewPager pager = ((RewardsBillingFragment) fm.findByTag("REWARDS_AND_BILLING_PAGER")).pager;
			pager.F = false;
			pager.t(1, 0, true, false);
		}
		else super.onClick(v);
	}

	@Override
	public final void updateUi()
	{
		super.updateUi();
		// The alternative button shows only for consent states with ordinal 0 or 2, and is hidden
		// for every other state.
		int i = consentState.ordinal();
		if (i == 0 || i == 2) btnGdprAlternative.setVisibility(View.VISIBLE);
		else btnGdprAlternative.setVisibility(View.GONE);
	}
}
