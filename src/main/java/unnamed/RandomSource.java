/*
 * Base whose newRandom returns the calling thread's ThreadLocalRandom. The constructor passes 0 to
 * RandomBase.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public abstract class RandomSource extends RandomBase {
    public Random newRandom() {
        final ThreadLocalRandom random = ThreadLocalRandom.current();
        return random;
    }

    public RandomSource() {
        super(0);
    }
}
