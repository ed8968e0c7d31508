package unnamed;

/**
 * Joins the callbacks of a slot's broadcaster and listener into the one callback given to the
 * slot: it hears the start, and only the first of the failures or stops that follow.
 */
public final class PacketBuffer implements CompletionCallback {
    public final CompletionCallback target;
    public boolean finished;

    public PacketBuffer(CompletionCallback target) {
        this.target = target;
    }

    @Override
    public final void onFailure(Exception error) {
        if (finished) return;
        finished = true;
        target.onFailure(error);
    }

    @Override
    public final void onResult(boolean unexpected, Exception error) {
        if (finished) return;
        finished = true;
        target.onResult(unexpected, error);
    }

    @Override
    public final void onSuccess() {
        if (!finished) target.onSuccess();
    }
}
