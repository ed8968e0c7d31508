/*
 * Enumerates the beep tone choices, each pairing a raw sound resource id with a label string id,
 * and turns a tone into an android.resource URI naming its raw resource.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import com.dortavan.dormi.BmApp;

public enum BeepTone {
  NONE(0, StringResourceIds.pref_beep_tone_none),
  BEEP(BeepSoundIds.beep, StringResourceIds.pref_beep_tone_beep),
  BEEP_BEEP(BeepSoundIds.beep_beep, StringResourceIds.pref_beep_tone_beep_beep),
  BEEP_TO_HIGH(BeepSoundIds.beep_to_high, StringResourceIds.pref_beep_tone_beep_to_high),
  BEEP_TO_LOW(BeepSoundIds.beep_to_low, StringResourceIds.pref_beep_tone_beep_to_low);

  public final int labelResId;
  public final int soundResId;

  BeepTone(int soundResId, int labelResId) {
    this.soundResId = soundResId;
    this.labelResId = labelResId;
  }

  public final Uri getUri() {
    // NONE carries sound id 0, which is never looked up; it maps to the entry name silent instead.
    String resourceName =
      this == NONE ? "silent" : BmApp.app.getResources().getResourceEntryName(soundResId);
    return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
      "://" + BmApp.app.getPackageName() +
      "/" + "raw" +
      "/" + resourceName);
  }
}
