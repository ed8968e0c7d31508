/*
 * Makes the activity's appcompat delegate run c(), consume the saved state registered under
 * "androidx:appcompat", then run f(). The PurchaseUpdate passed to onResult is never read.
 */
package unnamed;

import com.dortavan.dormi.ui.BmActivity;

public final class AppCompatStateSaver implements ResultCallback2 {
    public final BmActivity activity;

    public AppCompatStateSaver(BmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final PurchaseUpdate m) {
        final BmActivity activity = this.activity;
        androidx.appcompat.app.b delegate = activity.getDelegate();
        delegate.c();
        activity.getSavedStateRegistry().consumeRestoredState("androidx:appcompat");
        delegate.f();
    }
}
