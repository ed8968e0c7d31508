package unnamed;

/**
 * Damped spring pulling a value towards finalPosition: it steps a value and velocity over a time
 * with the exact solution of the spring equation (over-, critically or under-damped).
 */
public final class SpringSpec {
    public double finalPosition;
    public double naturalFreq = Math.sqrt(1500.0);
    public double dampingRatio = 0.5;
    /** Below both of these the spring counts as settled. */
    public double valueThreshold = 0.75;
    public double velocityThreshold = 0.75 * 62.5;
    private final MassState massState = new MassState();

    public SpringSpec(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    /** Sets the stiffness (natural frequency squared). */
    public final void setStiffness(float stiffness) {
        naturalFreq = Math.sqrt(stiffness);
    }

    /** The value and velocity after timeElapsed ms from lastDisplacement and lastVelocity. */
    public final MassState updateValues(double lastDisplacement, double lastVelocity, long timeElapsed) {
        double deltaT = timeElapsed / 1000.0;
        lastDisplacement -= finalPosition;
        double w = naturalFreq;
        double z = dampingRatio;
        double displacement;
        double currentVelocity;
        if (z > 1.0) {
            double gammaPlus = -z * w + w * Math.sqrt(z * z - 1);
            double gammaMinus = -z * w - w * Math.sqrt(z * z - 1);
            double coeffB = (gammaMinus * lastDisplacement - lastVelocity) / (gammaMinus - gammaPlus);
            double coeffA = lastDisplacement - coeffB;
            displacement = coeffA * Math.exp(gammaMinus * deltaT) + coeffB * Math.exp(gammaPlus * deltaT);
            currentVelocity = coeffA * gammaMinus * Math.exp(gammaMinus * deltaT)
                    + coeffB * gammaPlus * Math.exp(gammaPlus * deltaT);
        } else if (z == 1.0) {
            double coeffA = lastDisplacement;
            double coeffB = lastVelocity + w * lastDisplacement;
            double decay = Math.exp(-w * deltaT);
            displacement = (coeffA + coeffB * deltaT) * decay;
            currentVelocity = (coeffA + coeffB * deltaT) * decay * -w + coeffB * decay;
        } else {
            double dampedFreq = w * Math.sqrt(1 - z * z);
            double cosCoeff = lastDisplacement;
            double sinCoeff = (z * w * lastDisplacement + lastVelocity) / dampedFreq;
            double decay = Math.exp(-z * w * deltaT);
            displacement = decay * (cosCoeff * Math.cos(dampedFreq * deltaT) + sinCoeff * Math.sin(dampedFreq * deltaT));
            currentVelocity = displacement * -w * z + decay
                    * (-dampedFreq * cosCoeff * Math.sin(dampedFreq * deltaT) + dampedFreq * sinCoeff * Math.cos(dampedFreq * deltaT));
        }
        massState.value = (float) (displacement + finalPosition);
        massState.velocity = (float) currentVelocity;
        return massState;
    }
}
