/*
 * Holds a battery reading and lazily rates it as fitness, where 0 means not yet rated, 1 normal
 * and 2 critical.
 */
package unnamed;

public final class BatteryState {
   public boolean onCharger;
   public byte batteryPercent;
   public int fitness;

   /**
    * Rated once, then cached: 12% off the charger gives 2, and later changes to the fields are
    * ignored.
    */
   public final int getFitness() {
      if (this.fitness == 0) {
         if (this.onCharger) {
            this.fitness = 1;
         } else {
            byte percent = this.batteryPercent;
            this.fitness = percent <= 15 ? 2 : 1;
         }
      }
      return this.fitness;
   }

   @Override
   public String toString() {
      return "BatteryState [onCharger=" + this.onCharger + ", batteryPercent=" + this.batteryPercent + ", fitness=" + (this.fitness == 1 ? "" : (this.fitness == 2 ? "CRITICAL" : "null")) + "]";
   }
}
