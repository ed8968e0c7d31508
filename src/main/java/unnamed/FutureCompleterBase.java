/*
 * Supplies a describe() text for a future, built from the tag of the CompleterTag that its
 * completer's ownerRef still returns, or a fixed notice once that reference yields null.
 */
package unnamed;

public final class FutureCompleterBase extends FutureBase {
    public final ListenableFutureWrapper completer;

    @Override
    public final String describe() {
        CompleterTag completerTag = (CompleterTag) this.completer.ownerRef.get();
        if (completerTag == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return ProtoUtil.concat("tag=[", String.valueOf(completerTag.tag), "]");
    }

    public FutureCompleterBase(ListenableFutureWrapper completer) {
        this.completer = completer;
    }
}
