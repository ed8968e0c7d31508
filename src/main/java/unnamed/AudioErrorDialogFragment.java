/*
 * Builds the alert dialog for an audio error code. The code is restored from the saved Bundle
 * under "error_code" when present, mapped to a MicStatus, and shown with that status's text
 * beneath a fixed message. onSaveInstanceState writes the same key, so the code survives
 * recreation.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

public class AudioErrorDialogFragment extends BaseDialogFragment {
   public int errorCode;

   public AudioErrorDialogFragment() {
      this.errorCode = -1;
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      outState.putInt("error_code", this.errorCode);
      super.onSaveInstanceState(outState);
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedState) {
      if (savedState != null && savedState.containsKey("error_code")) {
         this.errorCode = savedState.getInt("error_code");
      }

      MicStatus status;
      if (this.errorCode == -1) {
         status = null;
      } else {
         // A non-negative code is a MicStatus ordinal, so code 2 selects the third constant. A
         // code at or beyond the constant count throws ArrayIndexOutOfBoundsException.
         status = MicStatus.values()[this.errorCode];
      }

      String statusText = this.getString(status == null ? StringResourceIds.statusbar_unknown : status.messageRes);

      MaterialAlertDialog dialogBuilder = new MaterialAlertDialog(this.getContext());
      dialogBuilder.setTitleId(StringResourceIds.dlg_audio_error_now_title);
      StringBuilder text = new StringBuilder(this.getString(StringResourceIds.dlg_audio_error_now_message));
      text.append("\n\n");
      text.append("Error: ");
      // With a null status, StringBuilder writes "null", so the line reads "Error: null" followed
      // by the unknown-status text.
      text.append(status);
      text.append(" (");
      text.append(statusText);
      text.append(")");
      String message = text.toString();
      ((DialogParams)dialogBuilder.target).message = message;
      dialogBuilder.setNegativeButtonId(StringResourceIds.dlg_dismiss, new DialogClickListener5((byte) 0));
      return dialogBuilder.create();
   }

   /**
    * Leaves errorCode at the int default 0, so the first MicStatus constant is shown unless saved
    * state replaces it.
    */
   public AudioErrorDialogFragment(int unused) {
   }
}
