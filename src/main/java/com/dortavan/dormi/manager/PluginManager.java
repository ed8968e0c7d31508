package com.dortavan.dormi.manager;

/**
 * Keeps track of the app's plugins (separately installed packages such as
 * com.dortavan.dormi.plugin.telephony). Reached through ServiceLocator.
 */
public interface PluginManager {
	/** A plugin package has been replaced by a new version. */
	void onPackageReplaced(String packageName);
}
