/*
 * Callback contract for starting an Intent together with a request code.
 */
package unnamed;

import android.content.Intent;

public interface IntentLauncher {
   void launchIntent(Intent intent, int requestCode);
}
