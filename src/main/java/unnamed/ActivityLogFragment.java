/*
 * Shows the activity log as a timeline list, with spacer rows above and below and an empty-state
 * text that depends on whether a session is running and on the device's role. An expanded flag
 * kept in BmApp.sessionConfig chooses which log the adapter shows: adapter.remoteLog when
 * expanded, adapter.logSource when not. The same flag decides which of the expand and collapse
 * menu items is visible. The fragment registers with ServiceLocator in onResume and unregisters in
 * onDetach, and while registered its execute callback reloads the adapter. The adapter also
 * reloads on pause, on resume and on every expand or collapse.
 */
package unnamed;

import com.dortavan.dormi.R;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dortavan.dormi.BmApp;

public class ActivityLogFragment extends BaseScreenFragment implements ActivityLogListener{

	/**
	 * Created in onCreateView; onPause, onResume, execute and onDestroyView dereference it without
	 * a null check, so they rely on the view having been created.
	 */
	public ActivityLogAdapter adapter;
	public ListView listView;

	/**
	 * Captured in onPrepareOptionsMenu and null until then; setExpanded changes visibility only
	 * when both menu items are set.
	 */
	public MenuItem expandItem;

	public MenuItem collapseItem;

	@Override
	public final void onPause(){
		super.onPause();
		adapter.reloadItems();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		invalidateMenuIfNeeded();
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
		// Clearing first means the menu holds only this screen's items and not items left over
		// from an earlier inflate.
		menu.clear();
		inflater.inflate(MenuIds.menu_activitylog, menu);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		final View root = inflater.inflate(LayoutIds.fragment_activitylog, null);
		listView = (ListView) root.findViewById(UiIds.activity_log_list_view);

		final TimelineStyle style = new TimelineStyle();
		// Styled attributes must be recycled; the finally block recycles them even if a getColor
		// call throws, and a missing colour falls back to opaque black.
		final TypedArray attrs = requireContext().obtainStyledAttributes(AttributeIds2.ActivityLog);
		try{
			style.smallDotColor = attrs.getColor(AttributeIds2.ActivityLog_activitylog_smallDot_color, 0xFF000000);
			style.largeDotColor = attrs.getColor(AttributeIds2.ActivityLog_activitylog_largeDot_color, 0xFF000000);
		}finally{
			attrs.recycle();
		}
		final Resources resources = getResources();
		style.smallDotSize = resources.getDimension(R.dimen.activitylog_dot_small);
		style.largeDotSize = resources.getDimension(R.dimen.activitylog_dot_large);
		style.dotSpacing = resources.getDimension(R.dimen.activitylog_dot_space);
		style.dotPaddingTop = resources.getDimension(R.dimen.activitylog_dot_paddingTop);

		// The adapter starts in the expanded state saved in the session config.
		adapter = new ActivityLogAdapter(inflater, BmApp.sessionConfig.activityLogExpanded, style);

		//NOTE: Spacer at the top
		final View spacerT = inflater.inflate(LayoutIds.lvi_activitylog_headerfooter, null);
		((ImageView) spacerT.findViewById(UiIds.timeline)).setImageDrawable(new TimelineDrawable(style, -1));
		// Passing false makes the spacer row unselectable, so taps on it do nothing.
		listView.addHeaderView(spacerT, null, false);

		//NOTE: Empty Text View
		final TextView emptyText = (TextView) root.findViewById(UiIds.activity_log_empty);
		final String htmlString;
		// With a session running, the text names the parent or child role from the active session;
		// otherwise the generic empty text is used.
		if(BmApp.app.isSessionActive()){
			htmlString = getString(
					BmApp.app.activeSession.getRole() == PeerRole.PARENT ?
					StringResourceIds.activitylog_empty_text_in_progress_parent_device :
					StringResourceIds.activitylog_empty_text_in_progress_child_device);
		}else{
			htmlString = getString(StringResourceIds.activitylog_empty_text);
		}
		emptyText.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY));
		// The list swaps to this view whenever the adapter has no items.
		listView.setEmptyView(emptyText);

		//NOTE: Spacer at the bottom
		final View spacer = inflater.inflate(LayoutIds.lvi_activitylog_headerfooter, null);
		((ImageView) spacer.findViewById(UiIds.timeline)).setImageDrawable(new TimelineDrawable(style, -1));
		listView.addFooterView(spacer, null, false);

		listView.setAdapter(adapter);
		listView.setItemsCanFocus(false);
		// A zero hint is transparent, so the list draws no solid background while scrolling.
		listView.setCacheColorHint(0);
		return root;
	}

	@Override
	public final void onDestroyView(){
		ServiceLocator.unregister(adapter.remoteLog);
		listView = null;
		called = true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item){
		// UiIds are not compile-time constants, so the ids are compared one by one.
		final int id = item.getItemId();
		// Either item flips the current flag instead of setting a fixed value, so only one of them
		// should be visible at a time.
		if(id == UiIds.action_expand || id == UiIds.action_collapse){
			setExpanded(!BmApp.sessionConfig.activityLogExpanded);
			return true;
		}
		if(id == UiIds.action_clear){
			// Assumes the app's state cache is an ActivityLogHandler; any other type would throw
			// ClassCastException here.
			final ActivityLogHandler handler = (ActivityLogHandler) BmApp.app.getStateCache();
			// The clear action acts only when the log is not empty. While a session is active
			// it shows a toast instead of clearing.
			if(!handler.isEmpty()){
				if(BmApp.app.isSessionActive()){
					Toast.makeText(getContext(), StringResourceIds.activitylog_cannot_reset_while_monitoring, Toast.LENGTH_LONG).show();
				}else{
					handler.getBuffer(true, false);
					handler.flushPending();
				}
			}
			// Returns true even when the log was empty or only a toast was shown, so the event is
			// always reported as handled.
			return true;
		}
		return false;
	}

	@Override
	public final void onDetach(){
		ServiceLocator.unregister(this);
		called = true;
	}

	@Override
	public final void onPrepareOptionsMenu(Menu menu){
		this.expandItem = menu.findItem(UiIds.action_expand);
		this.collapseItem = menu.findItem(UiIds.action_collapse);
		// Reapplying the saved flag brings the newly captured items' visibility in line with it
		// and also reloads the adapter.
		setExpanded(BmApp.sessionConfig.activityLogExpanded);
	}

	@Override
	public final void onResume(){
		// Registering before the reload lets later execute callbacks reach this fragment.
		ServiceLocator.register(this, true);
		adapter.reloadItems();
		super.onResume();
	}

	@Override
	public final ScreenId getScreenType(){
		return ScreenId.ACTIVITY_LOG;
	}

	@Override
	public final void execute(){
		adapter.reloadItems();
	}

	public final void setExpanded(final boolean expanded){
		// The flag is saved even when the adapter is still null, so a later onCreateView starts in
		// this state.
		BmApp.sessionConfig.activityLogExpanded = expanded;
		if(adapter != null){
			adapter.selectedLog = expanded ? adapter.remoteLog : adapter.logSource;
			adapter.reloadItems();
			if(expandItem != null && collapseItem != null){
				// Expanded true shows only collapse; false shows only expand.
				expandItem.setVisible(!BmApp.sessionConfig.activityLogExpanded);
				collapseItem.setVisible(BmApp.sessionConfig.activityLogExpanded);
			}
		}
	}
}
