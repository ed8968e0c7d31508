/*
 * On a stall notice, re-applies the owning child session's current state with the flag set to
 * false.
 */
package unnamed;

public final class ChildSessionStallCallback implements StallListener {
    public final ChildSession owner;

    @Override
    public final void onStalled() {
        ChildSession oRef = this.owner;
        oRef.applyState(oRef.currentState(), false);
    }

    public ChildSessionStallCallback(ChildSession ownerRef) {
        this.owner = ownerRef;
    }
}
