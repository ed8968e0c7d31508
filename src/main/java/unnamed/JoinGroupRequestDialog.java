/*
 * Shows a dialog asking whether to accept a queued join-group request from another device. The
 * first entry in the recorder state supplies the device name, UUID, pairing version and
 * verification code. These fields survive recreation through the saved-state bundle, with the code
 * stored as an encoded string. The dialog shows the formatted pairing code when one exists, or an
 * unsecure warning otherwise. finishPairing answers the matching entry and records the pairing,
 * and cancelling rejects every queued entry. A static flag tracks whether a dialog is showing.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import com.dortavan.dormi.BmApp;

import java.util.ArrayList;
import java.util.Arrays;

public class JoinGroupRequestDialog
extends BaseDialogFragment {
	/**
	 * Shared by all instances; set when shown and cleared by finishPairing, cancel and dismiss.
	 */
	public static boolean isDialogShowing;
	public String deviceName;
	public String deviceUuid;
	public int pairingVersion;
	public byte[] verificationCode;

	public JoinGroupRequestDialog() {
	}

	public static void showJoinRequest(FragmentManager2 fragmentManager2) {
		ArrayList entries = BmApp.app.getRecorderState().entries;
		// Only the first queued request is shown; an empty list gives null, which is logged and
		// shown nothing.
		TaggedPayload request = entries.isEmpty() ? null : (TaggedPayload) entries.get(0);
		if (request == null) {
			BmApp.logger.warn("join group request not found");
			return;
		}
		String title = request.title;
		String tag = request.tag;
		byte type = request.type;
		byte[] payload = request.payload;
		// The int argument is ignored.
		JoinGroupRequestDialog joinGroupRequestDialog = new JoinGroupRequestDialog(0);
		joinGroupRequestDialog.deviceName = title;
		joinGroupRequestDialog.deviceUuid = tag;
		joinGroupRequestDialog.pairingVersion = type;
		joinGroupRequestDialog.verificationCode = payload;
		joinGroupRequestDialog.show(fragmentManager2, "jgrad");
		// Set after show, so the flag is true even before the dialog is created.
		isDialogShowing = true;
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		bundle.putString("deviceName", this.deviceName);
		bundle.putString("deviceUuid", this.deviceUuid);
		bundle.putInt("pairingVersion", this.pairingVersion);
		byte[] code = this.verificationCode;
		String encodedCode = null;
		// A missing code is saved as a null string.
		if (code != null) {
			encodedCode = CryptoUtil.encode(code, code.length, CryptoUtil.ENCODING, true);
		}
		bundle.putString("verificationCode", encodedCode);
		super.onSaveInstanceState(bundle);
	}

	@Override
	public final Dialog onCreateDialog(Bundle state) {
		// State is null on first creation, when the fields already come from showJoinRequest; each
		// key is restored only if present.
		if (state != null) {
			if (state.containsKey("deviceName")) {
				this.deviceName = state.getString("deviceName");
			}
			if (state.containsKey("deviceUuid")) {
				this.deviceUuid = state.getString("deviceUuid");
			}
			if (state.containsKey("pairingVersion")) {
				this.pairingVersion = state.getInt("pairingVersion");
			}
			if (state.containsKey("verificationCode")) {
				String encodedCode = state.getString("verificationCode");
				try {
					// keeps the catch valid, decode does not declare the exception
					if (false) {
						throw (Base64DecodeException) null;
					}
					this.verificationCode = CryptoUtil.decode(encodedCode);
				} catch (Base64DecodeException base64DecodeException) {
					// A code that fails to decode aborts dialog creation.
					throw new IllegalStateException(base64DecodeException);
				}
			}
		}
		MaterialAlertDialog builder = new MaterialAlertDialog(this.requireContext());
		DialogParams alertParams = (DialogParams) builder.target;
		byte[] code = this.verificationCode;
		String name = this.deviceName;
		// With a code, the text is rendered as HTML with the formatted code. Without one, the
		// plain text and the warning are joined by a blank line.
		if (code != null) {
			alertParams.message = Html.fromHtml(this.getString(StringResourceIds.dlg_join_group_request_text2, name, AntiTamperUtil.formatPairingCode(alertParams.context, this.pairingVersion, code)), 0);
		} else {
			alertParams.message = this.getString(StringResourceIds.dlg_join_group_request_text, name) + "\n\n" + BmApp.app.getString(StringResourceIds.dlg_join_group_request_text_unsecure_warn);
		}
		builder.setTitleId(StringResourceIds.dlg_join_group_request_title);
		// The listener's byte separates accept (0) from reject (1).
		builder.setPositiveButtonId(StringResourceIds.dlg_join_group_btn_accept, new JoinGroupClickListener(this, (byte)0));
		builder.setNegativeButtonId(StringResourceIds.dlg_join_group_btn_reject, new JoinGroupClickListener(this, (byte)1));
		return builder.create();
	}

	/**
	 * Answers the queued request whose id matches deviceUuid. An entry with no stored code accepts
	 * any code; otherwise the codes must match byte for byte. On acceptance it marks the device
	 * paired once, as a field and a preference, and updates the device in GroupController.
	 */
	public final void finishPairing(boolean accepted, byte[] code) {
		SubscriptionStore2 subscriptionStore2 = BmApp.app.getRecorderState();
		boolean handled = false;
		String uuid = this.deviceUuid;
		// A null UUID is reported and leaves the request unhandled.
		if (uuid == null) {
			ErrorReporter.report(new IllegalStateException("invalid deviceUuid"), null);
		} else {
			TaggedPayload taggedPayload = subscriptionStore2.findById(uuid);
			if (taggedPayload != null) {
				// The entry is removed before the code check, so a mismatched code drops it
				// without an answer.
				subscriptionStore2.entries.remove(taggedPayload);
				byte[] expectedCode = taggedPayload.payload;
				// Arrays.equals compares contents, and a null code never matches a stored one.
				if (expectedCode == null || Arrays.equals(expectedCode, code)) {
					taggedPayload.metadata.onPairingResponse(accepted);
					if (accepted) {
						PairingSecretStore prefs = BmApp.secretsPrefs;
						// The check keeps the preference write and the change notification to the
						// first pairing.
						if (!prefs.devicePaired) {
							prefs.devicePaired = true;
							prefs.getSecretPrefs().edit().putBoolean("device_paired", true).apply();
							((GroupChangeListener)ServiceLocator.get(GroupChangeListener.class)).onDeviceStateChanged();
						}
						((GroupController)ServiceLocator.get(GroupController.class)).updateDevice(uuid, true);
					}
					handled = true;
				}
			}
		}
		// Only an acceptance that found no matching request shows the toast; a rejection stays
		// silent. Duration 1 is Toast.LENGTH_LONG.
		if (accepted && !handled) {
			Toast.makeText(this.getContext(), StringResourceIds.toast_join_group_request_expired, 1).show();
		}
		isDialogShowing = false;
		// The request is answered: the notification of join requests goes.
		NotificationHelper.postStateUpdate(101);
		// When more requests remain queued, follow-up work carrying this dialog is posted to the
		// UI handler.
		if (!subscriptionStore2.entries.isEmpty()) {
			BmApp.uiHandler.post(new DispatchRunnable2(this, (byte)24));
		}
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		isDialogShowing = false;
		ArrayList entries = BmApp.app.getRecorderState().entries;
		int n = entries.size();
		// Every queued request is rejected, not only the one shown, before the list is cleared.
		for (int i = 0; i < n; ++i) {
			TaggedPayload taggedPayload = (TaggedPayload)entries.get(i);
			taggedPayload.metadata.onPairingResponse(false);
		}
		entries.clear();
		NotificationHelper.postStateUpdate(101);
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		isDialogShowing = false;
		super.onDismiss(dialogInterface);
	}

	/**
	 * The int argument is ignored.
	 */
	public JoinGroupRequestDialog(int i) {
	}
}
