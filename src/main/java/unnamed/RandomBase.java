package unnamed;

import java.util.Random;

/**
 * A source of random numbers whose values come from the {@link Random} that
 * {@link #newRandom()} gives.
 */
public abstract class RandomBase {

    /**
     * @param kind which subclass this is; it has no effect here.
     */
    public RandomBase(final int kind) {
    }

    /** The generator to draw from. */
    public abstract Random newRandom();
}
