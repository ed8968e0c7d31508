package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The child's noise detector filters the microphone before measuring it (ToneDecoderThread): a
 * 100 Hz high pass, a 3.2 kHz band pass and notches that follow steady tones.
 */
public class BiquadFilterTest {

    /** |H(e^jw)| of b0 + b1 z^-1 + b2 z^-2 over 1 + a1 z^-1 + a2 z^-2 at 16 kHz. */
    private static double gain(float[] c, double hz) {
        double w = 2 * Math.PI * hz / 16000.0;
        double nr = c[0] + c[1] * Math.cos(w) + c[2] * Math.cos(2 * w);
        double ni = -c[1] * Math.sin(w) - c[2] * Math.sin(2 * w);
        double dr = 1 + c[3] * Math.cos(w) + c[4] * Math.cos(2 * w);
        double di = -c[3] * Math.sin(w) - c[4] * Math.sin(2 * w);
        return Math.hypot(nr, ni) / Math.hypot(dr, di);
    }

    private static float[] of(BiquadFilter f) {
        return new float[] {f.coefficientB0, f.coefficientB1, f.coefficientB2, f.coefficientA1, f.coefficientA2};
    }

    @Test
    public void filterTypesShapeTheSpectrumAsTheDetectorUsesThem() {
        float[] highPass = of(new BiquadFilter(2, 100, 1.0));
        assertEquals(0.0, gain(highPass, 1), 0.01);
        assertEquals(1.0, gain(highPass, 4000), 0.01);

        float[] bandPass = of(new BiquadFilter(3, 3200, 1.3));
        assertEquals(1.0, gain(bandPass, 3200), 0.01);
        assertEquals(0.0, gain(bandPass, 1), 0.01);

        float[] notch = new float[5];
        BiquadFilter.computeCoefficients(1000, notch);
        assertEquals(0.0, gain(notch, 1000), 0.01);
        assertEquals(1.0, gain(notch, 4000), 0.05);
    }
}
