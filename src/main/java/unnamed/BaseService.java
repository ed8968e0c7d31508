/*
 * Abstract Android service base whose only member is a zero-valued state constant.
 */
package unnamed;

import android.app.Service;

public abstract class BaseService extends Service
{
    public static final int STATE_NONE = 0;
}
