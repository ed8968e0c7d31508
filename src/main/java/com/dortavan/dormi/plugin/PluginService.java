/*
 * Empty abstract Service base for plugin services; it adds nothing to Service.
 */
package com.dortavan.dormi.plugin;

import android.app.Service;

public abstract class PluginService extends Service {

}
