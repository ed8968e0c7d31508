/*
 * Shows a footer with the short hex id of the current group, or a not-in-a-group message when the
 * device is unpaired, and refreshes it on group and device-state events. The view is inflated and
 * filled without animation, and the activity's shared sliding panel is reset at that point.
 * Between onStart and onStop the fragment is registered with ServiceLocator, which is how it
 * receives the GroupChangeListener callbacks. Each callback re-reads the shared secretsPrefs and
 * swaps the old text for the new one with a slide animation.
 */
package unnamed;

import com.dortavan.dormi.R;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;
import com.dortavan.dormi.ui.SlidingUpPanelLayout;

public class BaseFragmentGroupView extends BaseFragment implements GroupChangeListener {
  public TextView currentText;
  public TextView outgoingText;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup gview, Bundle savedInstanceState) {
    final View v = inflater.inflate(R.layout.fragment_footer_binding, gview, false);
    currentText = v.findViewById(R.id.tvCurrentGroupId);
    outgoingText = v.findViewById(R.id.tvCurrentGroupId2);
    // The first fill has no animation, since there is no earlier text to slide out.
    updateCurrentGroup(false);

    /* Reset the sliding panel */
    final SlidingUpPanelLayout spl = ((BmActivity) getActivity()).slidingPanel;
    // The panel belongs to the activity, so items and listeners that other screens attached are
    // cleared here.
    spl.attachedItems.clear();
    spl.setPanelSlideListener(null);
    spl.setEnableDragViewTouchEvents(true);

    return v;
  }

  @Override
  public final void onStop() {
    ServiceLocator.unregister(this);
    called = true;
  }

  @Override
  public final void onStart() {
    called = true;
    ServiceLocator.register(this, true);
  }

  public final void updateCurrentGroup(boolean animate) {
    // set group id
    final String newText = BmApp.secretsPrefs.secret.getShortHex();
    // The string is parsed as HTML so that markup in the resources is rendered, and the hex id
    // only appears when devicePaired is set.
    final Spanned text =
        Html.fromHtml(
            BmApp.secretsPrefs.devicePaired
                ? getString(R.string.binding_current_group_id, newText)
                : getString(R.string.binding_device_not_in_a_group),
            Html.FROM_HTML_MODE_LEGACY);
    if (animate) {
      // The old text moves to outgoingText, which slides out while currentText stays hidden with
      // the new text. The listener is handed inAnim for the step after outAnim.
      outgoingText.setText(currentText.getText());
      outgoingText.setVisibility(View.VISIBLE);
      currentText.setVisibility(View.GONE);
      currentText.setText(text);
      final Animation inAnim =
          AnimationUtils.loadAnimation(getActivity(), AnimationIds.axis_slide_in_bottom);
      final Animation outAnim =
          AnimationUtils.loadAnimation(getActivity(), AnimationIds.axis_slide_out_bottom);
      outAnim.setAnimationListener(new ViewSwitchAnimationListener(this, inAnim));
      outgoingText.startAnimation(outAnim);
    } else {
      currentText.setText(text);
    }
  }

  @Override
  public final void onGroupChanged() {
    updateCurrentGroup(true);
  }

  @Override
  public final void onDeviceStateChanged() {
    updateCurrentGroup(true);
  }
}
