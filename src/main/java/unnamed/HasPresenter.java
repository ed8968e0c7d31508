package unnamed;

public interface HasPresenter extends ViewComponent {
	public ProtocolVersion getPresenter();

	public HeaderValues getViewState();
}
