/*
 * Each run nudges a float reading, starting at 23.2, by a random step and dispatches it to the
 * owner's listener.
 */
package unnamed;

public final class JitterTask implements Runnable {
    public final SensorHolder owner;
    public float currentValue;

    public JitterTask(SensorHolder self) {
        currentValue = 23.2f;
        owner = self;
    }

    @Override
    public final void run() {
        double previousValue = currentValue;
        // The step is random*0.8 - 0.4, so each value moves by between -0.4 and just under +0.4.
        currentValue = (float) (Math.random() * 0.2f * 4.0d + previousValue - 0.4f);
        owner.listener.dispatchValue(currentValue);
        Math.random();
    }
}
