/*
 * Help screen that inflates the binding help layout, renders the binding help string as HTML into
 * its text view, and reports DEVICE_BINDING_HELP as its screen type.
 */
package unnamed;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortavan.dormi.BmApp;

public class BindingHelpFragment extends BaseScreenFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        View root = inflater.inflate(LayoutIds.fragment_binding_help, container, false);
        TextView helpText = root.findViewById(UiIds.helpText);
        helpText.setText(Html.fromHtml(BmApp.app.getString(StringResourceIds.binding_help_text), Html.FROM_HTML_MODE_LEGACY));
        return root;
    }

    @Override
    public final ScreenId getScreenType() {
        return ScreenId.DEVICE_BINDING_HELP;
    }
}
