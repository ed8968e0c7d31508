/*
 * Screen holding a ViewPager of tabs, built in code in onCreateView with a TabPagerAdapter over
 * the child fragment manager, plus a SlidingTabLayout inflated in onViewCreated and wired to that
 * pager. Tab selections reported by the strip are stored in the static selectedTab, which
 * onActivityCreated reapplies so a recreated screen reopens on the last tab. After a restore,
 * onActivityCreated also picks the existing child fragments back up from the child manager. The
 * fragment registers with ServiceLocator in onCreate and unregisters in onDestroy, and
 * consent-state callbacks refresh the adapter.
 */
package unnamed;

import com.dortavan.dormi.R;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dortavan.common.SlidingTabLayout;

import java.util.List;

public class RewardsBillingFragment extends BaseScreenFragment implements ProgressListener2,PageChangeListener,ListenerRegistry {
    /**
     * Static, so it is shared by all instances and outlives fragment recreation within the
     * process.
     */
    public static int selectedTab;
    public TabPagerAdapter pagerAdapter;
    public ViewPager pager;
    public SlidingTabLayout tabLayout;

    public RewardsFragment rewardsFragment;
    public BillingFragment billingFragment;
    public PrivacyRewardsFragment historyFragment;
    public boolean restored;

    @Override
    public final void onAfterSelection(int position) {
        selectedTab = position;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceLocator.register(this, true);
    }

    @Override
    public final void addListener(ConsentState state) {
        // PENDING and ERROR leave the tabs untouched; any other state tells both the adapter's
        // single observer and its observable that the data changed.
        if(state != ConsentState.PENDING && state != ConsentState.ERROR) {
            TabPagerAdapter adapter = pagerAdapter;
            // The adapter's own observer is read and notified under the adapter's lock; the
            // observable is notified after the lock is released.
            synchronized(adapter) {
                DataSetObserver observer = adapter.observer;
                if(observer != null) {
                	observer.onChanged();
                }
            }

            adapter.dataSetObservable.notifyChanged();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    	ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        Context themedContext = this.getHostActivity().h0().getThemedContext();
        pager = new ViewPager(themedContext);
        pager.setLayoutParams(params);
        pager.setId(UiIds.id_rewards_and_billing_pager);
        pagerAdapter = new TabPagerAdapter(this, this.getChildManager());
        pager.setAdapter(pagerAdapter);
        // A non-null saved state means the child fragments already exist, so onActivityCreated
        // collects them instead of leaving the fields null.
        this.restored = savedInstanceState != null;
        return pager;
    }

    @Override
    public final void onDestroy() {
        ServiceLocator.unregister(this);
        this.called = true;
    }

    @Override
    public final void onActivityCreated() {
        super.onActivityCreated();
        if(this.restored) {
            // Matches each restored child by type to the rewards, history and billing fields; any
            // other fragment is skipped.
            List fragments = this.getChildManager().fragmentStore.getFragments();
            for(Object fragment : fragments) {
                if(fragment instanceof RewardsFragment) {
                	this.rewardsFragment = (RewardsFragment)fragment;
                    continue;
                }

                if(fragment instanceof PrivacyFragment) {
                	this.historyFragment = (PrivacyRewardsFragment)fragment;
                    continue;
                }

                if(fragment instanceof BillingFragment) {
                    this.billingFragment = (BillingFragment) fragment;
                }
            }
            // Cleared so that later calls only restore the tab position.
            this.restored = false;
        }

        this.pager.setCurrentItem(selectedTab);
    }

    @Override
    public final void onProgress(float offset, int position, int offsetPixels) {}

    /** The tab strip reports a selected page as onStart. */
    @Override
    public final void onStart(int position) {
        onAfterSelection(position);
    }

    @Override
    public final void onRestoreState(Bundle state) {
        this.restored = true;
    }

    @Override
    public final void onViewCreated(View view) {
        View pagerView = view.findViewById(UiIds.id_rewards_and_billing_pager);
        // Proceeds only when the id lookup returns the very pager built in onCreateView; otherwise
        // the view is reported as unexpected.
        if(pagerView instanceof ViewPager && pagerView == this.pager) {
            LayoutInflater inflater = (LayoutInflater)this.getHostActivity().h0().getThemedContext().getSystemService("layout_inflater");
            // Inflated without a parent, so the strip is not added to the view tree here.
            this.tabLayout = (SlidingTabLayout)inflater.inflate(R.layout.ab_custom_rewards_billing_tab, null);
            this.tabLayout.setViewPager(this.pager);
            this.tabLayout.setOnPageChangeListener(this);
            return;
        }

        Logger3.reportInvalidValue(view, "FixMe. onCreateView expected to return a View with a ViewPager inside. view=");
    }

    @Override
    public final void onFinish(int state) {

    }

    @Override
    public final ScreenId getScreenType() {
        return ScreenId.REWARDS_AND_BILLING_PAGER;
    }
}
