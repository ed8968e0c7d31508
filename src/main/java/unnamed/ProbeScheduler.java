/*
 * Holds probe targets and a queue of rules, and hands queued rules one at a time to a
 * single-threaded event loop shared by every instance. dispatchNext removes the head of the queue
 * and runs a connect task for it there; an empty queue makes it a no-op.
 */
package unnamed;

import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

public final class ProbeScheduler extends ConnectionAttempt {
    public static final NioEventLoopGroup probeExecutor;
    public final StateHolder listener;
    public final ArrayList targets;
    public final LinkedList queue = new LinkedList();
    public final HashSet inFlight = new HashSet();
    public int activeCount = 0;
    public int failureCount = 0;
    public volatile boolean stopped = false;
    public boolean paused = false;

    static {
        new Logger2(ProbeScheduler.class);
        // One thread serves all schedulers, so probes from every instance run in turn.
        probeExecutor = new NioEventLoopGroup(1, new DefaultThreadFactory("DirConnProbe"));
    }

    public ProbeScheduler(ArrayList arrayList, StateHolder stateHolder) {
        this.targets = arrayList;
        this.listener = stateHolder;
    }

    public final void dispatchNext() {
        // poll removes the head, so each queued rule is dispatched once per call.
        CriteriaRule criteriaRule = (CriteriaRule) this.queue.poll();
        if (criteriaRule == null) {
            return;
        }
        probeExecutor.execute(new ConnectTask(this, criteriaRule, (byte) 0));
    }
}
