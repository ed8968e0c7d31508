/*
 * The same fields serve two uses. As a table reader, buffer is a ByteBuffer and getShortField
 * reads a short at lastSentCount plus the field index, giving 0 for indexes at or past fieldCount.
 * As a state broadcaster, buffer is an array of Slot and fieldCount picks the event name.
 * refreshStates works out each slot's current value and detects changes. sendStateBroadcast sends
 * all values, records them as last sent, and copies updateCount into lastSentCount.
 */
package unnamed;

import android.content.Intent;

import com.dortavan.dormi.BmApp;

import java.nio.ByteBuffer;
import java.util.function.Function;

public abstract class FlatTable {
	public Object buffer;
	public int updateCount;
	public int lastSentCount;
	public int fieldCount;

	public FlatTable() {
		if (SignatureVerifierUtil.secondaryInstance == null) {
			SignatureVerifierUtil.secondaryInstance = new SignatureVerifierUtil();
		}
	}

	public FlatTable(int fieldCount) {
		new Logger2(this.getClass());
		this.updateCount = 0;
		this.lastSentCount = -1;
		this.fieldCount = fieldCount;
	}

	public int getShortField(int fieldIndex) {
		if (fieldIndex < this.fieldCount) {
			return ((ByteBuffer) this.buffer).getShort(this.lastSentCount + fieldIndex);
		}
		return 0; // assume 0 for invalid field index
	}

	// Counts a change and broadcasts it when any slot's current value differs from the last sent one.
	public void refreshStates() {
		MonitoringSettings prefs;
		// Overrides are cleared first so the check below starts from each slot's stored value.
		for (Slot slot : (Slot[]) this.buffer) {
			slot.third = null;
		}
		// The cast means only a MonitoringSettings can run this; another subclass throws
		// ClassCastException.
		prefs = (MonitoringSettings) this;
		// Noise detected while the state is not MONITORING is reported as FALSE.
		if ((prefs.noiseDetected.second == Boolean.TRUE) && prefs.monitoringState.second != MonitorState.MONITORING) {
			prefs.noiseDetected.third = Boolean.FALSE;
		}
		for (Slot slot : (Slot[]) this.buffer) {
			Object o = (Boolean) slot.third;
			if (o == null) {
				o = slot.second;
			}
			// Values are compared by reference, and the loop stops at the first difference, so one
			// call adds at most one to updateCount.
			if (slot.fourth != o) {
				this.updateCount++;
				if (BmApp.secretsPrefs.automationExposeEnabled) {
					this.sendStateBroadcast(null);
				}
				return;
			}
		}
	}

	public void sendStateBroadcast(String packageName) {
		String string;
		// Only 1 and 2 name an event; any other value throws NullPointerException through throw
		// null.
		switch (this.fieldCount) {
			case 1:
				string = "MONITORING_STATE_CHANGED";
				break;
			case 2:
				string = "CRASH";
				break;
			default:
				throw null;
		}
		// E.g. fieldCount 1 gives the action
		// "com.dortavan.dormi.automation.event.MONITORING_STATE_CHANGED".
		string = "com.dortavan.dormi.automation.event.".concat(string);
		Intent intent = new Intent(string);
		// A null package sends to every matching receiver; otherwise only that package receives
		// the intent.
		if (packageName != null) {
			intent.setPackage(packageName);
		}
		intent.setFlags(1342177280);
		// Each slot adds its current value as a string from its fifth function, keyed by its
		// first, and records that value in fourth as last sent.
		for (Slot slot : (Slot[]) this.buffer) {
			String tag = (String) slot.first;
			Object value = (Boolean) slot.third;
			if (value == null) {
				value = slot.second;
			}
			Function transform = (Function) slot.fifth;
			String result = (String) transform.apply(value);
			slot.fourth = value;
			intent.putExtra(tag, result);
		}
		BmApp.app.sendBroadcast(intent);
		this.lastSentCount = this.updateCount;
	}
}
