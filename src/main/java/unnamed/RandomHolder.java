package unnamed;

import java.util.Random;

/**
 * Gives each thread its own {@link Random}, made on the thread's first get().
 */
public final class RandomHolder extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return new Random();
    }
}
