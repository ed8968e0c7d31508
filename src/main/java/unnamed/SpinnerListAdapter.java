/*
 * Lets one object act as both a ListAdapter and a SpinnerAdapter. Item data, views, ids and
 * observers come from spinnerAdapter, while enablement queries go to listAdapter. Either field may
 * be null, and each method then falls back: a count of 0, null items and views, id -1, all items
 * enabled, unstable ids.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public final class SpinnerListAdapter implements ListAdapter,SpinnerAdapter{
	public ListAdapter listAdapter;
	public SpinnerAdapter spinnerAdapter;

	@Override
	public final boolean areAllItemsEnabled(){
		// A null listAdapter counts as every item enabled.
		return this.listAdapter != null ? this.listAdapter.areAllItemsEnabled() : true;
	}

	@Override
	public final int getCount(){
		// The count comes only from spinnerAdapter, even when listAdapter is set.
		return this.spinnerAdapter == null ? 0 : this.spinnerAdapter.getCount();
	}

	@Override
	public final View getDropDownView(int a, View b, ViewGroup g){
		return this.spinnerAdapter == null ? null : this.spinnerAdapter.getDropDownView(a, b, g);
	}

	@Override
	public final Object getItem(int a){
		return this.spinnerAdapter == null ? null : this.spinnerAdapter.getItem(a);
	}

	@Override
	public final long getItemId(int a){
		return this.spinnerAdapter == null ? -1L : this.spinnerAdapter.getItemId(a);
	}

	@Override
	public final int getItemViewType(int a){
		// Every row has view type 0, which matches the single type reported by getViewTypeCount.
		return 0;
	}

	@Override
	public final View getView(int a, View b, ViewGroup g){
		// List rows reuse the drop-down views, so the list and the popup draw items the same way.
		return this.getDropDownView(a, b, g);
	}

	@Override
	public final int getViewTypeCount(){
		return 1;
	}

	@Override
	public final boolean hasStableIds(){
		final Adapter adapter = this.spinnerAdapter;
		return adapter != null && adapter.hasStableIds();
	}

	@Override
	public final boolean isEmpty(){
		return this.getCount() == 0;
	}

	@Override
	public final boolean isEnabled(int a){
		return this.listAdapter != null ? this.listAdapter.isEnabled(a) : true;
	}

	@Override
	public final void registerDataSetObserver(DataSetObserver d){
		// Observers go to the spinnerAdapter present at this moment; replacing the field later
		// does not move them to the new adapter.
		if(this.spinnerAdapter != null){
			spinnerAdapter.registerDataSetObserver(d);
		}
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver d){
		if(spinnerAdapter != null){
			spinnerAdapter.unregisterDataSetObserver(d);
		}
	}
}
