package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

/**
 * Adapter of a menu shown as a list: one row a visible item of the presenter's menu.
 */
public final class MenuAdapter extends BaseAdapter {
    public final ListMenuPresenter presenter;
    public final FragmentResult menu;

    public MenuAdapter(ListMenuPresenter presenter) {
        this.presenter = presenter;
        this.menu = presenter.menuBuilder;
    }

    @Override
    public int getCount() {
        return menu.getVisibleItems().size();
    }

    @Override
    public FragmentResult.Item getItem(int position) {
        return menu.getVisibleItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListMenuItemView row = convertView instanceof ListMenuItemView
                ? (ListMenuItemView) convertView : new ListMenuItemView(parent.getContext(), null);
        row.initialize(getItem(position));
        return row;
    }
}
