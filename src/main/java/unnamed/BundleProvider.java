/*
 * Declares one accessor through which implementers supply an Android Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleProvider {
	Bundle getBundle();
}
