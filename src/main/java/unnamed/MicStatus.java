/*
 * Enumerates microphone failure states. Each carries a flag, a string resource for its message and
 * six healthcheck timeout values, two of them stored as short.
 */
package unnamed;

import android.os.Build;

public enum MicStatus {
    NO_MIC(false, StringResourceIds.mic_err_open, 0, 0, 0, 0, 0, 0),
    NO_DATA(true, StringResourceIds.mic_err_no_data, 5000, 5000, 5000, 0, 0, 0),
    /**
     * On API level 29 and above, three of these timeouts become Long.MAX_VALUE; below 29 they are
     * 3000.
     */
    ALL_ZEROS(true, StringResourceIds.mic_err_all_zeros, Build.VERSION.SDK_INT < 29 ? 3000 : Long.MAX_VALUE, Build.VERSION.SDK_INT < 29 ? 3000 : Long.MAX_VALUE, 3000, 3000, Build.VERSION.SDK_INT < 29 ? 3000 : Long.MAX_VALUE, 3000),
    MIC_MUTED(true, StringResourceIds.mic_err_muted, 10000, 3000, Long.MAX_VALUE, 0, 0, 0),
    INTERNAL(false, StringResourceIds.mic_err_internal, 0, 5000, 5000, 0, 0, 0);

    public final boolean hasData;
    public final int messageRes;
    public final long healthcheckTimeout0;
    public final long healthcheckTimeout1;
    public final long healthcheckTimeout2;
    public final short healthcheckTimeout3Fixed;
    public final long healthcheckTimeout4;
    public final short healthcheckTimeout5Fixed;

    private MicStatus(boolean hasData, int messageRes, long healthcheckTimeout0, long healthcheckTimeout1, long healthcheckTimeout2, long healthcheckTimeout3Fixed, long healthcheckTimeout4, long healthcheckTimeout5Fixed) {
        this.hasData = hasData;
        this.messageRes = messageRes;
        this.healthcheckTimeout0 = healthcheckTimeout0;
        this.healthcheckTimeout1 = healthcheckTimeout1;
        this.healthcheckTimeout2 = healthcheckTimeout2;
        // The value is narrowed to short. Every value passed is 0 or 3000, which fits within the
        // short maximum of 32767.
        this.healthcheckTimeout3Fixed = (short) ((int) healthcheckTimeout3Fixed);
        this.healthcheckTimeout4 = healthcheckTimeout4;
        this.healthcheckTimeout5Fixed = (short) ((int) healthcheckTimeout5Fixed);
    }
}
