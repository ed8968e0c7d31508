/*
 * Permission identified by a set of names that starts with the constructor's name. Equality and
 * hashing use that set, and getActions returns its string form, such as "[read]" for one name.
 */
package unnamed;

import java.security.Permission;
import java.util.HashSet;

public final class MultiNamePermission extends Permission {

	public final HashSet<String> names = new HashSet<>();

	public MultiNamePermission(String name) {
		super(name);
		names.add(name);
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof MultiNamePermission) {
			MultiNamePermission mnp = (MultiNamePermission) obj;
			if (names.equals(mnp.names)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final String getActions() {
		return names.toString();
	}

	@Override
	public final int hashCode() {
		return names.hashCode();
	}

	@Override
	public final boolean implies(Permission p) {
		if (p instanceof MultiNamePermission) {
			MultiNamePermission mnp = (MultiNamePermission) p;
			// Implied when the names match or when this set covers all of the other's names.
			return this.getName().equals(mnp.getName()) || names.containsAll(mnp.names);
		}
		return false;
	}
}
