package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.dortavan.dormi.BmApp;

/**
 * The pages of the rewards and billing pager: page 0 is rewards (or privacy), page 1 billing. Each
 * page is a child fragment of the pager screen, tagged by pager id and position, so a page the
 * child manager restored is attached again rather than built twice. A page that leaves the pager
 * is only detached and keeps its state.
 */
public final class TabPagerAdapter extends PageAdapter {
    public final RewardsBillingFragment fragment;
    public final FragmentManager2 manager;
    /** The transaction of the update in progress, committed by finishUpdate. */
    public BackStackEntry curTransaction;
    public BaseFragment currentPrimaryItem;

    public TabPagerAdapter(RewardsBillingFragment fragment, FragmentManager2 manager) {
        this.fragment = fragment;
        this.manager = manager;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    /**
     * Builds the page at position and keeps it in the screen's field for that page. Page 0 shows
     * the rewards once consent is given, and the privacy page in their place before.
     */
    public final BaseFragment getItem(int position) {
        final SubscriptionManager consent = BmApp.app.commandRouter;
        if (position == 0 && consent != null && consent.state == ConsentState.CONSENT_GIVEN) {
            fragment.rewardsFragment = new RewardsFragment();
            return fragment.rewardsFragment;
        }
        if (position == 0) {
            fragment.historyFragment = new PrivacyRewardsFragment();
            return fragment.historyFragment;
        }
        fragment.billingFragment = new BillingFragment();
        return fragment.billingFragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        if (curTransaction == null) {
            curTransaction = new BackStackEntry(manager);
        }
        String name = "android:switcher:" + container.getId() + ":" + position;
        BaseFragment page = manager.findByTag(name);
        if (page != null) {
            curTransaction.attach(page);
        } else {
            page = getItem(position);
            curTransaction.add(container.getId(), page, name);
        }
        // Only the page shown has its menu in the action bar.
        if (page != currentPrimaryItem) {
            page.setMenuVisibility(false);
        }
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        if (curTransaction == null) {
            curTransaction = new BackStackEntry(manager);
        }
        curTransaction.detach((BaseFragment) object);
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
            }
            ((BaseFragment) object).setMenuVisibility(true);
        }
        currentPrimaryItem = (BaseFragment) object;
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            // Runs at once, so the pages exist before the pager lays them out.
            curTransaction.commitNow();
            curTransaction = null;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return ((BaseFragment) object).view == view;
    }
}
