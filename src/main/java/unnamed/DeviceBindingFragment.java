/*
 * Shows a screen with two cards and a menu that offers only help, and sends each choice to another
 * screen through the hosting activity. Building the view first calls PairingContext.prepare(),
 * then inflates the layout and makes this fragment the click listener of both cards. onClick opens
 * the publish screen with one boolean argument, or the consume screen with no arguments. The help
 * item opens the help screen and is reported as handled; any other item returns false so the
 * caller can handle it elsewhere.
 */
package unnamed;

import com.dortavan.dormi.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

public class DeviceBindingFragment
    extends BaseScreenFragment
    implements View.OnClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        invalidateMenuIfNeeded();
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        // Clearing first means the menu holds only what this resource inflates, whatever was added
        // to it before.
        menu.clear();
        menuInflater.inflate(R.menu.menu_binding_help_only, menu);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle savedInstanceState)
    {
        PairingContext.prepare();
        
        final View view = inflater.inflate(R.layout.fragment_binding_server, viewGroup, false);
        view.findViewById(R.id.cardRequest).setOnClickListener(this);
        view.findViewById(R.id.cardAccept).setOnClickListener(this);
        return view;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        if (itemId == R.id.action_binding_help) {
            ((BmActivity)getActivity()).showScreen(ScreenId.DEVICE_BINDING_HELP, null);
            return true;
        }
        return false;
    }

    @Override
    public final ScreenId getScreenType()
    {
        return ScreenId.DEVICE_BINDING_SERVER;
    }

    @Override
    public final void onClick(final View view)
    {
        final int viewId = view.getId();
        if (viewId == R.id.cardAccept) {
            final BmActivity activity = (BmActivity)getActivity();
            final Bundle args = new Bundle();
            // BF_CAB is true exactly when the stored secrets say no device is paired yet.
            args.putBoolean("BF_CAB", !BmApp.secretsPrefs.devicePaired);
            activity.showScreen(ScreenId.DEVICE_BINDING_SERVER_PUBLISH_GID, args);
        } else if (viewId == R.id.cardRequest) {
            ((BmActivity)getActivity()).showScreen(ScreenId.DEVICE_BINDING_SERVER_CONSUME_GID, null);
        }
    }
}
