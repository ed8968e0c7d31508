/*
 * Base class holding a SecureRandom and an integer strength for subclasses. The constructor passes
 * the given random through CryptoServicesRegistrar.getSecureRandom, which substitutes Bouncy
 * Castle's default source when the argument is null.
 */
package unnamed;

import java.security.SecureRandom;

import org.bouncycastle.crypto.CryptoServicesRegistrar;

public abstract class SecureRandomParams {
    private SecureRandom random;
    private int strength;

    public SecureRandomParams(SecureRandom random, int strength) {
        this.random = CryptoServicesRegistrar.getSecureRandom(random);
        this.strength = strength;
    }

    public SecureRandom getRandom() {
        return this.random;
    }

    public int getStrength() {
        return this.strength;
    }
}
