/*
 * Forwards a pairing failure and its cause to target.onPairingError, but only if future.detach()
 * returns true when the task runs; otherwise run does nothing.
 */
package unnamed;

public final class ResultDispatcher implements Runnable {
    public final StateHolder future;
    public final StateHolder target;
    public final PairingFailure result;
    public final Throwable failure;

    public ResultDispatcher(StateHolder future, StateHolder target, PairingFailure result, Throwable failure) {
        this.future = future;
        this.target = target;
        this.result = result;
        this.failure = failure;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.future.detach()) {
            this.target.onPairingError(this.result, this.failure);
        }
    }
}
