/*
 * Builds the missing-primary alert from string resources, offering one button whose click is
 * handled by a DialogClickListener bound to this fragment.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

public class MissingPrimaryDialogFragment extends BaseDialogFragment {
   public static final int NO_FLAGS = 0;

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      MaterialAlertDialog dialog = new MaterialAlertDialog(this.requireContext());
      dialog.setTitleId(StringResourceIds.dlg_missing_primary_title);
      dialog.setMessageId(StringResourceIds.dlg_missing_primary_message);
      // The only button is the negative one; the byte passed here selects which handler
      // DialogClickListener runs.
      dialog.setNegativeButtonId(StringResourceIds.dlg_add_companion_open_play, new DialogClickListener(this, (byte) 6));
      return dialog.create();
   }
}
