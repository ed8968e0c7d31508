/*
 * Wraps a parent output so that only the first of fail or cancel is passed on. Both set delivered,
 * after which fail, cancel and setListener return without effect until flush clears the flag.
 * Fail, flush and setListener first check that they run on the UI thread.
 */
package unnamed;

import com.dortavan.common.android.AndroidValidate;

public final class OneShotCallback extends AbstractCodedOutput {
  public boolean delivered;

  static {
    new Logger2(OneShotCallback.class);
  }

  public OneShotCallback(Object holder, byte instanceId) {
    super(holder, instanceId);
  }

  @Override
  public final void fail(Exception r) {
    AndroidValidate.runningOnUiThread();
    if (delivered) {
      return;
    }
    delivered = true;
    super.fail(r);
  }

  @Override
  public final void cancel(boolean fg_interrupt, Exception cause) {
    if (delivered) {
      return;
    }
    delivered = true;
    super.cancel(fg_interrupt, cause);
  }

  @Override
  public final void flush() {
    AndroidValidate.runningOnUiThread();
    super.flush();
    // Cleared only after the parent flush returns, so the guard stays active while that flush
    // runs.
    delivered = false;
  }

  @Override
  public final void setListener(AddressHolder l) {
    Result listener = (Result) l;
    AndroidValidate.runningOnUiThread();
    if (delivered) {
      return;
    }
    super.setListener(listener);
  }
}
