/*
 * Callback variant whose single method receives a boolean active state.
 */
package unnamed;

public interface BooleanCallback extends Callback {
   void setActive(boolean active);
}
