/*
 * Maps several hundred fixed names to int values, one public static field per name, with no
 * methods and no logic of its own. Code elsewhere reads a field by its qualified name, such as
 * StringResourceIds.app_name, to get the number. Each value is set by its initializer when the
 * class is first initialized, and nothing in the class writes to a field after that. The names run
 * in sorted order and the values rise strictly with them, so no two fields hold the same number.
 */
package unnamed;

/**
 * Being abstract with no abstract members only stops direct instantiation with new. Every member
 * is static, so callers never need an instance. A subclass could still be declared, and a field
 * read through the subclass name reaches the same single static slot declared here.
 */
public abstract class StringResourceIds {

    /**
     * Lowest value in the class. The highest, wifidirect, is 2131821313, so the range covers 743
     * numbers from 2131820571 through 2131821313, while only 456 fields are declared; the other
     * 287 numbers in that range belong to no field here. Any two values differ by at most 742, so
     * subtracting one id from another never overflows an int.
     */
    public static int action_main_text_free_allowance_depleted = 2131820571;
    /**
     * The fields are plain static ints, not static final, so none of them is a constant variable
     * in the Java sense. javac does not copy the number into callers, so every read fetches the
     * field's current value at run time. For the same reason a field cannot serve as a case label
     * in a switch or as an annotation element value, and branching on these needs if chains or a
     * map.
     */
    public static int action_on_err_battery_optimization = 2131820572;
    /**
     * This field and the next share their endings with err_no_monitoring_time_left (2131820817)
     * and err_permission_denied_permanently (2131820818), but nothing in the class ties the pairs
     * together. The numbers are 244 apart, so code that needs both must read both by name rather
     * than derive one from the other.
     */
    public static int action_on_err_no_monitoring_time_left = 2131820573;
    public static int action_on_err_permission_denied_permanently = 2131820574;
    /**
     * The eight values from action_main_text_free_allowance_depleted (2131820571) to
     * action_show_zen_setting (2131820578) form an unbroken run, each one above the field before
     * it.
     */
    public static int action_show_critical_channel_setting = 2131820575;
    public static int action_show_faq_restoring_old_purchase = 2131820576;
    public static int action_show_ringer_volume_ui = 2131820577;
    public static int action_show_zen_setting = 2131820578;
    /**
     * The fields are writable and not volatile. A value assigned to one of them at run time has no
     * guaranteed visibility to reads on other threads unless the writer and its readers share
     * synchronization. Without such writes, every thread sees the initializer values once the
     * class is initialized.
     */
    public static int activitylog_cannot_reset_while_monitoring = 2131820579;
    /**
     * The value jumps from 2131820579 to 2131820582, so 2131820580 and 2131820581 are held by no
     * field in this class, and a search of these fields for either number finds no name.
     */
    public static int activitylog_empty_text = 2131820582;
    public static int activitylog_empty_text_in_progress_child_device = 2131820583;
    public static int activitylog_empty_text_in_progress_parent_device = 2131820584;
    /**
     * The alog_d_ group runs unbroken from 2131820586 to 2131820621, 36 fields on 36 consecutive
     * values, after 2131820585 is skipped following
     * activitylog_empty_text_in_progress_parent_device.
     */
    public static int alog_d_baby_crying = 2131820586;
    public static int alog_d_battery_below_15 = 2131820587;
    public static int alog_d_child_battery_below_15 = 2131820588;
    public static int alog_d_child_found = 2131820589;
    /**
     * Names that differ only by _a and _b sit next to each other and hold adjacent values, here
     * 2131820590 and 2131820591. The same holds for the parent_left, session_joined,
     * session_resumed and session_snoozed pairs below.
     */
    public static int alog_d_child_left_a = 2131820590;
    public static int alog_d_child_left_b = 2131820591;
    public static int alog_d_child_lost = 2131820592;
    public static int alog_d_child_on_battery = 2131820593;
    public static int alog_d_child_on_charger = 2131820594;
    public static int alog_d_conn_lost = 2131820595;
    public static int alog_d_connected_directly = 2131820596;
    public static int alog_d_connected_over = 2131820597;
    public static int alog_d_connected_through_server = 2131820598;
    public static int alog_d_missed_call = 2131820599;
    public static int alog_d_new_sms = 2131820600;
    public static int alog_d_on_battery = 2131820601;
    public static int alog_d_on_charger = 2131820602;
    public static int alog_d_parent_found = 2131820603;
    public static int alog_d_parent_left_a = 2131820604;
    public static int alog_d_parent_left_b = 2131820605;
    public static int alog_d_parent_reconnected = 2131820606;
    public static int alog_d_pushtotalk_me = 2131820607;
    public static int alog_d_pushtotalk_other = 2131820608;
    public static int alog_d_reconnected = 2131820609;
    public static int alog_d_session_from_crash = 2131820610;
    public static int alog_d_session_joined_a = 2131820611;
    public static int alog_d_session_joined_b = 2131820612;
    public static int alog_d_session_resumed_a = 2131820613;
    public static int alog_d_session_resumed_b = 2131820614;
    public static int alog_d_session_running = 2131820615;
    public static int alog_d_session_snoozed_a = 2131820616;
    public static int alog_d_session_snoozed_b = 2131820617;
    public static int alog_d_session_start_child = 2131820618;
    public static int alog_d_session_start_parent = 2131820619;
    public static int alog_d_session_stop_child = 2131820620;
    public static int alog_d_session_stop_parent = 2131820621;
    /**
     * The alog_t_ group starts after one skipped value, 2131820622, and covers 28 consecutive
     * values up to 2131820650, eight fewer than the alog_d_ group. The two prefixes do not pair
     * name for name: alog_d_child_left_a matches alog_t_child_left_p1, and
     * alog_d_connected_directly has no alog_t_ name at all. Swapping the prefix on a name
     * therefore does not always yield a field.
     */
    public static int alog_t_baby_crying = 2131820623;
    public static int alog_t_battery_below_15 = 2131820624;
    public static int alog_t_child_battery_below_15 = 2131820625;
    public static int alog_t_child_found = 2131820626;
    public static int alog_t_child_left_p1 = 2131820627;
    public static int alog_t_child_left_p2 = 2131820628;
    public static int alog_t_child_lost = 2131820629;
    public static int alog_t_child_on_battery = 2131820630;
    public static int alog_t_child_on_charger = 2131820631;
    public static int alog_t_conn_lost = 2131820632;
    public static int alog_t_missed_call = 2131820633;
    public static int alog_t_new_sms = 2131820634;
    public static int alog_t_on_battery = 2131820635;
    public static int alog_t_on_charger = 2131820636;
    public static int alog_t_parent_found = 2131820637;
    public static int alog_t_parent_left_p1 = 2131820638;
    public static int alog_t_parent_left_p2 = 2131820639;
    public static int alog_t_parent_reconnected = 2131820640;
    public static int alog_t_pushtotalk = 2131820641;
    public static int alog_t_reconnect = 2131820642;
    public static int alog_t_session_from_crash = 2131820643;
    public static int alog_t_session_joined = 2131820644;
    /**
     * Only a _p1 form exists for session_resumed in this class; there is no
     * alog_t_session_resumed_p2, unlike the child_left and parent_left names above.
     */
    public static int alog_t_session_resumed_p1 = 2131820645;
    public static int alog_t_session_running = 2131820646;
    public static int alog_t_session_snoozed = 2131820647;
    public static int alog_t_session_start = 2131820648;
    public static int alog_t_session_stop_child = 2131820649;
    public static int alog_t_session_stop_parent = 2131820650;
    /**
     * Sits after a one-value gap at 2131820651, and another gap at 2131820653 follows before the
     * binding_ group begins.
     */
    public static int app_name = 2131820652;
    /**
     * The binding_ names run from 2131820654 to 2131820713, but not without gaps. For example,
     * binding_group_claimed_by_unnamed_sibling at 2131820670 is followed by binding_help_pagetitle
     * at 2131820675, leaving 2131820671 through 2131820674 unassigned here.
     */
    public static int binding_autodiscovery_pagetitle = 2131820654;
    public static int binding_autodiscovery_state_failed = 2131820655;
    public static int binding_autodiscovery_state_failed_body = 2131820656;
    public static int binding_autodiscovery_state_failed_no_network_body = 2131820657;
    public static int binding_autodiscovery_state_failed_subtitle = 2131820658;
    public static int binding_autodiscovery_state_running = 2131820659;
    public static int binding_autodiscovery_state_running_body = 2131820660;
    public static int binding_autodiscovery_state_running_subtitle = 2131820661;
    public static int binding_autodiscovery_state_running_subtitle_par = 2131820662;
    public static int binding_autodiscovery_state_stopped = 2131820663;
    public static int binding_current_group_id = 2131820664;
    public static int binding_device_not_in_a_group = 2131820665;
    public static int binding_global_toast_accepted = 2131820666;
    public static int binding_global_toast_rejected = 2131820667;
    public static int binding_group_action_pagetitle = 2131820668;
    public static int binding_group_claimed_by_named_sibling_fmt = 2131820669;
    public static int binding_group_claimed_by_unnamed_sibling = 2131820670;
    public static int binding_help_pagetitle = 2131820675;
    public static int binding_help_text = 2131820676;
    public static int binding_local_card_announce_fmt = 2131820677;
    public static int binding_local_card_body_cancel = 2131820678;
    public static int binding_local_card_body_cancel2 = 2131820679;
    public static int binding_local_card_body_fresh_device = 2131820680;
    public static int binding_local_card_body_join = 2131820681;
    public static int binding_local_card_body_same = 2131820682;
    public static int binding_local_toast_rejected = 2131820683;
    public static int binding_local_toast_unreachable = 2131820684;
    /**
     * Two values, 2131820685 and 2131820686, are skipped before this field.
     * binding_server_accept_stopped below skips 2131820690 and 2131820691, and the field after it
     * skips 2131820693.
     */
    public static int binding_requestor_unsupported_pairing_version = 2131820687;
    public static int binding_secret_desc = 2131820688;
    public static int binding_secret_desc_autodiscovery_nope = 2131820689;
    public static int binding_server_accept_stopped = 2131820692;
    public static int binding_server_already_bound = 2131820694;
    public static int binding_server_consumer_explanation = 2131820695;
    public static int binding_server_consumer_waiting1 = 2131820696;
    public static int binding_server_consumer_waiting2 = 2131820697;
    public static int binding_server_generating_otp = 2131820698;
    public static int binding_server_msg_nonet = 2131820699;
    public static int binding_server_no_encryption = 2131820700;
    public static int binding_server_pub_err_client_error = 2131820701;
    public static int binding_server_pub_err_connection_failed = 2131820702;
    public static int binding_server_pub_err_incompatible_version = 2131820703;
    public static int binding_server_pub_err_no_connection = 2131820704;
    public static int binding_server_pub_err_other = 2131820705;
    public static int binding_server_pub_err_server_error = 2131820706;
    public static int binding_server_pub_err_timed_out = 2131820707;
    public static int binding_server_pub_err_unexpectedly_disconnected = 2131820708;
    public static int binding_server_publisher_explanation = 2131820709;
    public static int binding_server_wrong_password = 2131820712;
    public static int binding_toast_verification_failed = 2131820713;
    public static int bluetooth_pan = 2131820714;
    /**
     * After bluetooth_pan at 2131820714 the next value is 2131820726, so eleven numbers,
     * 2131820715 through 2131820725, belong to no field here.
     */
    public static int btn_discount_accept = 2131820726;
    public static int btn_discount_reject = 2131820727;
    public static int btn_feedback = 2131820728;
    public static int btn_rate = 2131820729;
    public static int child_mode = 2131820740;
    public static int child_video_disabled_dlg_msg = 2131820741;
    public static int child_video_disabled_dlg_title = 2131820742;
    public static int child_video_stream_disabled_dlg_msg = 2131820743;
    public static int child_video_stream_disabled_dlg_title = 2131820744;
    /**
     * The five control_view_a11y_ fields hold 2131820764 to 2131820768 in a row. They follow a gap
     * of nineteen values after child_video_stream_disabled_dlg_title at 2131820744.
     */
    public static int control_view_a11y_host = 2131820764;
    public static int control_view_a11y_pause = 2131820765;
    public static int control_view_a11y_resume = 2131820766;
    public static int control_view_a11y_start = 2131820767;
    public static int control_view_a11y_stop = 2131820768;
    public static int discountoffer_1_dlg_text = 2131820771;
    public static int discountoffer_dlg_title = 2131820772;
    public static int dlg_add_companion_message = 2131820773;
    public static int dlg_add_companion_not_now = 2131820774;
    public static int dlg_add_companion_open_play = 2131820775;
    public static int dlg_add_companion_title = 2131820776;
    public static int dlg_audio_error_during_last_session_message = 2131820777;
    public static int dlg_audio_error_during_last_session_title = 2131820778;
    public static int dlg_audio_error_now_message = 2131820779;
    public static int dlg_audio_error_now_title = 2131820780;
    public static int dlg_cancel = 2131820781;
    public static int dlg_dismiss = 2131820782;
    /**
     * These three names share the dlg_incompatible_protocol_version prefix and hold consecutive
     * values 2131820783 to 2131820785, with the _title field directly after at 2131820786.
     */
    public static int dlg_incompatible_protocol_version_parent_text_upgrade_server = 2131820783;
    public static int dlg_incompatible_protocol_version_parent_text_upgrade_this = 2131820784;
    public static int dlg_incompatible_protocol_version_text_global_server_upgrade_this = 2131820785;
    public static int dlg_incompatible_protocol_version_title = 2131820786;
    public static int dlg_join_group_btn_accept = 2131820787;
    public static int dlg_join_group_btn_reject = 2131820788;
    public static int dlg_join_group_request_text = 2131820789;
    public static int dlg_join_group_request_text2 = 2131820790;
    public static int dlg_join_group_request_text_unsecure_warn = 2131820791;
    public static int dlg_join_group_request_title = 2131820792;
    public static int dlg_missing_primary_message = 2131820793;
    public static int dlg_missing_primary_title = 2131820794;
    public static int dlg_ok = 2131820795;
    public static int dlg_service_start_error_message = 2131820796;
    public static int dlg_service_start_error_title = 2131820797;
    /**
     * The three dlg_two_child_conflict_ fields hold consecutive values, but in name order
     * _companion_hint comes first. Its number, 2131820798, is therefore lower than that of _title
     * at 2131820800, so the values say nothing about which entry matters more.
     */
    public static int dlg_two_child_conflict_companion_hint = 2131820798;
    public static int dlg_two_child_conflict_message = 2131820799;
    public static int dlg_two_child_conflict_title = 2131820800;
    public static int dormi_email = 2131820803;
    public static int dormi_web = 2131820804;
    public static int drawer_close = 2131820805;
    public static int drawer_open = 2131820806;
    public static int drawer_pane_title = 2131820807;
    public static int email_feedback_subject = 2131820808;
    public static int email_request_refund_body = 2131820809;
    public static int email_request_refund_subject = 2131820810;
    public static int err_battery_optimizations = 2131820811;
    public static int err_camera_open = 2131820812;
    public static int err_camera_preview = 2131820813;
    public static int err_camera_record_stop = 2131820814;
    public static int err_mediacodec_codec = 2131820815;
    public static int err_mediacodec_config = 2131820816;
    public static int err_no_monitoring_time_left = 2131820817;
    public static int err_permission_denied_permanently = 2131820818;
    public static int err_video_playback = 2131820819;
    public static int err_video_playback_init = 2131820820;
    public static int error_jni_lib_load = 2131820823;
    public static int ethernet = 2131820824;
    /**
     * The err_ and error_ names end at 2131820823 and ethernet takes 2131820824. The values then
     * jump to 2131820831, so 2131820825 through 2131820830 are unassigned in this class.
     */
    public static int frag_title_billing = 2131820831;
    public static int frag_title_rewards = 2131820832;
    public static int fsi_after_crash_text = 2131820833;
    public static int fsi_after_crash_title = 2131820834;
    public static int fsi_after_update_text = 2131820835;
    public static int fsi_after_update_title = 2131820836;
    public static int fsi_alarm_text = 2131820837;
    public static int fsi_alarm_title = 2131820838;
    public static int fsi_child_improve_streaming_text = 2131820839;
    public static int fsi_child_improve_streaming_title = 2131820840;
    public static int fsi_monitoring_stopped_by_child_text = 2131820841;
    public static int fsi_monitoring_stopped_by_child_title = 2131820842;
    public static int fsi_parent_streaming_screen_on_text = 2131820843;
    public static int fsi_parent_streaming_screen_on_title = 2131820844;
    public static int fsi_start_child_session_text = 2131820845;
    public static int fsi_start_child_session_title = 2131820846;
    public static int global_binding_consume_page_title = 2131820847;
    public static int global_binding_page_title = 2131820848;
    public static int global_binding_publish_page_title = 2131820849;
    public static int help_restoring_old_purchase = 2131820850;
    public static int iab_btn_action_pending = 2131820852;
    public static int iab_btn_lifetime_action_buy = 2131820853;
    public static int iab_btn_lifetime_action_request_refund = 2131820854;
    public static int iab_btn_subscription_action_downgrade = 2131820855;
    public static int iab_btn_subscription_action_manage = 2131820856;
    public static int iab_btn_subscription_action_subscribe = 2131820857;
    public static int iab_btn_subscription_action_upgrade = 2131820858;
    /**
     * Where two iab_ names share a stem and one ends in _error while the other ends in _pending,
     * the _error field comes first and holds the lower value in every such pair here. For example,
     * iab_connect_error is 2131820859 and iab_connect_pending is 2131820860.
     */
    public static int iab_connect_error = 2131820859;
    public static int iab_connect_pending = 2131820860;
    public static int iab_disconnect_error = 2131820861;
    public static int iab_disconnect_pending = 2131820862;
    public static int iab_dlg_discount_title = 2131820865;
    public static int iab_get_available_products_error = 2131820866;
    public static int iab_get_available_products_pending = 2131820867;
    public static int iab_get_promocode_mapping_error = 2131820868;
    public static int iab_get_promocode_mapping_pending = 2131820869;
    public static int iab_get_purchases_error = 2131820870;
    public static int iab_get_purchases_pending = 2131820871;
    public static int iab_infocard_discount_body_limited_offer = 2131820872;
    public static int iab_infocard_discount_body_promocode = 2131820873;
    public static int iab_infocard_discount_body_referral = 2131820874;
    public static int iab_infocard_discount_body_referral_max = 2131820875;
    public static int iab_infocard_discount_pct = 2131820876;
    public static int iab_infocard_discount_title_limited_offer = 2131820877;
    public static int iab_infocard_discount_title_promocode = 2131820878;
    public static int iab_infocard_discount_title_referral = 2131820879;
    /**
     * Three values, 2131820880 through 2131820882, are skipped before this field. Among the
     * iab_product_subscription_ fields the values also skip 2131820885, between the cancellation
     * names and the frequency names, and 2131820888 after them.
     */
    public static int iab_product_subscription_cancellation = 2131820883;
    public static int iab_product_subscription_cancellation_with_trial = 2131820884;
    public static int iab_product_subscription_frequency_annually = 2131820886;
    public static int iab_product_subscription_frequency_monthly = 2131820887;
    public static int iab_purchase_item_error = 2131820889;
    public static int iab_purchase_item_pending = 2131820890;
    /**
     * The main_text_ group begins after a gap of 22 values, 2131820891 through 2131820912,
     * following iab_purchase_item_pending at 2131820890.
     */
    public static int main_text_audio_playback_failed = 2131820913;
    public static int main_text_automation_countdown = 2131820914;
    public static int main_text_discovering_child = 2131820915;
    public static int main_text_discovering_lost_child = 2131820916;
    public static int main_text_free_allowance_depleted = 2131820917;
    public static int main_text_missing_child_raising_alarm = 2131820918;
    public static int main_text_monitoring_in_progress_child_mode = 2131820919;
    /**
     * Each _a11y name here directly follows the name it extends and holds the next value. For
     * example, main_text_monitoring_in_progress_child_mode is 2131820919 and its _a11y form is
     * 2131820920, and main_text_slide_token_to_start does the same at 2131820930 and 2131820931.
     */
    public static int main_text_monitoring_in_progress_child_mode_a11y = 2131820920;
    public static int main_text_monitoring_in_progress_parent_mode = 2131820921;
    public static int main_text_monitoring_in_progress_parent_mode_a11y = 2131820922;
    public static int main_text_monitoring_paused = 2131820923;
    public static int main_text_no_audio_stream_silent = 2131820924;
    public static int main_text_no_audio_stream_w_alarm = 2131820925;
    public static int main_text_noise_from_child_room = 2131820926;
    public static int main_text_noise_in_child_room = 2131820927;
    public static int main_text_parent_talking = 2131820928;
    public static int main_text_session_crashed = 2131820929;
    public static int main_text_slide_token_to_start = 2131820930;
    public static int main_text_slide_token_to_start_a11y = 2131820931;
    public static int main_text_talk_now = 2131820932;
    public static int main_text_waiting_for_nonexpired_peer = 2131820933;
    public static int main_text_waiting_for_parent = 2131820934;
    /**
     * A gap of 27 values, 2131820935 through 2131820961, separates main_text_waiting_for_parent
     * from menu_activitylog. The three menu_ fields themselves are not consecutive: 2131820962,
     * 2131820967 and 2131820970.
     */
    public static int menu_activitylog = 2131820962;
    public static int menu_privacy = 2131820967;
    public static int menu_settings = 2131820970;
    public static int mic_err_all_zeros = 2131820972;
    public static int mic_err_internal = 2131820973;
    public static int mic_err_muted = 2131820974;
    public static int mic_err_no_data = 2131820975;
    public static int mic_err_open = 2131820976;
    public static int mic_sensitivity_confirm_dlg_btn_disable = 2131820977;
    public static int mic_sensitivity_confirm_dlg_msg = 2131820978;
    public static int mic_sensitivity_confirm_dlg_title = 2131820979;
    public static int mic_sensitivity_manual = 2131820980;
    public static int mic_sensitivity_na = 2131820983;
    public static int mic_sensitivity_smart = 2131820985;
    public static int mic_sensitivity_title = 2131820986;
    public static int mobiledata = 2131820987;
    public static int mobiledata_roaming = 2131820988;
    /**
     * The widest gap in the list comes here. mobiledata_roaming holds 2131820988 and the next
     * field holds 2131821061, leaving 72 numbers in between with no field.
     */
    public static int nag_for_rate_dlg_payload = 2131821061;
    public static int nag_for_rate_dlg_title = 2131821062;
    /**
     * The notifchan_ fields come in _desc and _name pairs, and in each pair _desc comes first and
     * takes the lower of two adjacent values. For example, notifchan_critical_desc is 2131821066
     * and notifchan_critical_name is 2131821067.
     */
    public static int notifchan_critical_desc = 2131821066;
    public static int notifchan_critical_name = 2131821067;
    public static int notifchan_misc_desc = 2131821068;
    public static int notifchan_misc_name = 2131821069;
    public static int notifchan_related_desc = 2131821070;
    public static int notifchan_related_name = 2131821071;
    public static int notifchan_session_desc = 2131821072;
    public static int notifchan_session_name = 2131821073;
    public static int notification_action_callback = 2131821074;
    public static int notification_action_message = 2131821075;
    public static int notification_action_pause = 2131821076;
    /**
     * By name this field falls between notification_action_pause (2131821076) and
     * notification_action_resume (2131821078), and its value, 2131821077, falls between theirs as
     * well.
     */
    public static int notification_action_plus_5_m = 2131821077;
    public static int notification_action_resume = 2131821078;
    public static int notification_detail_discount = 2131821079;
    public static int notification_detail_jgr = 2131821080;
    public static int notification_detail_missed_call = 2131821081;
    public static int notification_detail_new_sms = 2131821082;
    public static int notification_title_discount = 2131821083;
    public static int notification_title_jgr = 2131821084;
    public static int notification_title_missed_call = 2131821085;
    public static int notification_title_new_sms = 2131821086;
    public static int notifservice_all_title = 2131821087;
    public static int notifservice_connectionerror_detail = 2131821088;
    public static int notifservice_connectionerror_ticker = 2131821089;
    public static int notifservice_connectionwarning_detail = 2131821090;
    public static int notifservice_connectionwarning_ticker = 2131821091;
    public static int notifservice_crying_detail = 2131821092;
    public static int notifservice_crying_ticker = 2131821093;
    public static int notifservice_parentlost_detail = 2131821094;
    public static int notifservice_parentlost_ticker = 2131821095;
    public static int notifservice_paused_detail_simple = 2131821096;
    public static int notifservice_paused_exact_detail = 2131821097;
    public static int notifservice_paused_minutes_detail = 2131821098;
    public static int notifservice_paused_ticker = 2131821099;
    public static int notifservice_running_detail = 2131821100;
    public static int notifservice_running_ticker = 2131821101;
    public static int notifservice_starting_detail = 2131821102;
    public static int notifservice_starting_ticker = 2131821103;
    public static int offer_zen_mode = 2131821104;
    /**
     * or is not a reserved word in Java, so it is a legal field name. Its value, 2131821105, sits
     * between offer_zen_mode and p2b_toast_push like any other name.
     */
    public static int or = 2131821105;
    public static int p2b_toast_push = 2131821108;
    public static int parent_mode = 2131821109;
    public static int parent_video_via_roaming_dlg_msg = 2131821110;
    public static int parent_video_via_roaming_dlg_title = 2131821111;
    public static int parent_video_via_wifi_only_dlg_msg = 2131821112;
    public static int parent_video_via_wifi_only_dlg_title = 2131821113;
    public static int pref_alarm_ringtone_title = 2131821119;
    public static int pref_automation_control_require_secret = 2131821121;
    public static int pref_automation_control_secret_name = 2131821122;
    /**
     * The six pref_beep_tone_ fields hold six consecutive values, 2131821132 through 2131821137,
     * with _dialog_title and _none at the end in name order.
     */
    public static int pref_beep_tone_beep = 2131821132;
    public static int pref_beep_tone_beep_beep = 2131821133;
    public static int pref_beep_tone_beep_to_high = 2131821134;
    public static int pref_beep_tone_beep_to_low = 2131821135;
    public static int pref_beep_tone_dialog_title = 2131821136;
    public static int pref_beep_tone_none = 2131821137;
    public static int pref_connlost_timeout_title = 2131821139;
    public static int pref_device_name = 2131821140;
    /**
     * The values follow the spelling of the names, not the durations they mention: 15sec is
     * 2131821144, 1min is 2131821145, 2min is 2131821146, 30sec is 2131821147 and 5min is
     * 2131821148. Comparing these ids therefore does not order the durations, since 30sec holds a
     * larger number than 1min and 2min.
     */
    public static int pref_duration_15sec = 2131821144;
    public static int pref_duration_1min = 2131821145;
    public static int pref_duration_2min = 2131821146;
    public static int pref_duration_30sec = 2131821147;
    public static int pref_duration_5min = 2131821148;
    public static int pref_report_ambient_temperature_not_available = 2131821155;
    public static int pref_report_crash_summary_fmt = 2131821156;
    /**
     * Java names are case-sensitive, so this field is reachable only as pref_tempScale_name with
     * the capital S; pref_tempscale_name does not exist here.
     */
    public static int pref_tempScale_name = 2131821163;
    public static int pref_tempScale_value_celsius = 2131821164;
    public static int pref_tempScale_value_fahrenheit = 2131821165;
    public static int pref_theme_name = 2131821166;
    public static int pref_theme_value_dark = 2131821167;
    public static int pref_theme_value_light = 2131821168;
    public static int pref_theme_value_system_default = 2131821169;
    /**
     * Despite its name, this field holds an ordinary value, 2131821170. No field in the class
     * holds zero or a negative number, since the lowest value is 2131820571.
     */
    public static int pref_value_unset = 2131821170;
    public static int pref_wake_up_device_on_baby_crying_name = 2131821176;
    public static int preference_automation_section = 2131821181;
    public static int privacy_policy_action_error = 2131821186;
    public static int privacy_policy_consent_given = 2131821190;
    public static int privacy_policy_consent_not_given = 2131821191;
    public static int privacy_policy_op_pending = 2131821194;
    public static int privacy_policy_req_consent = 2131821195;
    public static int privacy_policy_user_record_deletion_date = 2131821196;
    public static int report_issue_email_subject = 2131821198;
    public static int rew_allowance_description = 2131821199;
    public static int rew_cnt_referral_error = 2131821201;
    public static int rew_cnt_referral_ongoing = 2131821202;
    public static int rew_dlg_award_msg_merci = 2131821205;
    public static int rew_dlg_award_msg_referral = 2131821206;
    public static int rew_dlg_award_title = 2131821207;
    public static int rew_dlg_spend_hint = 2131821208;
    public static int rew_dlg_spend_inputerror = 2131821209;
    public static int rew_dlg_spend_none = 2131821210;
    public static int rew_dlg_spend_note1 = 2131821211;
    public static int rew_dlg_spend_title = 2131821213;
    /**
     * This field and statusbar_nr_dateformat share an ending but are separate fields with separate
     * values, 2131821216 and 2131821256, and changing one leaves the other as it was.
     */
    public static int rew_nr_dateformat = 2131821216;
    public static int rew_remaining_payed_by_other = 2131821217;
    public static int rew_remaining_unit = 2131821219;
    public static int rew_remaining_unlimited = 2131821220;
    public static int rew_share_dlg_title = 2131821221;
    public static int rew_share_msg_template = 2131821222;
    public static int rew_uid_error = 2131821227;
    public static int rew_uid_ongoing = 2131821228;
    public static int statusbar_airplanemode = 2131821236;
    /**
     * The statusbar_ fields ending in _key are interleaved with the others by name rather than
     * grouped. statusbar_atemp_key at 2131821237 is followed by statusbar_cdb_key at 2131821238
     * and statusbar_cds_key at 2131821239, then statusbar_charging at 2131821240.
     */
    public static int statusbar_atemp_key = 2131821237;
    public static int statusbar_cdb_key = 2131821238;
    public static int statusbar_cds_key = 2131821239;
    public static int statusbar_charging = 2131821240;
    public static int statusbar_chd_key = 2131821241;
    public static int statusbar_connected = 2131821242;
    public static int statusbar_db_key = 2131821243;
    public static int statusbar_discharging = 2131821244;
    public static int statusbar_disconnected = 2131821245;
    public static int statusbar_ds_key = 2131821246;
    public static int statusbar_dtr_key = 2131821247;
    public static int statusbar_dtr_value = 2131821248;
    public static int statusbar_enc_key = 2131821249;
    public static int statusbar_enc_on = 2131821250;
    public static int statusbar_missing_temperature_value = 2131821251;
    public static int statusbar_my_device = 2131821252;
    public static int statusbar_net_key = 2131821253;
    public static int statusbar_none = 2131821255;
    public static int statusbar_nr_dateformat = 2131821256;
    public static int statusbar_nr_format = 2131821257;
    public static int statusbar_nr_key = 2131821258;
    public static int statusbar_par_key = 2131821259;
    /**
     * The four statusbar_ua_ fields take 2131821260 through 2131821263 in a row. statusbar_ua_key
     * sits after both _hr_ names and before statusbar_ua_min.
     */
    public static int statusbar_ua_hr_format = 2131821260;
    public static int statusbar_ua_hr_min = 2131821261;
    public static int statusbar_ua_key = 2131821262;
    public static int statusbar_ua_min = 2131821263;
    public static int statusbar_unknown = 2131821264;
    public static int statusbar_via_key = 2131821265;
    /**
     * The four sudden_death_dialog_ fields occupy 2131821266 through 2131821269, directly after
     * statusbar_via_key at 2131821265, with no skipped value between the two groups.
     */
    public static int sudden_death_dialog_message_fmt = 2131821266;
    public static int sudden_death_dialog_negative_button = 2131821267;
    public static int sudden_death_dialog_positive_button = 2131821268;
    public static int sudden_death_dialog_title = 2131821269;
    public static int terms_body = 2131821270;
    public static int terms_learn_more_1 = 2131821273;
    public static int terms_learn_more_2 = 2131821274;
    public static int terms_pp = 2131821275;
    public static int terms_tos = 2131821277;
    public static int tether = 2131821278;
    /**
     * The toast_ fields form an unbroken run of twelve values, 2131821279 through 2131821290, and
     * unknown_network continues at 2131821291.
     */
    public static int toast_cannot_change_while_monitoring = 2131821279;
    public static int toast_cannot_reset_group_id_if_not_paired = 2131821280;
    public static int toast_cannot_reset_group_id_while_monitoring = 2131821281;
    public static int toast_cannot_switch_modes = 2131821282;
    public static int toast_cannot_unpair = 2131821283;
    public static int toast_error_no_email_app = 2131821284;
    public static int toast_flash_not_supported = 2131821285;
    public static int toast_group_joined_success = 2131821286;
    public static int toast_join_group_request_expired = 2131821287;
    public static int toast_nightvision_not_supported = 2131821288;
    public static int toast_reset_group_success = 2131821289;
    public static int toast_unpair_hub_unreachable = 2131821290;
    public static int unknown_network = 2131821291;
    /**
     * Two values, 2131821292 and 2131821293, are skipped before the url_ fields, which then hold
     * nine consecutive values up to url_terms_of_service at 2131821302.
     */
    public static int url_automation_docs = 2131821294;
    public static int url_dkma = 2131821295;
    public static int url_faq = 2131821296;
    public static int url_google_play_request_refund_workflow = 2131821297;
    public static int url_help_restoring_old_purchase = 2131821298;
    public static int url_learnmore = 2131821299;
    public static int url_pricing = 2131821300;
    public static int url_privacy = 2131821301;
    public static int url_terms_of_service = 2131821302;
    /**
     * The video_crash_ fields continue straight on from the url_ run, 2131821303 through
     * 2131821307. The remaining names from vpn to wifidirect fill 2131821308 through 2131821313
     * with no gap.
     */
    public static int video_crash_backoff = 2131821303;
    public static int video_crash_override = 2131821304;
    public static int video_crash_playback_body = 2131821305;
    public static int video_crash_recording_body = 2131821306;
    public static int video_crash_title = 2131821307;
    public static int vpn = 2131821308;
    public static int warn_critical_channel_bypass_dnd = 2131821309;
    public static int warn_ringer_loud = 2131821310;
    public static int wifi = 2131821311;
    public static int wifiap = 2131821312;
    /**
     * Highest value in the class. It lies 15662334 below Integer.MAX_VALUE, 2147483647, so an
     * offset of up to that size can be added to any id here without overflowing an int.
     */
    public static int wifidirect = 2131821313;
}
