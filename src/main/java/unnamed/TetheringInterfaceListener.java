/*
 * Collects the names of the tethered interfaces. Only when the list differs from the monitor's
 * stored list does it replace that list and ask the monitor to refresh.
 */
package unnamed;

import android.net.TetheringInterface;
import android.net.TetheringManager;

import java.util.ArrayList;
import java.util.Set;

public final class TetheringInterfaceListener implements TetheringManager.TetheringEventCallback {
  public final TaskExecutor monitor;

  public TetheringInterfaceListener(TaskExecutor monitor) {
    this.monitor = monitor;
  }


  public final void onTetheredInterfacesChanged(Set interfaces) {
    ArrayList<String> names = new ArrayList<>();
    for (TetheringInterface ti : ((Set<TetheringInterface>) interfaces)) {
      names.add(ti.getInterface());
    }
    TaskExecutor monitor = this.monitor;
    // Lists are compared in Set iteration order, so the same names in another order count as a
    // change.
    if (!names.equals(monitor.tetheredInterfaces)) {
      monitor.tetheredInterfaces = names;
      monitor.refreshState();
    }
  }
}
