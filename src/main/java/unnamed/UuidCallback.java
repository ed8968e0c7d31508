package unnamed;

import java.util.UUID;

public interface UuidCallback extends BaseListener {
    void onUuidRegistered(UUID uuid);

    void onUuidRemoved(UUID uuid);
}
