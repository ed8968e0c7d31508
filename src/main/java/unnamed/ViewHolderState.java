/*
 * Plain mutable holder of a view holder's grid position, span, mode, state flags and related
 * views, bundles and helpers, with no behavior of its own.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class ViewHolderState {
	public int columnIndex;
	public int rowIndex;
	public int spanCount;
	public byte mode;
	public boolean isSelected;
	public boolean isExpanded;
	public boolean isVisible;
	public boolean isAttached;
	public boolean isEnabled;
	public AdapterHolder adapterHolder;
	public MenuHolder decoration;
	public ThemeOverlayContext itemAnimator;
	public Bundle extras;
	public View primaryView;
	public View secondaryView;
	public FragmentResult layoutParams;
}
