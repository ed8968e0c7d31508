package unnamed;

import android.content.ComponentName;

import java.util.ArrayDeque;

/** Binding record of a service */
public final class ServiceBinding {
  /** Service component name */
  public final ComponentName serviceName;
  /** Flag specifying current connection state to the service */
  public boolean connected = false;
  /** Queue of the pending service calls */
  public final ArrayDeque pendingCalls = new ArrayDeque();
  /** Callback for binding operations */
  public ServiceCallback callback;
  /** Number of failed attempts to bind this service */
  public int failureCount = 0;

  /**
   * Construct service binding record
   *
   * @param serviceName name of service
   */
  public ServiceBinding(final ComponentName serviceName) {
    // Starts disconnected, with an empty call queue and no failures; the callback is assigned
    // later.
    this.serviceName = serviceName;
  }
}
