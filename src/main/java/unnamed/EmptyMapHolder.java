/*
 * Exposes one shared instance; loading the class also reads Collections.EMPTY_MAP.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyMapHolder {
    public static final EmptyMapHolder INSTANCE = new EmptyMapHolder();

    static {
        Map map = Collections.EMPTY_MAP;
    }
}
