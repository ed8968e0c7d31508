package unnamed;

import java.security.SecureRandom;

public abstract class SecureRandomParams {
    private SecureRandom random;
    private int strength;

    public SecureRandomParams(SecureRandom random, int strength) {
        this.random = Validate2.secureRandom(random);
        this.strength = strength;
    }

    public SecureRandom getRandom() {
        return this.random;
    }

    public int getStrength() {
        return this.strength;
    }
}
