package unnamed;

/**
 * Told when the device switches between the child and the parent role.
 */
public interface RoleListener {
    void onRoleChanged(PeerRole newRole);
}
