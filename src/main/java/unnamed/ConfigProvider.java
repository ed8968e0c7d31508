package unnamed;

import io.netty.handler.codec.http.HttpResponseStatus;

/**
 * Extends HasPresenter with access to its HttpResponseStatus.
 */
public interface ConfigProvider extends HasPresenter {
	HttpResponseStatus getConfig();
}
