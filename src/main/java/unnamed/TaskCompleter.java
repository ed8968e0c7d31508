/*
 * Builder whose complete() calls ensureMutable before passing its instance to
 * DeviceInfo2.setConfigVersion.
 */
package unnamed;

public final class TaskCompleter extends GeneratedMessageBuilder {
   public final void complete() {
      this.ensureMutable();
      DeviceInfo2.setConfigVersion((DeviceInfo2)this.instance);
   }

   public TaskCompleter(GeneratedMessageBase message) {
      super(message);
   }
}
