package unnamed;

/**
 * The screens that BmActivity.showScreen builds. showScreen picks the fragment class by ordinal,
 * and saved state stores a screen by name, so neither the order nor the names may change:
 * PARENT_MAIN_SCREEN must stay ordinal 0 (ParentMainFragment), CHILD_MAIN_SCREEN ordinal 1.
 * titleId is the action bar title, -1 when the screen sets no title.
 */
public enum ScreenId {
    PARENT_MAIN_SCREEN(StringResourceIds.app_name, 1),
    CHILD_MAIN_SCREEN(StringResourceIds.app_name, 1),
    TERMS(-1, 0),
    SETTINGS(StringResourceIds.menu_settings, 3),
    GROUP_MANAGEMENT(StringResourceIds.binding_group_action_pagetitle, 3),
    DEVICE_LIST(StringResourceIds.binding_group_action_pagetitle, 3),
    DEVICE_DETAILS(StringResourceIds.binding_group_action_pagetitle, 3),
    DEVICE_BINDING_AUTODISCOVERY(StringResourceIds.binding_autodiscovery_pagetitle, 3),
    DEVICE_BINDING_SERVER(StringResourceIds.global_binding_page_title, 3),
    DEVICE_BINDING_GROUP_ACTION(StringResourceIds.binding_group_action_pagetitle, 3),
    REWARDS_AND_BILLING_PAGER(-1, 2),
    DEVICE_BINDING_HELP(StringResourceIds.binding_help_pagetitle, 3),
    PRIVACY(StringResourceIds.menu_privacy, 3),
    ACTIVITY_LOG(StringResourceIds.menu_activitylog, 3),
    DEVICE_BINDING_SERVER_PUBLISH_GID(StringResourceIds.global_binding_publish_page_title, 3),
    DEVICE_BINDING_SERVER_CONSUME_GID(StringResourceIds.global_binding_consume_page_title, 3),
    BILLING(StringResourceIds.frag_title_billing, 2),
    PRIVACY_REPLACING_REWARDS(StringResourceIds.frag_title_rewards, 2),
    UNPAIRED_MAIN_SCREEN(StringResourceIds.app_name, 1),
    GROUP_CREATE(StringResourceIds.binding_group_action_pagetitle, 3);

    public final int titleId;
    /** 0 = terms, 1 = main screen with the drawer, 2 = billing pager page, 3 = locked screen. */
    public final int kind;

    ScreenId(int titleId, int kind) {
        this.titleId = titleId;
        this.kind = kind;
    }

    /** The role main screens and the unpaired screen; they never go on the back stack. */
    public final boolean isMainScreen() {
        return kind == 1;
    }

    /** Screens that show the title and the drawer indicator. */
    public final boolean isDrawerScreen() {
        return kind == 1;
    }

    /** The rewards-and-billing pager and its pages; they get the billing footer. */
    public final boolean isBillingScreen() {
        return kind == 2;
    }

    /**
     * Screens of their own, the main ones and the secondary ones (title shown, drawer locked
     * closed, Home goes back), not the billing pager's pages: each reports itself as the shown UI
     * (BaseScreenFragment.onResume, which MessageDispatcher tells main from other screens by).
     * onStart asks it after the main screens, so it picks the secondary ones there.
     */
    public final boolean isLockedScreen() {
        return kind == 1 || kind == 3;
    }
}
