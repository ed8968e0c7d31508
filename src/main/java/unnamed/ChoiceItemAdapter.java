package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Adapter of a dialog's list entries: one row a text, with ids that stay put so checked rows
 * keep their state.
 */
public final class ChoiceItemAdapter extends ArrayAdapter<CharSequence> {
    public ChoiceItemAdapter(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
