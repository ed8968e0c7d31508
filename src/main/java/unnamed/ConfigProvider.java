package unnamed;

/**
 * Extends HasPresenter with access to a ProviderConfig.
 */
public interface ConfigProvider extends HasPresenter {
	ProviderConfig getConfig();
}
