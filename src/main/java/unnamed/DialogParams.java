package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/**
 * What a dialog builder collects before it builds the dialog (DialogBuilder.buildDialog): texts,
 * icon, buttons with their listeners, a list or a custom view. Builders fill the fields directly.
 */
public final class DialogParams {
    /** The themed context the dialog is built in. */
    public final Context context;
    public final LayoutInflater inflater;
    public CharSequence title;
    public Drawable icon;
    /** Replaces both title and icon when set. */
    public View customTitleView;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;
    /** List entries, shown through a ChoiceItemAdapter when no adapter is given. */
    public CharSequence[] items;
    public ListAdapter adapter;
    /** Called with the index of a tapped list entry. */
    public DialogInterface.OnClickListener onClickListener;
    public boolean singleChoice;
    /** The entry checked in a single-choice list, -1 for none. */
    public int checkedItem = -1;
    /** A custom content view. */
    public View view;
    public DialogInterface.OnKeyListener onKeyListener;

    public DialogParams(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
