package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Updaters for compare-and-set on WaitNode and FutureBase fields, looked up by name. Each named
 * field must exist with that exact name and type and be volatile, or class initialisation fails.
 */
public final class FieldUpdaters extends CameraUtils {

    public static final AtomicReferenceFieldUpdater<WaitNode, Thread> THREAD_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(WaitNode.class, Thread.class, "a");

    public static final AtomicReferenceFieldUpdater<WaitNode, WaitNode> NEXT_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(WaitNode.class, WaitNode.class, "b");

    public static final AtomicReferenceFieldUpdater<FutureBase, WaitNode> HEAD_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, WaitNode.class, "m");

    public static final AtomicReferenceFieldUpdater<FutureBase, QueueTail> TAIL_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, QueueTail.class, "l");

    public static final AtomicReferenceFieldUpdater<FutureBase, Object> VALUE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Object.class, "k");

}
