/*
 * Final subclass of FlatTable that declares no members of its own.
 */
package unnamed;

public final class PeerHandler extends FlatTable {
}
