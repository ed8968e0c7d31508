/*
 * Declares no members of its own beyond those inherited from Callback.
 */
package unnamed;

public interface GroupJoinRequestSource extends Callback {
}
