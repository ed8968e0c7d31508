/*
 * Holds an enabled flag and an animated flag, and when run passes both to sendUpdate on the
 * owner's holder, which it casts to StateDelegatingChannel.
 */
package unnamed;

public final class ActionRunnable2 implements Runnable {
    public final StateHolder owner;
    public final boolean enabled;
    public final boolean animated;

    public ActionRunnable2(StateHolder outer, boolean enabled, boolean animated) {
        this.owner = outer;
        this.enabled = enabled;
        this.animated = animated;
    }

    @Override
    public final void run() {
        ((StateDelegatingChannel)this.owner.holder).sendUpdate(this.enabled, this.animated);
    }
}
