/*
 * Runs one of four behaviours, picked by the kind byte. The owner is cast to PurchaseUpdate for
 * kinds 0 to 2, so any other owner type fails with a ClassCastException in those cases. Kind 0
 * reports fully drawn and returns UnitValue. Kind 1 returns a LockedQueue on the owner's draw
 * executor. Kind 2 returns a back callback, registered first on API 33 and above. Every other kind
 * returns whatever CryptoUtil.createFor gives for the owner.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class ActivityCallable extends LambdaBase implements BackAction {
    public final byte kind;
    public final StateProvider owner;

    public ActivityCallable(StateProvider stateProvider, byte kind) {
        super();
        this.kind = kind;
        this.owner = stateProvider;
    }

    @Override
    public final Object invoke() {
        Object addPurchaseListener;
        byte b = this.kind;
        StateProvider stateProvider = this.owner;
        switch (b) {
            case 0:
                ((PurchaseUpdate) stateProvider).reportFullyDrawn();
                return UnitValue.INSTANCE;
            case 1:
                PurchaseUpdate purchaseUpdate = (PurchaseUpdate) stateProvider;
                // The queue gets a kind-0 callable on the same owner, so the task it runs ends up
                // calling reportFullyDrawn.
                addPurchaseListener = new LockedQueue(purchaseUpdate.drawExecutor, new ActivityCallable(purchaseUpdate, (byte) 0));
                break;
            case 2:
                PurchaseUpdate purchaseUpdate2 = (PurchaseUpdate) stateProvider;
                addPurchaseListener = new FragmentInvalidateTask(purchaseUpdate2, (byte) 1);
                addPurchaseListener = new androidx.activity.a((FragmentInvalidateTask) addPurchaseListener);
                // Registration has to happen on the main thread.
                if (Build.VERSION.SDK_INT >= 33) {
                    // On any thread other than the main one, a DispatchTask is posted to the main
                    // looper rather than registering here. Below API 33 nothing is registered, but
                    // the callback is still returned.
                    if (!CameraUtils.areEqual(Looper.myLooper(), Looper.getMainLooper()))
                        new Handler(Looper.getMainLooper()).post(new DispatchTask(purchaseUpdate2, (androidx.activity.a) addPurchaseListener, (byte) 12));
                    else
                        purchaseUpdate2.callbacks.register(new BackCallbackRegistrar((androidx.activity.a) addPurchaseListener, purchaseUpdate2));
                }
                break;
            default:
                addPurchaseListener = CryptoUtil.createFor(stateProvider);
                break;
        }
        return addPurchaseListener;
    }
}
