/*
 * Receives the result of a launched request and passes it to the fragment that started it: kind 0
 * handles a permission map, kind 1 an activity result, and any other kind an IntentSender result.
 * Every branch pairs the result with the oldest LaunchedFragmentRecord, which it removes from
 * fragmentManager.launchedFragments, and then looks up the active fragment by that record's who.
 * An empty queue or an unknown fragment is only logged. Results are matched to records strictly in
 * queue order.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

public final class FragmentResultDispatcher implements Connection4 {
    public final byte kind;
    public final FragmentManager2 fragmentManager;


    public FragmentResultDispatcher(FragmentManager2 fragmentManager, byte kind) {
        this.kind = kind;
        this.fragmentManager = fragmentManager;
    }
    @Override
    public final void onResult(Object o) {

        FragmentManager2 fm = fragmentManager;
        switch (kind) {
            case 0: {
                // The map's keys become permission names and each value becomes a grant code: true
                // gives PERMISSION_GRANTED (0) and false gives PERMISSION_DENIED (-1), so
                // {CAMERA=true, RECORD_AUDIO=false} yields codes 0 and -1. A null value would fail
                // on unboxing.
                Map<String, Boolean> result = (Map<String, Boolean>) o;
                String[] permissions = new String[result.size()];
                permissions = result.keySet().toArray(permissions);
                ArrayList<Boolean> resultValues = new ArrayList<>(result.values());
                int[] grantResults = new int[resultValues.size()];
                for (int i = 0; i < resultValues.size(); i++) {
                    grantResults[i] = resultValues.get(i) ? PackageManager.PERMISSION_GRANTED
                                                          : PackageManager.PERMISSION_DENIED;
                }

                // pollFirst removes the record even when no fragment is found below, so each
                // result uses up one record whatever happens next; null means nothing was queued.
                LaunchedFragmentRecord requestedFragment = (LaunchedFragmentRecord) fm.launchedFragments.pollFirst();
                if (requestedFragment == null) {
                    Log.w("FragmentManager", "No permissions were requested for " + this);
                    return;
                }

                String who = requestedFragment.who;
                BaseFragment fragment = fm.fragmentStore.findActiveFragment(who);
                if (fragment == null) {
                    Log.w("FragmentManager",
                          "Permission request result delivered for unknown Fragment " + who);
                }
                return;
            }
            case 1: {
                ActivityResult activityResult = (ActivityResult) o;
                LaunchedFragmentRecord requestedFragment = (LaunchedFragmentRecord) fm.launchedFragments.pollFirst();
                if (requestedFragment == null) {
                    Log.w("FragmentManager", "No Activities were started for result for " + this);
                    return;
                }

                String who = requestedFragment.who;
                int requestCode = requestedFragment.requestCode;
                BaseFragment fragment = fm.fragmentStore.findActiveFragment(who);
                if (fragment == null) {
                    Log.w("FragmentManager",
                          "Activity result delivered for unknown Fragment " + who);
                } else {
                    // The request code comes from the record, while the result code and data come
                    // from the delivered result.
                    fragment.deliverActivityResult(requestCode, activityResult.resultCode, activityResult.data);
                }
                return;
            }
            // Same flow as kind 1; only the log text differs.
            default: {
                ActivityResult activityResult = (ActivityResult) o;
                LaunchedFragmentRecord requestedFragment = (LaunchedFragmentRecord) fm.launchedFragments.pollFirst();
                if (requestedFragment == null) {
                    Log.w("FragmentManager", "No IntentSenders were started for " + this);
                    return;
                }

                String who = requestedFragment.who;
                int requestCode = requestedFragment.requestCode;
                BaseFragment fragment = fm.fragmentStore.findActiveFragment(who);
                if (fragment == null) {
                    Log.w("FragmentManager",
                          "Intent Sender result delivered for unknown Fragment " + who);
                } else {
                    fragment.deliverActivityResult(requestCode, activityResult.resultCode, activityResult.data);
                }
                return;
            }
        }
    }
}
