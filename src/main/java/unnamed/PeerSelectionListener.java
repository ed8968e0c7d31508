package unnamed;

import java.util.UUID;

/**
 * Told when the session selected a new parent. Dispatched through ServiceLocator.
 */
public interface PeerSelectionListener {
    void onParentSelected(UUID parentId);
}
