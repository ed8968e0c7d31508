/*
 * Contract for view components that expose a presenter and view state.
 */
package unnamed;

import io.netty.handler.codec.http.HttpVersion;

public interface HasPresenter extends ViewComponent {
	public HttpVersion getPresenter();

	public Headers getViewState();
}
