/*
 * Serves as three unrelated helpers sharing one object: a tab-strip page listener, a fixed-size
 * item collector and an alert dialog builder. Which role works depends on the constructor, because
 * each method casts target to the type it expects and throws ClassCastException otherwise. The
 * page callbacks move the strip's indicator and scroll the layout, then forward the call to the
 * layout's pageChangeListener. onFinish stores its argument in count, and onStart later tests that
 * value. buildDialog copies whatever DialogParams holds onto the new dialog's controller.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

import com.dortavan.common.SlidingTabLayout;

public class DialogBuilder implements ProgressListener2 {
	// a SlidingTabLayout, DialogParams, ItemSource or item array, depending on the constructor
	public final Object target;
	/**
	 * Its meaning depends on the role: the next free slot for the item array, the theme resource
	 * id for the dialog, or the last value passed to onFinish for the tab listener.
	 */
	public int count;

	public DialogBuilder() {
		// Capacity is fixed at 256, and addItem silently drops anything past that.
		this.target = new Object[256];
	}

	public DialogBuilder(final Context context) {
		// The theme is resolved here, and the two-argument constructor then resolves the result
		// again.
		this(context, AppAlertDialog.resolveTheme(context, 0));
	}

	public DialogBuilder(SlidingTabLayout view) {
		this.target = view;
	}

	public DialogBuilder(ItemSource source, int count) {
		CollectionUtils.checkNotNull(source);
		this.target = source;
		this.count = count;
	}

	public DialogBuilder(final Context context, final int themeResId) {
		this.target = new DialogParams(new ContextThemeWrapper(context,
				AppAlertDialog.resolveTheme(context, themeResId)));
		// Kept so that buildDialog can pass the theme id to AppAlertDialog.
		this.count = themeResId;
	}

	@Override
	public void onStart(int count) {
		final SlidingTabLayout layout = (SlidingTabLayout) target;
		final TabIndicatorLayout tabStrip = layout.tabStrip;
		final int count2 = this.count;
		// The indicator jumps straight to the new tab with no offset only when the last onFinish
		// value was 0.
		if (0 == count2) {
			tabStrip.selectedIndex = count;
			tabStrip.positionOffset = 0f;
			tabStrip.invalidate();
			layout.scrollToTab(count, 0);
		}
		final int tabCount = SlidingTabLayout.TAB_COUNT;
		// Only the tab at the new position ends up selected, and an out-of-range position leaves
		// every tab unselected.
		for (int i = 0, end = tabStrip.getChildCount(); i < end; ++i) {
			View tab = tabStrip.getChildAt(i);
			boolean isSelected = i == count;
			tab.setSelected(isSelected);
		}

		final ProgressListener2 listener = layout.pageChangeListener;
		if (listener != null)
			listener.onStart(count);
	}

	@Override
	public void onProgress(float progress, int count2, int count) {
		final SlidingTabLayout layout = (SlidingTabLayout) target;
		final TabIndicatorLayout tabStrip = layout.tabStrip;
		final int tabCount = tabStrip.getChildCount();
		// Out-of-range positions return early, so the forwarded listener is not called for them
		// either.
		if (tabCount == 0 || count2 < 0 || count2 >= tabCount)
			return;
		tabStrip.selectedIndex = count2;
		tabStrip.positionOffset = progress;
		tabStrip.invalidate();
		final View selectedTitle = tabStrip.getChildAt(count2);
		// For example, progress 0.5 over a tab 200 px wide scrolls 100 px past the start of that
		// tab.
		int extraOffset = selectedTitle != null ? (int) (progress * selectedTitle.getWidth()) : 0;
		layout.scrollToTab(count2, extraOffset);
		final ProgressListener2 listener = layout.pageChangeListener;
		if (listener != null)
			listener.onProgress(progress, count2, count);
	}

	@Override
	public void onFinish(int count) {
		this.count = count;
		final ProgressListener2 listener = ((SlidingTabLayout) target).pageChangeListener;
		if (listener != null)
			listener.onFinish(count);
	}

	public void addItem(Object item) {
		final int idx = count;
		Object[] items = (Object[]) target;
		if (idx < items.length) {
			items[idx] = item;
			count = idx + 1;
		}
	}

	public AppAlertDialog buildDialog() {
		final DialogParams params = (DialogParams) this.target;
		final AppAlertDialog dialog = new AppAlertDialog(params.context, this.count);
		final View customTitleView = params.customTitleView;
		final DialogController controller = dialog.controller;
		// A custom title view takes the place of both the title text and the icon.
		if (customTitleView != null) {
			controller.customTitleView = customTitleView;
		} else {
			final CharSequence title = params.title;
			if (title != null) {
				controller.title = title;
				final TextView titleView = controller.titleView;
				if (titleView != null) {
					// The views may not exist yet, but the controller fields still hold the
					// values.
					titleView.setText(title);
				}
			}
			final Drawable icon = params.icon;
			if (icon != null) {
				controller.icon = icon;
				final ImageView iconView = controller.iconView;
				if (iconView != null) {
					iconView.setVisibility(View.VISIBLE);
					controller.iconView.setImageDrawable(icon);
				}
			}
		}
		final CharSequence message = params.message;
		if (message != null) {
			controller.message = message;
			final TextView messageView = controller.messageView;
			if (messageView != null) {
				messageView.setText(message);
			}
		}
		final CharSequence positiveText = params.positiveText;
		if (positiveText != null) {
			// -1, -2 and -3 are the DialogInterface ids for the positive, negative and neutral
			// buttons.
			controller.setButton(-1, positiveText, params.positiveListener);
		}
		final CharSequence negativeText = params.negativeText;
		if (negativeText != null) {
			controller.setButton(-2, negativeText, params.negativeListener);
		}
		final CharSequence neutralText = params.neutralText;
		if (neutralText != null) {
			controller.setButton(-3, neutralText, params.neutralListener);
		}
		if (params.items != null || params.adapter != null) {
			final AlertController$RecycleListView listView =
					new AlertController$RecycleListView(params.context);
			final int layout = params.singleChoice ? controller.singleChoiceLayout : controller.listItemLayout;
			final ListAdapter adapter = params.adapter;
			// A supplied adapter takes priority over the items array.
			controller.adapter = adapter == null
					? new ChoiceItemAdapter(params.context, layout, android.R.id.text1, params.items)
					: adapter;
			controller.checkedItem = params.checkedItem;
			if (params.onClickListener != null) {
				listView.setOnItemClickListener(new ItemClickHandler(params, controller));
			}
			if (params.singleChoice) {
				// 1 is ListView's single-choice mode.
				listView.setChoiceMode(1);
			}
			controller.listView = listView;
		}
		final View view = params.view;
		if (view != null) {
			controller.view = view;
			controller.viewSpacingSpecified = false;
		}
		// Every dialog built here can be cancelled, including by a touch outside it, and gets no
		// cancel or dismiss listener.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(null);
		dialog.setOnDismissListener(null);
		final android.content.DialogInterface.OnKeyListener onKeyListener = params.onKeyListener;
		if (onKeyListener != null) {
			dialog.setOnKeyListener(onKeyListener);
		}

		return dialog;
	}

}
