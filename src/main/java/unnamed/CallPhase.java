/*
 * Enumerates four phases, NONE, START, END and BOTH, with no fields or behaviour.
 */
package unnamed;

public enum CallPhase {
   NONE,
   START,
   END,
   BOTH;

   private CallPhase() {
   }
}
