/*
 * Holds a Method and its argument array so the call can be replayed against any Callback target.
 * Invocation failures are logged and yield null, except runtime exceptions thrown by the target
 * method.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveCall {
   public final Method method;
   public final Object[] arguments;
   public final Class targetType;

   public ReflectiveCall(Class targetType, Method method, Object[] arguments) {
      this.targetType = targetType;
      this.method = method;
      this.arguments = arguments;
   }

   public final Object invoke(Callback target) {
      try {
         return this.method.invoke(target, this.arguments);
      } catch (IllegalArgumentException e) {
         Logger3.logError(e);
         return null;
      } catch (IllegalAccessException e) {
         Logger3.logError(e);
         return null;
      } catch (InvocationTargetException e) {
         Throwable cause = e.getTargetException();
         if (cause != null) {
            // A RuntimeException thrown by the target is rethrown unwrapped, so callers see the
            // original exception. Other causes print a stack trace, are logged, and yield null.
            if (cause instanceof RuntimeException) {
               throw (RuntimeException)cause;
            } else {
               cause.printStackTrace();
               Logger3.logError(e);
               return null;
            }
         } else {
            Logger3.logError(e);
            return null;
         }
      }
   }
}
