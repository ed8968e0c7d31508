package unnamed;

/**
 * The values SubscriptionStore keeps in the "accounting" preferences: the monitoring allowance
 * left, the dates it is counted from, and the state of the server backup.
 */
public enum AccountingKey {
    KEY_FREE_MS_REMAINING("free_ms_remaining"),
    KEY_EXTRA_MS_REMAINING("extra_ms_remaining"),
    KEY_FIRST_INSTALL_DATE("first_install_date"),
    KEY_LAST_RENEWAL_DATE("last_renewal_date"),
    /** Whether the values came back from the server's backup. */
    KEY_SERVER_DATA_RESTORED("server_data_restored"),
    /** Whether the values changed since they were last backed up. */
    KEY_SERVER_BACKUP_REQUIRED("server_backup_required");

    /** The preference name the value is stored under. */
    public final String prefKey;

    AccountingKey(String prefKey) {
        this.prefKey = prefKey;
    }

    /**
     * The value stored when the preference has none: no allowance left, dates of now (so a fresh
     * install counts from its first start), and both backup flags false.
     */
    public Object defaultValue() {
        switch (this) {
            case KEY_FREE_MS_REMAINING:
            case KEY_EXTRA_MS_REMAINING:
                return 0L;
            case KEY_FIRST_INSTALL_DATE:
            case KEY_LAST_RENEWAL_DATE:
                return System.currentTimeMillis();
            default:
                return Boolean.FALSE;
        }
    }
}
