/*
 * Runnable whose code byte picks the work: 0 invalidates the owner's options menu, and any other
 * value flushes the owner's pending actions.
 */
package unnamed;

public final class FragmentInvalidateTask implements Runnable {

    public final PurchaseUpdate owner;
    public final byte code;

    public FragmentInvalidateTask(final PurchaseUpdate owner, final byte code) {
        this.code = code;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (code) {
            case 0:
                this.owner.invalidateOptionsMenu();
                break;
            default:
                try {
                    PurchaseUpdate.flushPendingActions(owner);
                } catch (IllegalStateException ignore) {
                    // Swallowed only when the message contains the text about acting after
                    // onSaveInstanceState; any other IllegalStateException propagates.
                    if (!StringChecks.messageContains(ignore.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw ignore;
                    }
                } catch (NullPointerException ignore) {
                    // Likewise swallowed only for this null host handler message; any other
                    // NullPointerException propagates.
                    if (!StringChecks.messageContains(ignore.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw ignore;
                    }
                }
                break;
        }
    }

}
