package unnamed;

import java.security.SecureRandom;

/**
 * The app's one source of secure random numbers (session tokens, nonces).
 */
public final class RandomProvider {
    private static SecureRandom random;

    public static synchronized SecureRandom get() {
        if (random == null) {
            random = new SecureRandom();
        }
        return random;
    }
}
