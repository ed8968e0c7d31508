/*
 * The two untyped fields take different types depending on the role in use. As a billing logger,
 * primary is a BillingLogSink and secondary the current DeviceInfo2. Every log method wraps its
 * message in a new BillingRecord together with device info and sends it to the sink, reporting any
 * Throwable through BillingLog.info instead of throwing. logEventWithCode and logEventFull store a
 * DeviceInfo2 with the new API level, which later records then carry. As an insets listener,
 * primary is a ViewPager and secondary a reused Rect, while dispatchResult treats both fields as
 * maps of Boolean values.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class BillingEventLogger implements BillingCallback, BillingBroadcastActions, InsetsListener {
	public Object primary;
	public Object secondary;

	public BillingEventLogger(Object primary, Object secondary) {
		this.primary = primary;
		this.secondary = secondary;
	}

	public BillingEventLogger(Context context, DeviceInfo2 deviceInfo2) {
		BillingLogSink billingLogSink = new BillingLogSink(context);
		this.primary = billingLogSink;
		this.secondary = deviceInfo2;
	}

	public BillingEventLogger() {
	}

	public void dispatchResult(boolean all, Status status) {
		HashMap<Object, Object> hashMap;
		// Each map is copied while its own lock is held, and the loops below run on the copies, so
		// other threads can update the maps meanwhile.
		synchronized ((Map) this.secondary) {
			hashMap = new HashMap<>((Map) this.secondary);
		}
		HashMap<Object, Object> map;
		synchronized ((Map) this.primary) {
			map = new HashMap<>((Map) this.primary);
		}
		// The first entry that qualifies (value true, or any entry when all is true) logs and
		// returns at once, so no key of primary is completed. With all false, a null value throws
		// NullPointerException on unboxing.
		for (Map.Entry<Object, Object> entry : hashMap.entrySet()) {
			if (!all && !(Boolean) entry.getValue()) {
				continue;
			}
			Logger3.log();
			return;
		}
		// Reached only when no entry of secondary qualified; each qualifying key, for example
		// every key when all is true, gets an ApiStatusException wrapping status.
		for (Map.Entry<Object, Object> entry : map.entrySet()) {
			if (!all && !(Boolean) entry.getValue()) {
				continue;
			}
			((ValidationException) entry.getKey()).setException(new ApiStatusException(status));
		}
	}

	/**
	 * Sends the event with the stored device info through write; a failure is logged, not thrown.
	 */
	public final void logEvent(BillingEvent billingEvent) {
		try {
			this.write(billingEvent, (DeviceInfo2) this.secondary);
			return;
		} catch (Throwable throwable) {
			BillingLog.info("BillingLogger", "Unable to log.", throwable);
			return;
		}
	}

	/**
	 * The API level is stored in secondary and so stays for later calls, while a nonzero uptime
	 * goes only onto a copy used for this record. Example: apiLevel 30 with uptimeMillis 0 sends
	 * the stored info, now at level 30 and otherwise unchanged.
	 */
	public final void logEventWithCode(BillingEvent billingEvent, int apiLevel, long uptimeMillis) {
		try {
			Object object = (TaskCompleter) ((DeviceInfo2) this.secondary).toBuilder();
			((GeneratedMessageBuilder) object).ensureMutable();
			DeviceInfo2.setApiLevel((DeviceInfo2) ((GeneratedMessageBuilder) object).instance, apiLevel);
			DeviceInfo2 deviceInfo2 = (DeviceInfo2) ((GeneratedMessageBuilder) object).build();
			this.secondary = deviceInfo2;
			// Zero means no uptime was given, so the stored uptime is kept.
			if (uptimeMillis != 0L) {
				object = (TaskCompleter) deviceInfo2.toBuilder();
				((GeneratedMessageBuilder) object).ensureMutable();
				DeviceInfo2.setUptimeMillis((DeviceInfo2) ((GeneratedMessageBuilder) object).instance, uptimeMillis);
				deviceInfo2 = (DeviceInfo2) ((GeneratedMessageBuilder) object).build();
			}
			this.write(billingEvent, deviceInfo2);
			return;
		} catch (Throwable throwable) {
			BillingLog.info("BillingLogger", "Unable to log.", throwable);
			return;
		}
	}

	/**
	 * Builds a copy of the event whose extra carries flag; if that fails, nothing is sent. The
	 * stored device info is read but never replaced, and a nonzero uptime is set on a copy for
	 * this record only.
	 */
	public final void logEventWithFlag(BillingEvent billingEvent, long uptimeMillis, boolean flag) {
		BillingEvent flaggedEvent;
		try {
			GeneratedMessageBuilder eventBuilder = (RequestBuilder) billingEvent.toBuilder();
			GeneratedMessageBuilder extraBuilder = (ExtraBuilder) billingEvent.getExtra().toBuilder();
			extraBuilder.ensureMutable();
			ExtraInfo.setFlag((ExtraInfo) extraBuilder.instance, flag);
			eventBuilder.ensureMutable();
			BillingEvent.setExtra((BillingEvent) eventBuilder.instance, (ExtraInfo) extraBuilder.build());
			flaggedEvent = (BillingEvent) eventBuilder.build();
		} catch (Throwable throwable) {
			BillingLog.info("BillingLogger", "Unable to log.", throwable);
			return;
		}
		DeviceInfo2 deviceInfo2 = (DeviceInfo2) this.secondary;
		try {
			if (uptimeMillis != 0L) {
				GeneratedMessageBuilder deviceBuilder = (TaskCompleter) deviceInfo2.toBuilder();
				deviceBuilder.ensureMutable();
				DeviceInfo2.setUptimeMillis((DeviceInfo2) deviceBuilder.instance, uptimeMillis);
				deviceInfo2 = (DeviceInfo2) deviceBuilder.build();
			}
			this.write(flaggedEvent, deviceInfo2);
			return;
		} catch (Throwable throwable) {
			BillingLog.info("BillingLogger", "Unable to log.", throwable);
			return;
		}
	}

	/**
	 * Joins the steps of logEventWithCode and logEventWithFlag. The API level is stored first, so
	 * it stays in secondary even when building the flagged event then fails and nothing is sent.
	 */
	public final void logEventFull(BillingEvent billingEvent, int apiLevel, long uptimeMillis, boolean flag) {
		BillingEvent flaggedEvent;
		try {
			GeneratedMessageBuilder apiBuilder = (TaskCompleter) ((DeviceInfo2) this.secondary).toBuilder();
			apiBuilder.ensureMutable();
			DeviceInfo2.setApiLevel((DeviceInfo2) apiBuilder.instance, apiLevel);
			this.secondary = (DeviceInfo2) apiBuilder.build();
			GeneratedMessageBuilder eventBuilder = (RequestBuilder) billingEvent.toBuilder();
			GeneratedMessageBuilder extraBuilder = (ExtraBuilder) billingEvent.getExtra().toBuilder();
			extraBuilder.ensureMutable();
			ExtraInfo.setFlag((ExtraInfo) extraBuilder.instance, flag);
			eventBuilder.ensureMutable();
			BillingEvent.setExtra((BillingEvent) eventBuilder.instance, (ExtraInfo) extraBuilder.build());
			flaggedEvent = (BillingEvent) eventBuilder.build();
		} catch (Throwable throwable) {
			BillingLog.info("BillingLogger", "Unable to log.", throwable);
			return;
		}
		// Read after the store above, so this record carries the new API level.
		DeviceInfo2 deviceInfo2 = (DeviceInfo2) this.secondary;
		try {
			if (uptimeMillis != 0L) {
				GeneratedMessageBuilder deviceBuilder = (TaskCompleter) deviceInfo2.toBuilder();
				deviceBuilder.ensureMutable();
				DeviceInfo2.setUptimeMillis((DeviceInfo2) deviceBuilder.instance, uptimeMillis);
				deviceInfo2 = (DeviceInfo2) deviceBuilder.build();
			}
			this.write(flaggedEvent, deviceInfo2);
			return;
		} catch (Throwable throwable) {
			BillingLog.info("BillingLogger", "Unable to log.", throwable);
			return;
		}
	}

	/**
	 * Pairs the record with the stored device info in a BillingRecord and sends it; logBinding and
	 * logFailure follow the same steps with their own message.
	 */
	public final void logSimple(SimpleProto record) {
		try {
			MessageBuilder recordBuilder = BillingRecord.newBuilder();
			recordBuilder.addItem((DeviceInfo2) this.secondary);
			recordBuilder.ensureMutable();
			BillingRecord.setSimple((BillingRecord) recordBuilder.instance, record);
			BillingRecord billingRecord = (BillingRecord) recordBuilder.build();
			((BillingLogSink) this.primary).send(billingRecord);
			return;
		} catch (Throwable throwable) {
			BillingLog.info("BillingLogger", "Unable to log.", throwable);
			return;
		}
	}

	public final void logBinding(BindingInfo bindingInfo) {
		try {
			BillingLogSink sink = (BillingLogSink) this.primary;
			MessageBuilder recordBuilder = BillingRecord.newBuilder();
			recordBuilder.addItem((DeviceInfo2) this.secondary);
			recordBuilder.ensureMutable();
			BillingRecord.setBindingInfo((BillingRecord) recordBuilder.instance, bindingInfo);
			sink.send((BillingRecord) recordBuilder.build());
			return;
		} catch (Throwable throwable) {
			BillingLog.info("BillingLogger", "Unable to log.", throwable);
			return;
		}
	}

	/**
	 * A null failure is dropped without any log line.
	 */
	public final void logFailure(RequestFailed requestFailed) {
		if (requestFailed == null) {
			return;
		}
		try {
			MessageBuilder recordBuilder = BillingRecord.newBuilder();
			recordBuilder.addItem((DeviceInfo2) this.secondary);
			recordBuilder.ensureMutable();
			BillingRecord.setRequestFailed((BillingRecord) recordBuilder.instance, requestFailed);
			((BillingLogSink) this.primary).send((BillingRecord) recordBuilder.build());
			return;
		} catch (Throwable throwable) {
			BillingLog.info("BillingLogger", "Unable to log.", throwable);
			return;
		}
	}

	/**
	 * Every event path ends here. It uses the device info passed in, not the stored one, and
	 * returns quietly on a null event.
	 */
	public void write(BillingEvent billingEvent, DeviceInfo2 deviceInfo2) {
		if (billingEvent == null) {
			return;
		}
		try {
			MessageBuilder recordBuilder = BillingRecord.newBuilder();
			recordBuilder.addItem(deviceInfo2);
			recordBuilder.ensureMutable();
			BillingRecord.setEvent((BillingRecord) recordBuilder.instance, billingEvent);
			BillingRecord billingRecord = (BillingRecord) recordBuilder.build();
			((BillingLogSink) this.primary).send(billingRecord);
			return;
		} catch (Throwable throwable) {
			BillingLog.info("BillingLogger", "Unable to log.", throwable);
			return;
		}
	}

	/**
	 * Same steps as write but for a payload, also using the caller's device info and skipping a
	 * null payload.
	 */
	public final void logPayload(BillingPayload billingPayload, DeviceInfo2 deviceInfo2) {
		if (billingPayload == null) {
			return;
		}
		try {
			MessageBuilder recordBuilder = BillingRecord.newBuilder();
			recordBuilder.addItem(deviceInfo2);
			recordBuilder.ensureMutable();
			BillingRecord.setPayload((BillingRecord) recordBuilder.instance, billingPayload);
			((BillingLogSink) this.primary).send((BillingRecord) recordBuilder.build());
			return;
		} catch (Throwable throwable) {
			BillingLog.info("BillingLogger", "Unable to log.", throwable);
			return;
		}
	}

	/**
	 * Lets the pager take the insets first and returns them unchanged if they come back consumed.
	 * Otherwise each side starts at the pager's value and is lowered to the smallest value any
	 * child reports, and the result is applied.inset with those per-side minimums. Example: pager
	 * top 48 with children reporting top 48 and 24 gives rect.top 24.
	 */
	@Override
	public BaseConfig onApplyWindowInsets(View view, BaseConfig windowInsets) {
		ViewGroup viewPager = (ViewPager) this.primary;
		BaseConfig applied = ViewListenerHelper.dispatchInsets(view, windowInsets);
		if (applied.impl.isConsumed()) {
			return applied;
		}
		// The Rect is kept across calls but all four sides are overwritten here, so no value
		// carries over from an earlier call.
		Rect rect = (Rect) this.secondary;
		rect.left = applied.getLeft();
		rect.top = applied.getTop();
		rect.right = applied.getRight();
		rect.bottom = applied.getBottom();
		int childCount = viewPager.getChildCount();
		// Every child is given the same applied insets, not the result returned by an earlier
		// child.
		for (int i = 0; i < childCount; i++) {
			BaseConfig childInsets = ViewListenerHelper.getInsets(viewPager.getChildAt(i), applied);
			rect.left = Math.min(childInsets.getLeft(), rect.left);
			rect.top = Math.min(childInsets.getTop(), rect.top);
			rect.right = Math.min(childInsets.getRight(), rect.right);
			rect.bottom = Math.min(childInsets.getBottom(), rect.bottom);
		}
		return applied.inset(rect.left, rect.top, rect.right, rect.bottom);
	}
}
