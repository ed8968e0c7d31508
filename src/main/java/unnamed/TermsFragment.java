package unnamed;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortavan.dormi.R;

/**
 * First-run screen with the terms of use. The body links to the terms of service and the privacy
 * policy; the accept button hides the footer and stores the acceptance (ClickDispatcher), after
 * which the main screen shows.
 */
public class TermsFragment extends BaseScreenFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_terms, container, false);
        TextView body = root.findViewById(UiIds.terms_body);
        body.setText(Html.fromHtml(buildBodyHtml(), Html.FROM_HTML_MODE_LEGACY));
        body.setMovementMethod(LinkMovementMethod.getInstance());
        body.setLinkTextColor(UiUtils.resolveColor(requireContext(), Colors.terms_link_color));
        View footer = root.findViewById(UiIds.terms_footer);
        root.findViewById(UiIds.btn_accept).setOnClickListener(new ClickDispatcher(this, footer, (byte) 5));
        return root;
    }

    /**
     * The terms text, then one paragraph that links the terms of service and the privacy policy.
     */
    public final String buildBodyHtml() {
        return TextUtils.htmlEncode(getString(StringResourceIds.terms_body))
                + "<br/><br/>" + TextUtils.htmlEncode(getString(StringResourceIds.terms_learn_more_1))
                + " <a href=\"" + getString(StringResourceIds.url_terms_of_service) + "\">"
                + TextUtils.htmlEncode(getString(StringResourceIds.terms_tos)) + "</a> "
                + TextUtils.htmlEncode(getString(StringResourceIds.terms_learn_more_2))
                + " <a href=\"" + getString(StringResourceIds.url_privacy) + "\">"
                + TextUtils.htmlEncode(getString(StringResourceIds.terms_pp)) + "</a>";
    }

    @Override
    public final ScreenId getScreenType() {
        return ScreenId.TERMS;
    }
}
