package unnamed;

import java.util.Random;

/**
 * {@link RandomSource} that takes its {@link Random} from a {@link RandomHolder}.
 */
public final class ThreadLocalRandomProvider extends RandomSource {

	public final RandomHolder holder = new RandomHolder();

	@Override
	public final Random newRandom() {
		// Each provider has its own holder; its value is cast to Random.
		return (Random) holder.get();
	}
}
