package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Content of an alert dialog (AlertController): keeps what the builder set and lays it out when
 * the dialog is created. A button click calls its listener with the button's id, then dismisses
 * the dialog.
 */
public final class DialogController {
    public final Context context;
    public final AppAlertDialog dialog;
    public CharSequence title;
    public View customTitleView;
    public Drawable icon;
    public CharSequence message;
    public View view;
    public boolean viewSpacingSpecified;
    public ListView listView;
    public ListAdapter adapter;
    public int checkedItem = -1;
    /** Layouts of list rows: a plain row and a single-choice row. */
    public int listItemLayout = android.R.layout.select_dialog_item;
    public int singleChoiceLayout = android.R.layout.select_dialog_singlechoice;
    /** The views made by installContent, null before. */
    public TextView titleView;
    public ImageView iconView;
    public TextView messageView;
    /** Button texts and listeners, by -1 positive, -2 negative, -3 neutral. */
    public final CharSequence[] buttonTexts = new CharSequence[3];
    public final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];

    public DialogController(Context context, AppAlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    /** Sets the text and listener of button -1, -2 or -3. */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        buttonTexts[-whichButton - 1] = text;
        buttonListeners[-whichButton - 1] = listener;
    }

    /** Lays out title, message, custom view, list and buttons as the dialog's content. */
    public void installContent() {
        int padding = dp(24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (customTitleView != null) {
            root.addView(detach(customTitleView));
        } else if (title != null || icon != null) {
            LinearLayout titleRow = new LinearLayout(context);
            titleRow.setGravity(Gravity.CENTER_VERTICAL);
            titleRow.setPadding(padding, padding, padding, dp(8));
            iconView = new ImageView(context);
            iconView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
            iconView.setImageDrawable(icon);
            iconView.setPadding(0, 0, dp(8), 0);
            titleRow.addView(iconView);
            titleView = new TextView(context);
            titleView.setTextAppearance(android.R.style.TextAppearance_DeviceDefault_DialogWindowTitle);
            titleView.setText(title);
            titleRow.addView(titleView);
            root.addView(titleRow);
        }
        if (message != null) {
            ScrollView scroll = new ScrollView(context);
            messageView = new TextView(context);
            messageView.setTextAppearance(android.R.style.TextAppearance_DeviceDefault_Medium);
            messageView.setPadding(padding, dp(8), padding, dp(8));
            messageView.setText(message);
            scroll.addView(messageView);
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        if (view != null) {
            root.addView(detach(view), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        if (listView != null) {
            listView.setAdapter(adapter);
            if (checkedItem > -1) {
                listView.setItemChecked(checkedItem, true);
                listView.setSelection(checkedItem);
            }
            root.addView(detach(listView), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(dp(12), dp(4), dp(12), dp(4));
        // Neutral, negative, positive from start to end.
        for (int which : new int[]{-3, -2, -1}) {
            CharSequence text = buttonTexts[-which - 1];
            if (text == null) {
                continue;
            }
            Button button = new Button(context, null, android.R.attr.buttonBarButtonStyle);
            button.setText(text);
            button.setId(which == -1 ? android.R.id.button1 : which == -2 ? android.R.id.button2 : android.R.id.button3);
            button.setOnClickListener(v -> {
                DialogInterface.OnClickListener listener = buttonListeners[-which - 1];
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dialog.dismiss();
            });
            buttons.addView(button);
        }
        if (buttons.getChildCount() > 0) {
            root.addView(buttons);
        }
        dialog.setContentView(root);
    }

    private static View detach(View child) {
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        return child;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
