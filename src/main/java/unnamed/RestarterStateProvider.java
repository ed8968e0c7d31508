/*
 * Supplies a saved-state Bundle in one of two modes chosen by the constructor. For an activity it
 * calls getDelegate and returns an empty bundle. For a state registry it registers itself under
 * the Restarter key and saves its set of class names as a string list.
 */
package unnamed;

import android.os.Bundle;

import com.dortavan.dormi.ui.BmActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class RestarterStateProvider implements BundleProvider {
	public final byte kind;
	public final Object target;

	public RestarterStateProvider(BmActivity bmActivity) {
		this.kind = (byte)0;
		this.target = bmActivity;
	}

	public RestarterStateProvider(StateRegistry stateRegistry) {
		this.kind = (byte)1;
		// The LinkedHashSet keeps insertion order and drops duplicate names.
		this.target = new LinkedHashSet();
		// Registration happens after kind and target are assigned, so the registry sees a complete
		// provider.
		stateRegistry.registerProvider("androidx.savedstate.Restarter", this);
	}

	@Override
	public final Bundle getBundle() {
		byte kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0: {
				Bundle bundle = new Bundle();
				((BmActivity)target).getDelegate();
				return bundle;
			}
		}
		Bundle bundle = new Bundle();
		// The set is copied into an ArrayList because putStringArrayList needs one.
		bundle.putStringArrayList("classes_to_restore", new ArrayList<String>((LinkedHashSet)target));
		return bundle;
	}
}
