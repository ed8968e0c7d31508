/*
 * Reacts to join-group request events in one of two modes chosen by the constructor. With an
 * activity it shows or refreshes the join request dialog; with no argument it posts at most one
 * notification per request id. Only onError acts. The kind byte decides how holder is cast, so the
 * two must stay paired exactly as the constructors set them.
 */
package unnamed;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

public final class JoinGroupRequestListener implements StatusListener {

    // the activity for kind 0, the set of already notified ids for kind 1
    public final Object holder;

    /**
     * Kind 0: holder is the activity whose fragment manager hosts the dialog.
     */
    public JoinGroupRequestListener(BmActivity holder) {
        this.kind = 0;
        this.holder = holder;
    }

    /**
     * Kind 1: holder starts as an empty set of ids already notified.
     */
    public JoinGroupRequestListener() {
        this.kind = 1;
        this.holder = new HashSet<String>();
    }

    private void onJoinRequestCleared(String id) {
    }

    private void ignoreRequest(String id) {
    }

    @Override
    public void onWarning(final String id) {
    }

    @Override
    public void onError(final String id) {
        switch (this.kind) {
            case 0: {
                final BmActivity holder = (BmActivity) this.holder;
                // With no dialog showing, a new one is opened; otherwise the dialog found under
                // the tag jgrad is updated in place.
                if (! JoinGroupRequestDialog.isDialogShowing) {
                    JoinGroupRequestDialog.showJoinRequest(holder.l0());
                } else {
                    final BaseFragment fragment = holder.l0().findByTag("jgrad");
                    if (fragment instanceof JoinGroupRequestDialog) {
                        final JoinGroupRequestDialog dlg = (JoinGroupRequestDialog) fragment;
                        // Only a dialog for the same device id is updated; a request for another
                        // device leaves it unchanged.
                        if (dlg.deviceUuid.equals(id)) {
                            final TaggedPayload info = BmApp.app.getRecorderState().findById(id);
                            // A missing record leaves the dialog as it is.
                            if (info != null) {
                                dlg.pairingVersion = info.type;
                                final byte[] code2 = info.payload;
                                dlg.verificationCode = code2;
                                final AppAlertDialog host = (AppAlertDialog) dlg.dialog;
                                // With a payload, the message includes the formatted pairing code;
                                // without one, it is the plain text followed by the extra warning
                                // string.
                                if (code2 != null) {
                                    final String peerFp = AntiTamperUtil.formatPairingCode(host.getContext(), dlg.pairingVersion, code2);
                                    // The HTML is parsed in legacy mode. Both the stored message
                                    // and any existing message view are set, so the text is right
                                    // whether or not the view has been created yet.
                                    final Spanned fmtText = Html.fromHtml(BmApp.app.getString(StringResourceIds.dlg_join_group_request_text2, info.title, peerFp), android.text.Html.FROM_HTML_MODE_LEGACY);
                                    final DialogController state = host.controller;
                                    state.message = fmtText;
                                    if (state.messageView != null) {
                                        state.messageView.setText(fmtText);
                                    }
                                } else {
                                    final String fmtText = BmApp.app.getString(StringResourceIds.dlg_join_group_request_text, info.title)
                                            + "\n\n" + BmApp.app.getString(StringResourceIds.dlg_join_group_request_text_unsecure_warn);
                                    final DialogController state = host.controller;
                                    state.message = fmtText;
                                    if (state.messageView != null) {
                                        state.messageView.setText(fmtText);
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                final HashSet<String> shownNotifications = (HashSet<String>) this.holder;
                // A null id, an id already in the set, and any call before the terms are accepted
                // post nothing.
                if (id != null && BmApp.settings.termsAccepted && !shownNotifications.contains(id)) {
                    // The id is recorded only when posting is permitted, so a request seen without
                    // the permission can still notify later, once the permission is granted.
                    if (NotificationHelper.hasPostNotificationsPermission()) {
                        shownNotifications.add(id);
                        final SubscriptionStore2 recorderState = BmApp.app.getRecorderState();
                        // Copies the entries before iterating, so the loop walks a snapshot of the
                        // recorder state.
                        final LinkedList<TaggedPayload> entries = new LinkedList<TaggedPayload>(recorderState.entries);

                        final ArrayList<String> titles = new ArrayList<String>(entries.size());
                        // Lists every entry's title, not only the one for id; for example, titles
                        // A and B give the detail text "A,B".
                        for (final TaggedPayload it : entries) {
                            titles.add(it.title);
                        }

                        final int icon = DrawableIds.ic_stat_join;
                        final Intent monitorIntent = new Intent(BmApp.app, BmActivity.class);
                        monitorIntent.setAction("com.dortavan.dormi.action.join-group-request-show");
                        // Every request posts under the same fixed notification id, 101.
                        NotificationHelper.postNotification(101, NotificationHelper.buildActivityNotification(NotificationChannelType.SESSION_RELATED, monitorIntent
                                        , icon, BmApp.app.getString(StringResourceIds.notification_title_jgr)
                                        , BmApp.app.getString(StringResourceIds.notification_detail_jgr, TextUtils.join(",", titles))
                                        , BmApp.app.getString(StringResourceIds.notification_title_jgr))
                                .build());
                    }
                }
                return;
            }
        }
    }

    /**
     * 0 selects dialog mode; onError treats any other value as notification mode.
     */
    public final byte kind;

}
