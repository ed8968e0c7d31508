/*
 * Binding screen whose two cards start the share-group and join-group actions through
 * GroupIdClickListener. Its options menu offers help and a group-id reset. The reset is refused
 * with a toast while a session is active. Otherwise a freshly generated GroupSecret is posted, and
 * the outcome goes to a TaskCallback bound to this fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.security.GroupSecret;
import com.dortavan.dormi.ui.BmActivity;

public class BindingGroupActionFragment extends BaseScreenFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        invalidateMenuIfNeeded();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so only this screen's entries show.
        menu.clear();
        inflater.inflate(MenuIds.menu_binding_group_action, menu);
    }

    @Override
    public final View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        View root =
            inflater.inflate(LayoutIds.fragment_binding_group_action, container, false);

        root.findViewById(UiIds.cardShareGroup)
            .setOnClickListener(new GroupIdClickListener(this, (byte) 0));

        // Both cards share one listener type; only the byte argument differs, 0 for the share card
        // and 1 for the join card.
        root.findViewById(UiIds.cardJoinGroup)
            .setOnClickListener(new GroupIdClickListener(this, (byte) 1));

        return root;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == UiIds.action_binding_help) {
            ((BmActivity) getActivity()).showScreen(ScreenId.DEVICE_BINDING_HELP, null);
            return true;
        }
        if (id == UiIds.action_reset_group_id) {
            // While a session is active nothing is posted and only the toast appears; either way
            // the item counts as handled.
            if (BmApp.app.isSessionActive()) {
                Toast.makeText(getContext(), StringResourceIds.toast_cannot_unpair,
                    Toast.LENGTH_SHORT).show();
            } else {
                GroupSecretSender.postSecret(GroupSecret.generate(), false,
                    new TaskCallback(this, (byte) 4));
            }
            return true;
        }
        // Unrecognised items return false so that other handlers may process them.
        return false;
    }

    @Override
    public final ScreenId getScreenType() {
        return ScreenId.DEVICE_BINDING_GROUP_ACTION;
    }
}
