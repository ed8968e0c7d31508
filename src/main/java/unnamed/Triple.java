/*
 * Holds a priority, a weight and a count; the constructor takes weight first, then priority, then
 * count.
 */
package unnamed;

public final class Triple {
  public final int priority;
  public final float weight;
  public final int count;

  public Triple(float weight, int priority, int count) {
    this.priority = priority;
    this.weight = weight;
    this.count = count;
  }
}
