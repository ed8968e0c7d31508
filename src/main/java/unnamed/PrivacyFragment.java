/*
 * Screen that shows the user's consent state and lets them give, refuse or revoke it. It copies
 * state, uid and cached time from the shared SubscriptionManager at BmApp.app.commandRouter into
 * its own fields. updateUi redraws the text, buttons and refresh spinner from those copies. Button
 * handlers mark the manager pending and send a request through BmApp.app.keyProvider, with the
 * manager's sync callback receiving the result; onStart registers the fragment with ServiceLocator
 * and onStop unregisters it.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dortavan.dormi.BmApp;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class PrivacyFragment extends BaseScreenFragment implements View.OnClickListener, ListenerRegistry {

    public Button btnGdprYes;

    /**
     * Null until onPrepareOptionsMenu runs; updateRefreshProgress does nothing while it is null.
     */
    public MenuItem refreshItem;


    public Button btnGdprNo;

    public Button btnGdprRevoke;

    public Button btnGdprAlternative;

    public TextView mainText;

    public TextView recordDeletionText;

    /**
     * Copied from the manager; it is null before the first read, which updateUi shows as the
     * pending text.
     */
    public ConsentState consentState;

    /**
     * Copied from the manager's uid and shown as the main text in the ERROR state.
     */
    public String policyInfo;

    /**
     * Set only in addListener; used as the record deletion date when consent is not given.
     */
    public Long consentTimestamp;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        invalidateMenuIfNeeded();
    }

    @Override
    public void addListener(ConsentState subscriptionState) {
        final SubscriptionManager subscriptionManager = BmApp.app.commandRouter;

        subscriptionManager.ensureStore();
        consentState = subscriptionManager.state;
        subscriptionManager.ensureStore();
        policyInfo = subscriptionManager.uid;
        subscriptionManager.ensureStore();
        consentTimestamp = subscriptionManager.cachedTime;

        updateUi();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears existing items so only the privacy menu's entries remain.
        menu.clear();
        inflater.inflate(MenuIds.menu_privacy, menu);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view that updateUi touches is bound here before its first call, since updateUi
        // dereferences them without checks.
        View v = inflater.inflate(LayoutIds.fragment_privacy, container, false);


        View btnPolicy = v.findViewById(UiIds.cardPrivacyPolicy);
        btnPolicy.setOnClickListener(this);
        btnGdprYes = (Button) v.findViewById(UiIds.btn_gdpr_yes);
        btnGdprYes.setOnClickListener(this);
        btnGdprNo = (Button) v.findViewById(UiIds.btn_gdpr_no);
        btnGdprNo.setOnClickListener(this);
        btnGdprRevoke = (Button) v.findViewById(UiIds.btn_gdpr_revoke);
        btnGdprRevoke.setOnClickListener(this);
        btnGdprAlternative = (Button) v.findViewById(UiIds.btn_gdpr_alternative);
        btnGdprAlternative.setOnClickListener(this);

        mainText = (TextView) v.findViewById(UiIds.tv_privacy_main);
        recordDeletionText = (TextView) v.findViewById(UiIds.tv_privacy_record_deletion);

        // The manager may be null here; the fields then keep their previous values and updateUi
        // still runs.
        final SubscriptionManager subscriptionManager = BmApp.app.commandRouter;

        if (subscriptionManager != null) {
            subscriptionManager.ensureStore();
            consentState = subscriptionManager.state;
            subscriptionManager.ensureStore();
            policyInfo = subscriptionManager.uid;
        }

        updateUi();


        return v;
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // Before registration, refresh raises an INIT_UID referral event. Afterwards it requests a
        // sync, unless monitoring is enabled while a session is active, in which case it shows a
        // toast; the item counts as handled in every case.
        if (id == UiIds.action_refresh) {
            if(!BmApp.micConfig.isRegistered()) {
                ReferralTracker.onReferralEvent(ReferralState.INIT_UID, true);
            } else {
                boolean editForbidden = BmApp.settings.isMonitorEnabled()
                        && BmApp.app.isSessionActive();

                if (!editForbidden) {
                    BmApp.app.commandRouter.requestSync();
                } else {
                    Toast.makeText(getContext(), StringResourceIds.toast_cannot_change_while_monitoring, Toast.LENGTH_LONG).show();
                }
            }
            return true;
        }

        return false;
    }

    @Override
    public void onStop() {
        // Undoes the registration from onStart, and sets the inherited called flag directly rather
        // than calling super.onStop().
        ServiceLocator.unregister(this);
        called = true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu2) {
        // Caches the refresh item so later state changes can swap its action view.
        refreshItem = menu2.findItem(UiIds.action_refresh);
        updateRefreshProgress();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers with ServiceLocator, then rereads state and uid so the screen shows the
        // manager's current values.
        ServiceLocator.register(this, true);
        final SubscriptionManager subscriptionManager = BmApp.app.commandRouter;
        if (subscriptionManager != null) {
            subscriptionManager.ensureStore();
            consentState = subscriptionManager.state;
            subscriptionManager.ensureStore();
            policyInfo = subscriptionManager.uid;
        }

        updateUi();
    }



    public void updateRefreshProgress() {

        if (refreshItem != null) {

            // 1 = idle, 2 = in progress
            final int displayState = EnumUtil.ordinal(consentState == ConsentState.PENDING ? 2 : 1);

            // The argument is 2 while PENDING and 1 otherwise. A result of 0 clears the action
            // view, 1 shows the indeterminate progress layout, and any other result leaves the
            // item unchanged.
            if (displayState == 0) {
                refreshItem.setActionView(null);
                return;
            }
            if (displayState == 1) {
                refreshItem.setActionView(LayoutIds.actionbar_indeterminate_progress);
            }
        }
    }

    public void updateUi() {


        // Hides every button and the deletion note first, so each state below only turns on its
        // own views.
        btnGdprRevoke.setVisibility(View.GONE);
        btnGdprYes.setVisibility(View.GONE);
        btnGdprNo.setVisibility(View.GONE);
        btnGdprAlternative.setVisibility(View.GONE);

        recordDeletionText.setVisibility(View.GONE);

        recordDeletionText.setText(null);

        // No state has been read yet: the pending text is shown and no buttons.
        if(consentState==null) {
            mainText.setText(StringResourceIds.privacy_policy_op_pending);
            updateRefreshProgress();
            return;
        }

        // Unknown shows yes and no, given shows revoke, and not given shows yes plus the deletion
        // date. Pending and error show no buttons.
        switch (consentState) {
            case CONSENT_UNKNOWN:
                mainText.setText(StringResourceIds.privacy_policy_req_consent);

                btnGdprYes.setVisibility(View.VISIBLE);
                btnGdprNo.setVisibility(View.VISIBLE);

                break;

            case CONSENT_GIVEN:
                mainText.setText(StringResourceIds.privacy_policy_consent_given);
                btnGdprRevoke.setVisibility(View.VISIBLE);
                break;
            case CONSENT_NOT_GIVEN:
                mainText.setText(StringResourceIds.privacy_policy_consent_not_given);
                btnGdprYes.setVisibility(View.VISIBLE);
                // The deletion note appears only when a timestamp is known.
                if(consentTimestamp!=null) {
                    SpannableString sp = null;
                    try {
                        // Formats the timestamp with the default locale's date format and inserts
                        // it into the string resource. The date is then bolded where it occurs and
                        // the whole text is italicized.
                        final DateFormat format = DateFormat.getDateInstance();
                        final String dateStr = format.format(new Date(consentTimestamp));
                        final String str = getString(StringResourceIds.privacy_policy_user_record_deletion_date, dateStr);
                        final SpannableString spannable = new SpannableString(str);
                        final String dateToFind = dateStr;
                        // If the date does not appear in the resulting text, start is -1, setSpan
                        // throws, and the catch leaves the note hidden.
                        final int start = spannable.toString().indexOf(dateToFind);
                        int end = start + dateToFind.length();
                        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spannable.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sp = spannable;
                    } catch(Exception e) {
                        // ignore
                    }

                    if(sp!=null) {
                        recordDeletionText.setText(sp, TextView.BufferType.SPANNABLE);
                        recordDeletionText.setVisibility(View.VISIBLE);
                    }
                }


                break;
            case PENDING:
                mainText.setText(StringResourceIds.privacy_policy_op_pending);
                break;
            case ERROR:
                mainText.setText(policyInfo);
        }


        // The spinner is updated for every non-null state.
        updateRefreshProgress();


    }

    @Override
    public ScreenId getScreenType() {
        return ScreenId.PRIVACY;
    }


    @Override
    public void onClick(View v) {
        // Both consent requests are skipped while the manager is already pending, so repeated taps
        // send nothing.
        ConsentState defaultState = ConsentState.PENDING;

        final SubscriptionManager subscriptionManager = BmApp.app.commandRouter;
        final int id = v.getId();
        // Yes marks the manager pending and sends an UpdateCheckRequest for the user's uid.
        if (id == UiIds.btn_gdpr_yes) {
            if (subscriptionManager.state != defaultState) {
                subscriptionManager.ensureStore();
                subscriptionManager.setPending();
                final ContentInfoWrapper kp = BmApp.app.keyProvider;
                kp.sendRequest(
                        new UpdateCheckRequest(BmApp.micConfig.getUid()), subscriptionManager.syncCallback);
            }
        } else if (id == UiIds.btn_gdpr_no || id == UiIds.btn_gdpr_revoke) {

            // No and revoke are refused with a toast while a session is active.
            if (BmApp.app.isSessionActive()) {
                Toast.makeText(getContext(), StringResourceIds.toast_cannot_change_while_monitoring, Toast.LENGTH_LONG).show();
            } else {

                final SubscriptionStore store = subscriptionManager.store;
                if (subscriptionManager.state != defaultState) {
                    subscriptionManager.ensureStore();
                    subscriptionManager.setPending();


                    // The store values are unboxed, so both keys must hold non-null Booleans; a
                    // backup is needed only when both are true.
                    boolean backUpRequired = (Boolean) store.getValue(AccountingKey.KEY_SERVER_DATA_RESTORED)
                            &&
                            (Boolean) store.getValue(AccountingKey.KEY_SERVER_BACKUP_REQUIRED);

                    if(backUpRequired) {
                        final ContentInfoWrapper kp = BmApp.app.keyProvider;
                        boolean hasCloudCrumb;
                        // Reads slot EnumUtil.ordinal(4) of the provider's target array under the
                        // provider's lock.
                        synchronized (kp) {
                            hasCloudCrumb = ((Long[]) kp.target)[EnumUtil.ordinal(4)] != null;
                        }
                        if(!hasCloudCrumb) {
                            // back up first when no cloud crumb is cached
                            final TaskCallback callback = new TaskCallback(subscriptionManager, (byte) 1);
                            final ContentInfoWrapper backupProvider = BmApp.app.keyProvider;
                            final String uid = BmApp.micConfig.getUid();
                            // Sends the remaining free and extra milliseconds and the last renewal
                            // time. The return means the consent request below is not sent on this
                            // path.
                            final long freeMs = (Long) store.getValue(AccountingKey.KEY_FREE_MS_REMAINING);
                            final long extraMs = (Long) store.getValue(AccountingKey.KEY_EXTRA_MS_REMAINING);
                            final Calendar renewal = Calendar.getInstance();
                            renewal.setTimeInMillis((Long) store.getValue(AccountingKey.KEY_LAST_RENEWAL_DATE));
                            backupProvider.sendRequest(
                                    new RenewalEntry(uid, freeMs, extraMs, renewal.getTimeInMillis()), callback);
                            return;
                        }

                    }
                    // Sends the consent change request for the user's uid; its result goes to the
                    // manager's sync callback.
                    final ContentInfoWrapper kp = BmApp.app.keyProvider;
                    kp.sendRequest(
                            new TypedResultFactory(2, "bmu", 3, BmApp.micConfig.getUid(), (byte) 2), subscriptionManager.syncCallback);
                }

            }

        } else if (id == UiIds.cardPrivacyPolicy) {
            // Opens the privacy policy URL taken from the string resources.
            CollectionUtils.openUrl(requireContext(),
                    StringResourceIds.url_privacy);
        }
    }
}
