/*
 * One click listener shared by several dialogs. kind picks the behaviour, and target holds what
 * that behaviour needs: either a dialog fragment or an array of choices indexed by the clicked
 * item. Choice dialogs write the picked setting into app settings and preferences and notify a
 * listener found through ServiceLocator, but only when the value changed. Other kinds open a
 * companion app or its store page, set a limited-time discount, jump to a settings screen, or
 * spend referral allowance.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;


import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object target;

    public DialogClickListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.kind) {
            // Launches the companion app when a launch intent exists, otherwise opens its store
            // listing; nothing happens without a BmActivity host and a package name.
            case 0:
                AddCompanionDialogFragment addCompanionDialogFragment = (AddCompanionDialogFragment) this.target;
                androidx.appcompat.app.a hostActivity = addCompanionDialogFragment.getHostActivity();
                if ((hostActivity instanceof BmActivity) && addCompanionDialogFragment.companionPackage != null) {
                    BmActivity bmActivity = (BmActivity) hostActivity;
                    Intent launchMainIntent = bmActivity.getPackageManager().getLaunchIntentForPackage(addCompanionDialogFragment.companionPackage);
                    if (launchMainIntent != null) {
                        bmActivity.startActivity(launchMainIntent);
                        return;
                    } else {
                        CollectionUtils.openStore(bmActivity, addCompanionDialogFragment.companionPackage);
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                // For choice kinds, the which argument i is the item index, so the array must list
                // choices in the same order as the dialog's items.
                RecordingDuration[] recordingDurationArr = (RecordingDuration[]) this.target;
                AppSettings timeoutSettings = BmApp.settings;
                RecordingDuration duration = recordingDurationArr[i];
                // An unchanged pick skips the write and the listener; the dialog is dismissed
                // either way.
                if (timeoutSettings.connectionLostTimeout != duration) {
                    timeoutSettings.connectionLostTimeout = duration;
                    // Stores the duration's seconds value, not the enum itself, under
                    // connlost_timeout_secs.
                    timeoutSettings.getPrefs().edit().putInt("connlost_timeout_secs", timeoutSettings.connectionLostTimeout.seconds).apply();
                    ((ConnlostTimeoutListener) ServiceLocator.get(ConnlostTimeoutListener.class)).onConnlostTimeoutChanged();
                }
                dialog.dismiss();
                return;
            case 2:
                BeepToneDialogFragment beepToneDialogFragment = (BeepToneDialogFragment) this.target;
                beepToneDialogFragment.dismissInternal(false, false);
                return;
            case 3:
                DiscountOfferDialogFragment discountOfferDialogFragment = (DiscountOfferDialogFragment) this.target;
                PromoDiscountManager promoManager = BillingManager.provider.getInstance();
                int offerDiscount = discountOfferDialogFragment.offerDiscount;
                // The offer's expiry is a wall-clock time in milliseconds, 1810000 ms after the
                // click.
                long expiresAt = System.currentTimeMillis() + 1810000;
                promoManager.discountType = OfferType.LIMITED_OFFER;
                promoManager.referralCount = offerDiscount;
                promoManager.expiryTime = expiresAt;
                // All three promo fields are set and then saved together before BmActivity is
                // launched with the discount-available action.
                promoManager.save();
                Intent intent = new Intent(BmApp.app, BmActivity.class);
                intent.setAction("com.dortavan.dormi.action.discount-available");
                discountOfferDialogFragment.startActivity(intent);
                return;
            // Casts the host to BmActivity without a check and opens settings with the DKMA entry
            // highlighted.
            case 4:
                ((BmActivity) ((SuddenDeathDialogFragment) this.target).getHostActivity()).showScreen(ScreenId.SETTINGS, SettingsFragment.createHighlightArgs(DisplaySetting.DKMA));
                return;
            case 5:
                DisplaySettingDialog displaySettingDialog = (DisplaySettingDialog) this.target;
                ((BmActivity) displaySettingDialog.getHostActivity()).showScreen(ScreenId.SETTINGS, SettingsFragment.createHighlightArgs(displaySettingDialog.setting));
                return;
            case 6:
                androidx.appcompat.app.a missingPrimaryHost = ((MissingPrimaryDialogFragment) this.target).getHostActivity();
                if (missingPrimaryHost != null) {
                    CollectionUtils.openStore((BmActivity) missingPrimaryHost, "com.dortavan.dormi");
                    return;
                }
                return;
            case 7:
                NightMode[] nightModeArr = (NightMode[]) this.target;
                // This kind dismisses the dialog before changing the setting, whereas kind 1
                // dismisses afterwards.
                dialog.dismiss();
                AppSettings nightSettings = BmApp.settings;
                NightMode nightMode = nightModeArr[i];
                if (nightSettings.nightMode != nightMode) {
                    nightSettings.nightMode = nightMode;
                    // Night mode is stored by ordinal, so the meaning of saved values depends on
                    // the order of the NightMode constants.
                    nightSettings.getPrefs().edit().putInt("night_mode", nightSettings.nightMode.ordinal()).apply();
                    // The new mode is applied at once, before the listener is told.
                    nightSettings.applyNightMode();
                    ((NightModeListener) ServiceLocator.get(NightModeListener.class)).onNightModeChanged();
                }
                return;
            case 8:
                // Parses the typed amount and accepts 0 to maxAllowance inclusive. For example,
                // with an allowance of 5, input 7 or text such as abc shows the error toast and
                // leaves the dialog open.
                long maxAllowance = BmApp.micConfig.getReferralCount();
                long amount = 0;
                try {
                    amount = Long.parseLong(((SpendRewardDialogFragment) this.target).amountInput.getText().toString());
                    if (amount < 0 || amount > maxAllowance) {
                        // Out-of-range values are sent down the same path as parse errors by
                        // throwing into the catch below.
                        throw new IllegalStateException();
                    }
                } catch (NumberFormatException | IllegalStateException e) {
                    Toast.makeText(((SpendRewardDialogFragment) this.target).getContext(), ((SpendRewardDialogFragment) this.target).getContext().getString(StringResourceIds.rew_dlg_spend_inputerror, Long.valueOf(maxAllowance)), 1).show();
                    return;
                }
                // Zero spends nothing and only closes the dialog. Any positive amount is attached
                // to the shared BUY_EXTRA_ALLOWANCE constant and reported as a referral event.
                if (amount == 0) {
                    ((SpendRewardDialogFragment) this.target).dialog.dismiss();
                    return;
                } else {
                    ReferralState state = ReferralState.BUY_EXTRA_ALLOWANCE;
                    // The amount lives on an enum constant, so it is shared state that each spend
                    // overwrites.
                    state.amount = amount;
                    ReferralTracker.onReferralEvent(state, true);
                    return;
                }
            default:
                // The default kind covers temperature scale. Unlike the other choices, its
                // listener is notified before the new value is written to preferences.
                TemperatureScale[] temperatureScaleArr = (TemperatureScale[]) this.target;
                AppSettings scaleSettings = BmApp.settings;
                TemperatureScale scale = temperatureScaleArr[i];
                if (scaleSettings.temperatureScale != scale) {
                    scaleSettings.temperatureScale = scale;
                    ((ResultCallback5) ServiceLocator.get(ResultCallback5.class)).onResult(scaleSettings.temperatureScale);
                    // Stored by constant name, so saved values depend on TemperatureScale names
                    // rather than their order.
                    scaleSettings.getPrefs().edit().putString("temperature_scale", scaleSettings.temperatureScale.name()).apply();
                }
                dialog.dismiss();
                return;
        }
    }
}
