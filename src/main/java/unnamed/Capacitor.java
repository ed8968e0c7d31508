/*
 * Scores each incoming level reading. process tracks the extremes seen so far, eases a peak and a
 * floor envelope toward local turning points using the attack and release weights, and turns the
 * ratio of floor to input into a score scaled by gain. Listeners sit in a list guarded by its own
 * lock. Each constructor call replaces the static instance.
 */
package unnamed;

import android.graphics.Path;

import com.dortavan.dormi.BmApp;

import java.util.ArrayList;

public final class Capacitor {

    public static final Logger2 logger = new Logger2(Capacitor.class);

    public static Capacitor instance;

    public final ArrayList listeners;

    /** Frame length in ms that the steps below are tuned for (60 ms gives scale 1). */
    public int mode;

    public volatile float level = 0f;
    public volatile int revision = 0;
    public volatile boolean paused = false;
    public float gain;
    public float threshold;
    public float attack;
    public float release;

    /**
     * Opposite infinities make the first process call set both to its input, and that call also
     * pulls floor and peak to the input, e.g. -50.
     */
    public float minLevel = Float.POSITIVE_INFINITY;
    public float maxLevel = Float.NEGATIVE_INFINITY;
    public float peakLevel = -100;
    public float floorLevel = 0;
    public float lastInput = -100, previousInput = -100;
    public int bufferSize = 300;
    public boolean enabled = true;
    public int sampleRate = BmApp.settings.sampleRate;

    public Capacitor() {
        new Path();
        listeners = new ArrayList();
        instance = this;
    }

    // Updates the peak and floor envelopes with the new input and returns a score scaled by gain.
    public final float process(float f) {
        if (f > maxLevel) {
            maxLevel = f;
            if (floorLevel > f) {
                floorLevel = f;
            }
        }
        if (f < minLevel) {
            minLevel = f;
            if (peakLevel < f) {
                peakLevel = f;
            }
        }

        float attack1 = attack;
        float release1 = release;

        // At a local maximum (previous below last, last above f), last is blended in with attack
        // if it tops the peak and with release otherwise; the floor block below mirrors this.
        if (f > lastInput) {
            if (peakLevel < f) {
                peakLevel = attack1 * f + (1f - attack1) * peakLevel;
            }
        } else if (previousInput < lastInput && lastInput > f) {
            if (peakLevel < lastInput) {
                peakLevel = attack1 * lastInput + (1f - attack1) * peakLevel;
            } else {
                peakLevel = release1 * lastInput + (1f - release1) * peakLevel;
            }
        }

        if (f < lastInput) {
            if (floorLevel > f) {
                floorLevel = attack1 * f + (1f - attack1) * floorLevel;
            }
        } else if (previousInput > lastInput && lastInput < f) {
            if (floorLevel > lastInput) {
                floorLevel = attack1 * lastInput + (1f - attack1) * floorLevel;
            } else {
                floorLevel = release1 * lastInput + (1f - release1) * floorLevel;
            }
        }

        float f3 = 0;
        // Example: floor -50 and input -40 give ratio 1.25, excess 0.25 and weight 0.95; peak -30
        // gives spread 20 and factor 2, and a floor not above -40 keeps factor 1, so f4 is
        // 22.5625.
        float ratio = floorLevel / f;
        if (ratio > 1.15f || f > -40) {
            float excess = ratio - 1f;
            float weight = 0.7f + excess;
            float spread = peakLevel - floorLevel;
            float f4 = excess * 50f * weight * weight * (spread < 10 ? 1f : spread / 10f)
                    * (floorLevel > -40 ? (float) Math.pow(2, (floorLevel + 40) / 10f) : 1f);
            if (f4 < 0) {
                f3 = 0;
            } else if (f4 < 30) {
                // Scores under 30 are squared over 30, which meets the linear branch at 30;
                // 22.5625 becomes about 16.97 before gain.
                f3 = f4 / 30 * f4;
            } else {
                f3 = f4;
            }
            f3 *= gain;
        }

        previousInput = lastInput;
        lastInput = f;
        return f3;
    }

    public final void addListener(SelectionListener cl) {
        synchronized (listeners) {
            // The listener gets the current state before it joins the list, both under the same
            // lock.
            cl.onSelectionChanged(revision, paused);
            listeners.add(cl);
        }
    }

    public final void removeListener(SelectionListener cl) {
        synchronized (listeners) {
            listeners.remove(cl);
        }
    }
}
