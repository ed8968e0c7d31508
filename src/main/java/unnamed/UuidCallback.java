package unnamed;

import java.util.UUID;

public interface UuidCallback extends Callback {
    void onUuidRegistered(UUID uuid);

    void onUuidRemoved(UUID uuid);
}
