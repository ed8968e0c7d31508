/*
 * Copies drawable resource ids into static int fields, set once at class initialization from
 * R.drawable. The fields are not final, so any code can reassign them.
 */
package unnamed;

import com.dortavan.dormi.R;

public abstract class DrawableIds {
    /**
     * Four video-state icons: error, missing, off and on.
     */
    public static int ic_action_video_error= R.drawable.ic_action_video_error;
    public static int ic_action_video_missing= R.drawable.ic_action_video_missing;
    public static int ic_action_video_off= R.drawable.ic_action_video_off;
    public static int ic_action_video_on= R.drawable.ic_action_video_on;
    public static int ic_add_grey600_24dp= R.drawable.ic_add_grey600_24dp;
    /**
     * Three binding icons: cancel, join and new.
     */
    public static int ic_bind_cancel = R.drawable.ic_bind_cancel;
    public static int ic_bind_join = R.drawable.ic_bind_join;
    public static int ic_bind_new = R.drawable.ic_bind_new;
    /**
     * The ic_large_ and ic_stat_ groups share the same nine suffixes (alert, connecting, default,
     * discount, join, noise, pause, phone, sms), so each large icon has a same-suffixed ic_stat_
     * field.
     */
    public static int ic_large_alert = R.drawable.ic_large_alert;
    public static int ic_large_connecting = R.drawable.ic_large_connecting;
    public static int ic_large_default = R.drawable.ic_large_default;
    public static int ic_large_discount = R.drawable.ic_large_discount;
    public static int ic_large_join = R.drawable.ic_large_join;
    public static int ic_large_noise = R.drawable.ic_large_noise;
    public static int ic_large_pause = R.drawable.ic_large_pause;
    public static int ic_large_phone = R.drawable.ic_large_phone;
    public static int ic_large_sms = R.drawable.ic_large_sms;
    /**
     * Five action icons: call, msg, pause, plus and resume.
     */
    public static int ic_stat_action_call = R.drawable.ic_stat_action_call;
    public static int ic_stat_action_msg = R.drawable.ic_stat_action_msg;
    public static int ic_stat_action_pause = R.drawable.ic_stat_action_pause;
    public static int ic_stat_action_plus = R.drawable.ic_stat_action_plus;
    public static int ic_stat_action_resume = R.drawable.ic_stat_action_resume;
    public static int ic_stat_alert = R.drawable.ic_stat_alert;
    public static int ic_stat_connecting = R.drawable.ic_stat_connecting;
    public static int ic_stat_default = R.drawable.ic_stat_default;
    public static int ic_stat_discount = R.drawable.ic_stat_discount;
    public static int ic_stat_join = R.drawable.ic_stat_join;
    public static int ic_stat_noise = R.drawable.ic_stat_noise;
    public static int ic_stat_pause = R.drawable.ic_stat_pause;
    public static int ic_stat_phone = R.drawable.ic_stat_phone;
    public static int ic_stat_sms = R.drawable.ic_stat_sms;
    /**
     * The last two are a shadow drawable and an error background line.
     */
    public static int shadow_above = R.drawable.shadow_above;
    public static int statusbar_line_error_bg = R.drawable.statusbar_line_error_bg;
}
