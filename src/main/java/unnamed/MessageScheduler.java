/*
 * Runs Runnables on the main thread from a fixed table of 20 slots; a message whose what is 100
 * plus a slot index triggers the task in that slot. handleMessage empties the slot, drops the
 * index from pendingIds, cancelledIds or the sets in groups, then runs the task.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dortavan.common.Validate;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Set;

public final class MessageScheduler extends Handler {

	public static final ActionTask EMPTY_TASK = new ActionTask((byte) 8);

	@NonNull
	public final EnumMap groups;

	public final LinkedHashSet pendingIds = new LinkedHashSet();
	public final LinkedHashSet cancelledIds = new LinkedHashSet();
	public final Runnable[] slots;
	public int nextSlot;


	public MessageScheduler(final Class actionType) {
		super(Looper.getMainLooper());
		this.nextSlot = 0;
		this.slots = new Runnable[20];
		this.groups = new EnumMap(actionType);
		Arrays.fill(this.slots, null);
	}


	public int scheduleRunnable(final Runnable task) {
		int tries = this.slots.length;

		Runnable slot;
		// Probes from nextSlot, wrapping around, and examines all 20 slots before giving up.
		// nextSlot stays on the filled slot, so the next call first steps past it.
		while( !((slot = this.slots[this.nextSlot]) == null) ) {
			--tries;
			if( tries <= 0 ) {
				Logger3.error("FixMe: scheduler is full!");
				return 0;
			}
			this.nextSlot = (this.nextSlot + 1) % this.slots.length;
		}

		Validate.isNull(slot);
		this.slots[this.nextSlot] = task;

		return this.nextSlot;
	}

	public void removeTasks(final Set tasks) {
		for( final Object item : tasks) {
			final int handle = (Integer) item;
			// Handle 3, for instance, removes queued messages with what 103.
			final int wh = 100 + handle;
			this.removeMessages(wh);
			this.slots[handle] = null;
		}
	}

	/** Messages with what >= 100 carry the slot index (what - 100) of a scheduled task. */
	@Override
	public void handleMessage(final Message msg) {

		int what;
		if( (what = msg.what) >= 100) {
			final int slot = what - 100;
			Validate.isTrue(slot < 20);
			final Runnable task = this.slots[slot];
			if( task != null ) {
				// The slot is freed before run(), so the task may schedule again into the same
				// slot.
				this.slots[slot] = null;
			}
			if( !this.pendingIds.remove(slot) && !this.cancelledIds.remove(slot)) {
				for (Set tasks : (Collection<Set>) this.groups.values()) {
					tasks.remove(slot);
				}
			}

			// EMPTY_TASK only fills a slot and is never run.
			if( task != null && task != EMPTY_TASK )
				task.run();
		} else {
			super.handleMessage(msg);
		}
	}
}
