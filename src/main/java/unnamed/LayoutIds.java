package unnamed;

import com.dortavan.dormi.R;

/**
 * Layout ids inflated by the app's screens. They are not final, so readers get the value at run
 * time rather than a constant copied in at compile time.
 */
public abstract class LayoutIds {
    public static int actionbar_empty_space = R.layout.actionbar_empty_space;
    public static int actionbar_indeterminate_progress = R.layout.actionbar_indeterminate_progress;
    public static int dlg_edit_text_preference = R.layout.dlg_edit_text_preference;
    public static int fragment_activitylog = R.layout.fragment_activitylog;
    public static int fragment_billing = R.layout.fragment_billing;
    public static int fragment_binding_group_action = R.layout.fragment_binding_group_action;
    public static int fragment_binding_help = R.layout.fragment_binding_help;
    public static int fragment_footer_rewards_and_billing = R.layout.fragment_footer_rewards_and_billing;
    public static int fragment_footer_statusbar = R.layout.fragment_footer_statusbar;
    public static int fragment_gid_consumer = R.layout.fragment_gid_consumer;
    public static int fragment_privacy = R.layout.fragment_privacy;
    public static int fragment_settings = R.layout.fragment_settings;
    public static int lvi_activitylog = R.layout.lvi_activitylog;
    public static int lvi_activitylog_headerfooter = R.layout.lvi_activitylog_headerfooter;
    public static int main_activity = R.layout.main_activity;
    public static int manual_sensitivity_panel = R.layout.manual_sensitivity_panel;
    public static int push2buttons = R.layout.push2buttons;
    public static int statusbar_line = R.layout.statusbar_line;
    public static int video_overlay = R.layout.video_overlay;
}
