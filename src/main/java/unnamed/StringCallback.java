/*
 * Callback variant whose single method receives one string message to report.
 */
package unnamed;

public interface StringCallback extends Callback {
   void report(String message);
}
