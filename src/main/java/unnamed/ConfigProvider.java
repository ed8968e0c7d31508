package unnamed;

/**
 * Extends HasPresenter with access to its HttpResponseStatus.
 */
public interface ConfigProvider extends HasPresenter {
	HttpResponseStatus getConfig();
}
