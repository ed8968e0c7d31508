/*
 * Ties one listener registration to an owner so it can be undone: cancel() takes the registration
 * out of the owner's b, clears the owner's c when c is that same registration, then removes itself
 * from the registration's listeners and runs and drops the registration's listener. isCancelled()
 * only checks membership in that listeners list.
 */
package unnamed;

public final class CancellableRegistration implements Cancellable {
    public final ListenerRegistry2 registration;
    public final androidx.activity.a owner;
    
    public CancellableRegistration(androidx.activity.a owner, ListenerRegistry2 listenerRegistry2) {
        this.owner = owner;
        this.registration = listenerRegistry2;
    }
    
    /** Cancelled once cancel() has taken it off the registration's list. */
    @Override
    public final boolean isCancelled() {
        return !this.registration.listeners.contains(this);
    }

    @Override
    public final void cancel() {
        androidx.activity.a owner = this.owner;
        owner.b.remove(this.registration);
        if (CameraUtils.areEqual(owner.c, this.registration)) {
            owner.c = null;
        }
        ListenerRegistry2 registration = this.registration;
        registration.listeners.remove(this);
        BackAction listener = registration.listener;
        if (listener != null) {
            listener.invoke();
        }
        registration.listener = null;
    }
}
