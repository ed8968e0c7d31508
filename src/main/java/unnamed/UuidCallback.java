/*
 * Callback told when a UUID is received or rejected.
 */
package unnamed;

import java.util.UUID;

public interface UuidCallback extends Callback {
    void onUuidReceived(UUID uuid);

    void onUuidRejected(UUID uuid);
}
