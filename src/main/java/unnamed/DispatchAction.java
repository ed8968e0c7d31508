package unnamed;

/**
 * A small holder that hands a target object to the code that dispatches to it; kind says which
 * role it plays (6: the full screen listener of BmActivity, whose target is the back callback
 * registry; 19: the host of the peephole drawable, whose target is the VideoDisplay).
 */
public final class DispatchAction implements FullScreenModeListener {
    public final Object target;
    public final byte kind;

    public DispatchAction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }
}
