package unnamed;

import com.dortavan.common.Validate;

import org.json.JSONObject;

/**
 * The server's answer about this user ("bmu"): the cloud user record with the consent to it and
 * the backed-up monitoring allowance, and the premium status with any new-user credit. Success
 * (result 1) carries the record as JSON; the keys are the field names below. A failed request
 * carries only its result code.
 */
public final class LicenseResult extends ApiResult {
    /** The referral flag of the request this answers. */
    public boolean referredInstall;
    /** The record as the server sent it; null without one. */
    public JSONObject record;

    // consent to the user record
    public boolean revoked;
    public Long acceptedAt;
    /** 1 consent given, 2 not given, 3 not asked yet (AppSettings.uidConsent). */
    public int consentStatus;

    // backed-up allowance
    public long freeMs;
    public long extraMs;
    public long firstInstallDate;
    public long lastRenewalDate;

    // premium status
    public boolean expired;
    public boolean active;
    /** New-user credit award type 1..4 (ProtoUtil.parseCreditType), 0 when not sent. */
    public int creditType;
    public int creditAmount;
    public JSONObject subscription;
    public String subscriptionDetails;
    public JSONObject purchase;

    public LicenseResult(int resultCode) {
        super(resultCode);
    }

    /**
     * The result for a response: code 1 with a JSON record is read here; code 1 without a
     * readable record becomes 4 (internal error); other codes are kept as given.
     */
    public static LicenseResult parse(String json, boolean referredInstall, int code) {
        if (code != 1) {
            return new LicenseResult(code);
        }
        if (json == null) {
            return new LicenseResult(4);
        }
        LicenseResult result = new LicenseResult(1);
        result.referredInstall = referredInstall;
        try {
            JSONObject o = new JSONObject(json);
            result.record = o;
            result.revoked = o.optBoolean("revoked");
            result.acceptedAt = o.has("acceptedAt") ? o.getLong("acceptedAt") : null;
            result.consentStatus = o.optInt("consentStatus", 3);
            result.freeMs = o.optLong("freeMs");
            result.extraMs = o.optLong("extraMs");
            result.firstInstallDate = o.optLong("firstInstallDate");
            result.lastRenewalDate = o.optLong("lastRenewalDate");
            result.expired = o.optBoolean("expired");
            result.active = o.optBoolean("active");
            String credit = o.optString("creditType", null);
            result.creditType = credit != null ? ProtoUtil.parseCreditType(credit) : 0;
            result.creditAmount = o.optInt("creditAmount");
            result.subscription = o.optJSONObject("subscription");
            result.subscriptionDetails = result.subscription != null ? result.subscription.toString() : null;
            result.purchase = o.optJSONObject("purchase");
        } catch (Exception e) {
            ErrorReporter.report(e, null);
            return new LicenseResult(4);
        }
        return result;
    }

    /** Makes sure the record is there before its fields are used. */
    public void load() {
        Validate.notNull(record);
    }

    /** Same check as load, before each further use of the fields. */
    public void checkLoaded() {
        load();
    }

    /** Whether the premium status is in force. */
    public boolean isActive() {
        return active && !expired;
    }

    /** The consent details kept in the settings: the record as sent. */
    public String getDetails() {
        return record != null ? record.toString() : null;
    }
}
