/*
 * Hosts a footer status bar tied to the activity's sliding-up panel. onCreateView reuses the
 * footer view across view recreations and records the activity's child-mode flag; onResume
 * attaches a panel controller chosen by that flag, and onPause detaches it. panelAttached guards
 * both directions, so attach and detach each act once per resume and pause.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dortavan.dormi.ui.BmActivity;
import com.dortavan.dormi.ui.SlidingUpPanelLayout;
import com.dortavan.dormi.ui.view.PanelController;

public class FooterStatusFragment extends BaseFragment {
    public PanelController panelController;
    public View footerView;
    /**
     * Null until onCreateView runs; attachPanel does nothing while it is null.
     */
    public Boolean tabletMode = null;
    public boolean panelAttached = false;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = this.footerView;
        if (view != null) {
            // A reused view still attached to an old parent must leave it first, because a view
            // can have only one parent; if that parent is not a ViewGroup, a fresh view is
            // inflated instead.
            if (view.getParent() != null) {
                ViewParent parent = this.footerView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(this.footerView);
                } else {
                    this.footerView = layoutInflater.inflate(LayoutIds.fragment_footer_statusbar, viewGroup, false);
                }
            }
        } else {
            this.footerView = layoutInflater.inflate(LayoutIds.fragment_footer_statusbar, viewGroup, false);
        }
        // Re-read on every view creation, so a changed mode selects the other controller at the
        // next attach.
        this.tabletMode = ((BmActivity) getHostActivity()).isChildMode();
        return this.footerView;
    }

    @Override
    public final void onPause() {
        detachPanel();
        this.called = true;
    }

    public final void detachPanel() {
        View findViewById;
        // Only undoes an attach that actually happened.
        if (this.panelAttached) {
            SlidingUpPanelLayout slidingUpPanelLayout = ((BmActivity) getHostActivity()).slidingPanel;
            this.panelController.onDetach();
            this.panelAttached = false;
            // Clears the slide listener and handle click handler so the panel stops calling into
            // the detached controller.
            slidingUpPanelLayout.setPanelSlideListener(null);
            if (this.footerView != null && (findViewById = this.footerView.findViewById(UiIds.panel_handle)) != null) {
                findViewById.setOnClickListener(null);
            }
        }
    }

    @Override
    public final void onResume() {
        this.called = true;
        attachPanel();
    }

    public final void attachPanel() {
        // Skips when already attached or before onCreateView has set the mode.
        if (!this.panelAttached && this.tabletMode != null) {
            SlidingUpPanelLayout slidingUpPanelLayout = ((BmActivity) getHostActivity()).slidingPanel;
            if (this.tabletMode.booleanValue()) {
                // Keeps the existing controller if it is already the right kind; otherwise builds
                // a new one around the footer view.
                if (this.panelController == null || !(this.panelController instanceof ChatStatusView)) {
                    this.panelController = new ChatStatusView(this.footerView, this);
                }
            } else if (this.panelController == null || !(this.panelController instanceof ConnectivityStatusBar)) {
                this.panelController = new ConnectivityStatusBar(this.footerView, this);
            }
            // Syncs the controller with the panel's current expanded state before it starts
            // receiving slide events.
            this.panelController.onAudioChanged(slidingUpPanelLayout.isExpanded());
            this.panelAttached = true;
            slidingUpPanelLayout.setEnableDragViewTouchEvents(false);
            slidingUpPanelLayout.setPanelSlideListener(this.panelController);
            View findViewById = this.footerView.findViewById(UiIds.panel_handle);
            if (findViewById != null) {
                // Clicks on the panel handle go to a delegate wrapping the panel layout.
                findViewById.setOnClickListener(new WidgetAccessibilityDelegate(slidingUpPanelLayout, (byte) 2));
            }
        }
    }
}
