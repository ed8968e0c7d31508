/*
 * Indexes lifecycle observer methods by event and invokes them through reflection. The constructor
 * keeps the given method-to-event map and builds the reverse map of methods per event. dispatch
 * takes one such list and calls each method on the state object, passing as many arguments as its
 * callType asks for.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ObserverRegistry {
  /** Event of each observer method */
  public final HashMap<ObserverMethod, LifecycleEvent> eventByMethod;

  /**
   * This is the reverse of eventByMethod. Its lists fill in HashMap iteration order, so the order
   * inside a list is not fixed.
   */
  public final HashMap<LifecycleEvent, List<ObserverMethod>> methodsByEvent;

  public ObserverRegistry(final HashMap<ObserverMethod, LifecycleEvent> eventByMethod) {
    this.eventByMethod = eventByMethod;
    this.methodsByEvent = new HashMap<>();
    for (final Map.Entry<ObserverMethod, LifecycleEvent> entry :
        eventByMethod.entrySet()) {
      final LifecycleEvent event = entry.getValue();
      List<ObserverMethod> forEvent = methodsByEvent.get(event);
      if (forEvent == null) {
        forEvent = new ArrayList<>();
        methodsByEvent.put(event, forEvent);
      }
      forEvent.add(entry.getKey());
    }
  }

  public static void dispatch(
          final List<ObserverMethod> target,
          final LifecycleOwner sender,
          final LifecycleEvent event,
          final Object state) {
    // A null list, as methodsByEvent returns for an event with no methods, dispatches nothing.
    if (target != null) {
      // The loop walks from the end, so the last method in the list runs first.
      for (int i = target.size() - 1; i >= 0; i -= 1) {
        final ObserverMethod m = target.get(i);
        final Method method = m.method;
        try {
          // callType: 0 = no arguments, 1 = owner, 2 = owner and event
          switch (m.callType) {
            // A callType outside 0 to 2 matches no case, and that method is not called.
            case 0:
              method.invoke(state);
              break;
            case 1:
              method.invoke(state, sender);
              break;
            case 2:
              method.invoke(state, sender, event);
              break;
          }
        } catch (InvocationTargetException ex) {
          // A failing observer ends the loop and is reported to the caller.
          throw new RuntimeException("Failed to call observer method", ex.getCause());
        } catch (IllegalAccessException e) {
          // Access failures are also rethrown unchecked, which stops the loop.
          throw new RuntimeException(e);
        }
      }
    }
  }
}
