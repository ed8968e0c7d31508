/*
 * A single Function whose behavior is chosen by a kind byte. Kinds 0 and 1 create fresh zero
 * counters, 2 and 3 read a value field, 4 renders a Boolean as text, 5 to 7 create empty linked
 * lists, and any other kind creates an empty insertion-ordered set.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public final class DispatchFunction implements Function {
	public final byte kind;

	public DispatchFunction(byte kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(Object object) {
		byte v = this.kind;
		switch (v) {
			case 0: {
				// The cast still checks the argument's type, so a non-String input throws
				// ClassCastException even though the value is unused.
				String hash = (String)object;
				return new AtomicInteger(0);
			}
			case 1: {
				String hash = (String)object;
				return new AtomicInteger();
			}
			case 2: {
				return ((MonitorState)object).value;
			}
			case 3: {
				return ((PeerRole)object).value;
			}
			case 4: {
				return ((Boolean)object).booleanValue() ? "true" : "false";
			}
			case 5: {
				Enum audioType = (Enum)object;
				return new LinkedList();
			}
			case 6: {
				Enum audioType = (Enum)object;
				return new LinkedList();
			}
			case 7: {
				QueueKey key = (QueueKey)object;
				return new LinkedList();
			}
		}
		// Reached for every kind outside 0 to 7, including negative bytes.
		Enum audioType = (Enum)object;
		return new LinkedHashSet();
	}
}
