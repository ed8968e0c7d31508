/*
 * Identifies a service by a package name, which must be non-empty and non-null, and a flag. equals
 * and hashCode compare those two values, with fixed constants in the remaining slots, so the
 * constants never tell two identities apart. toString returns the package name.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;

public final class ServiceIdentity {

	public final String packageName;
	public final boolean trusted;

	public ServiceIdentity(String packageName, boolean trusted) {
		// TextUtils.isEmpty treats null as empty, so null is rejected too.
		boolean notEmpty = !TextUtils.isEmpty(packageName);
		if (!notEmpty) {
			Logger3.failIllegalArgument("Given String is empty or null");
			// Raises NullPointerException if failIllegalArgument returns normally.
			throw null;
		}
		this.packageName = packageName;
		String gmsPackage = "com.google.android.gms";
		notEmpty = !TextUtils.isEmpty(gmsPackage);
		if (!notEmpty) {
			Logger3.failIllegalArgument("Given String is empty or null");
			throw null;
		}
		this.trusted = trusted;
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) return true;
		if (!(object instanceof ServiceIdentity)) return false;
		ServiceIdentity other = (ServiceIdentity)object;
		if (!CollectionUtils.equal(this.packageName, other.packageName)) return false;
		if (!CollectionUtils.equal("com.google.android.gms", "com.google.android.gms")) return false;
		if (!CollectionUtils.equal(null, null)) return false;
		// Identities with the same package name but different flags are unequal.
		if (this.trusted != other.trusted) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// The constant entries add the same amount to every hash, so only packageName and trusted
		// change it, in line with equals.
		Object[] objectArray = new Object[]{this.packageName, "com.google.android.gms", null, 4225, this.trusted};
		return Arrays.hashCode(objectArray);
	}

	@Override
	public final String toString() {
		String packageName = this.packageName;
		if (packageName == null) {
			CollectionUtils.failNull(null);
			throw null;
		}
		return packageName;
	}
}
