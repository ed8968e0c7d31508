package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Playback side of a media channel: the clock that times its output, guarded by lock. The clock
 * is null until playback has one.
 */
public final class ChannelHandler {
    public final ReentrantLock lock = new ReentrantLock();
    public MediaClock clock;
}
