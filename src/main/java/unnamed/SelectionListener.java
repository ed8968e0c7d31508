package unnamed;

public interface SelectionListener {
	public void onSelectionChanged(int position, boolean selected);
}
