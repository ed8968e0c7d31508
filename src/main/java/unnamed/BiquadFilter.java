/*
 * Computes normalized second-order IIR coefficients for a fixed 16000 Hz sample rate from a filter
 * type, a frequency and a bandwidth. The constructor stores its inputs and the five resulting
 * coefficients on the instance. computeCoefficients runs the same derivation with bandwidth 0.2
 * and type argument 4, and writes into a caller-supplied array instead. Both paths derive omega,
 * sin, cos and alpha the same way and pick numerator and denominator terms by the type's ordinal.
 * Both then divide every term by a0, so the leading denominator term becomes an implied 1.
 */
package unnamed;

public final class BiquadFilter {

    /**
     * Used inside the sinh term scaled by log(2)/2, the octave form of bandwidth.
     */
    public final double bandwidth;
    /**
     * These five values are already divided by a0, and a0 itself is not kept, so the denominator
     * is 1 + a1 z^-1 + a2 z^-2.
     */
    public final float coefficientA1;
    public final float coefficientA2;
    public final float coefficientB0;
    public final float coefficientB1;
    public final float coefficientB2;
    public final int filterType;
    public final double frequency;

    public BiquadFilter(int filterType, double frequency, double bandwidth) {
        // 10 to the power 0 is 1, so every branch runs at unity gain. With that gain the peaking
        // and both shelf forms give b equal to a, which is a flat response.
        float gain = (float) Math.pow(10.0, 0.0);
        // Normalized angular frequency 2*pi*f/16000, rounded through float. Example: 1000 Hz gives
        // pi/8, about 0.3927, so sin is about 0.3827 and cos about 0.9239.
        double omega = (float) (6.283185307179586 * frequency / 16000.0);
        float sin = (float) Math.sin(omega);
        float cos = (float) Math.cos(omega);
        double sinValue = sin;
        // alpha = sin(omega) * sinh(log(2)/2 * bandwidth * omega / sin(omega)). A frequency of 0
        // makes this 0/0, so alpha is NaN, and so is every coefficient of the types that use
        // alpha.
        float alpha = (float) (Math.sinh(Math.log(2.0) / 2.0 * bandwidth * omega / sinValue) * sinValue);
        // sqrt(2*gain), which is sqrt(2) at unity gain; the shelf branches multiply it by sin to
        // form their slope term.
        float shelfScale = (float) Math.sqrt(gain + gain);
        // The switch runs on the ordinal that ProtoUtil.ordinal derives from filterType, not on
        // filterType itself.
        int typeIndex = ProtoUtil.ordinal(filterType);
        float b0 = alpha;
        float b2 = 1.0F;
        float b1;
        float a0;
        float a1;
        float a2;
        switch (typeIndex) {
            // Low-pass form: b0 = b2 = (1 - cos)/2 and b1 = 1 - cos, so b0 - b1 + b2 = 0 and the
            // response vanishes at the Nyquist frequency.
            case 0:
                b1 = 1.0F - cos;
                a1 = cos * -2.0F;
                b2 = b1 / 2.0F;
                a2 = 1.0F - alpha;
                a0 = alpha + 1.0F;
                b0 = b2;
                break;
            // High-pass form: b0 = b2 = (1 + cos)/2 and b1 = -(1 + cos), so the numerator sums to
            // zero at DC.
            case 1:
                {
                    float cosPlusOne = cos + 1.0F;
                    b1 = -cosPlusOne;
                    a1 = cos * -2.0F;
                    a0 = alpha + 1.0F;
                    a2 = 1.0F - alpha;
                    b0 = cosPlusOne / 2.0F;
                    b2 = b0;
                    break;
                }
            // Band-pass form: b0 keeps its initial alpha, b1 = 0 and b2 = -alpha, giving a peak
            // gain of 1 at omega.
            case 2:
                a1 = cos * -2.0F;
                a2 = 1.0F - alpha;
                b1 = 0.0F;
                b2 = -alpha;
                a0 = alpha + 1.0F;
                break;
            // Notch form: b0 = 1, b2 keeps its initial 1, and b1 = a1 = -2cos, which places the
            // numerator zeros exactly at omega.
            case 3:
                b1 = cos * -2.0F;
                a0 = alpha + 1.0F;
                a2 = 1.0F - alpha;
                b0 = 1.0F;
                a1 = b1;
                break;
            // Peaking form: the numerator scales alpha up by gain and the denominator scales it
            // down by gain. With gain 1 both match, so the filter passes the signal unchanged.
            case 4:
                {
                    float alphaTimesGain = alpha * gain;
                    b1 = cos * -2.0F;
                    float alphaOverGain = alpha / gain;
                    a0 = alphaOverGain + 1.0F;
                    a2 = 1.0F - alphaOverGain;
                    b0 = alphaTimesGain + 1.0F;
                    b2 = 1.0F - alphaTimesGain;
                    a1 = b1;
                    break;
                }
            // Low-shelf form with slope term sqrt(2*gain)*sin. At gain 1, gainMinusOne is 0, so
            // b0, b1 and b2 equal a0, a1 and a2.
            case 5:
                {
                    float gainPlusOne = gain + 1.0F;
                    float gainMinusOne = gain - 1.0F;
                    float gainMinusOneCos = gainMinusOne * cos;
                    float sumMinusCos = gainPlusOne - gainMinusOneCos;
                    float slopeTerm = shelfScale * sin;
                    float gainPlusOneCos = cos * gainPlusOne;
                    b1 = (gainMinusOne - gainPlusOneCos) * (2.0F * gain);
                    float sumPlusCos = gainPlusOne + gainMinusOneCos;
                    a1 = (gainMinusOne + gainPlusOneCos) * -2.0F;
                    a2 = sumPlusCos - slopeTerm;
                    b0 = (sumMinusCos + slopeTerm) * gain;
                    b2 = gain * (sumMinusCos - slopeTerm);
                    a0 = sumPlusCos + slopeTerm;
                    break;
                }
            // High-shelf form: the low-shelf terms with the signs of the cos products flipped. It
            // is also flat at gain 1, where both b1 and a1 come out as -4cos.
            case 6:
                {
                    float gainPlusOne = gain + 1.0F;
                    float gainMinusOne = gain - 1.0F;
                    float gainMinusOneCos = gainMinusOne * cos;
                    float sumPlusCos = gainPlusOne + gainMinusOneCos;
                    float slopeTerm = shelfScale * sin;
                    float gainPlusOneCos = cos * gainPlusOne;
                    b1 = (gainMinusOne + gainPlusOneCos) * (-2.0F * gain);
                    float sumMinusCos = gainPlusOne - gainMinusOneCos;
                    a0 = sumMinusCos + slopeTerm;
                    a1 = (gainMinusOne - gainPlusOneCos) * 2.0F;
                    a2 = sumMinusCos - slopeTerm;
                    b0 = (sumPlusCos + slopeTerm) * gain;
                    b2 = gain * (sumPlusCos - slopeTerm);
                    break;
                }
            // Any other ordinal is reported through Logger3.fail, and the constructor ends by
            // throwing, so no instance is built.
            default:
                Logger3.fail("Filter type not implemented: ".concat(ProtoUtil.typeName(filterType)));
                throw null;
        }
        this.filterType = filterType;
        this.frequency = frequency;
        this.bandwidth = bandwidth;
        // Each term is divided by a0 so that callers need no further scaling.
        this.coefficientB0 = b0 / a0;
        this.coefficientB1 = b1 / a0;
        this.coefficientB2 = b2 / a0;
        this.coefficientA1 = a1 / a0;
        this.coefficientA2 = a2 / a0;
    }

    /**
     * Same derivation as the constructor, with bandwidth fixed at 0.2 and type argument 4. It
     * writes b0, b1, b2, a1 and a2 into coefficients, so the array needs at least five slots.
     */
    public static void computeCoefficients(double frequency, float[] coefficients) {
        float gain = (float) Math.pow(10.0, 0.0);
        double omega = (float) (frequency * 6.283185307179586 / 16000.0);
        float sin = (float) Math.sin(omega);
        float cos = (float) Math.cos(omega);
        double sinValue = sin;
        float alpha = (float) (Math.sinh(Math.log(2.0) / 2.0 * 0.2 * omega / sinValue) * sinValue);
        float shelfScale = (float) Math.sqrt(gain + gain);
        // The literal 4 goes through ProtoUtil.ordinal, so which case runs depends on that
        // mapping.
        int typeIndex = ProtoUtil.ordinal(4);
        float b0 = alpha;
        float b2 = 1.0F;
        float b1;
        float a0;
        float a1;
        float a2;
        switch (typeIndex) {
            case 0:
                b1 = 1.0F - cos;
                a0 = alpha + 1.0F;
                a1 = cos * -2.0F;
                a2 = 1.0F - alpha;
                b0 = b1 / 2.0F;
                b2 = b0;
                break;
            case 1:
                {
                    float cosPlusOne = cos + 1.0F;
                    b1 = -cosPlusOne;
                    a1 = cos * -2.0F;
                    a2 = 1.0F - alpha;
                    a0 = alpha + 1.0F;
                    b0 = cosPlusOne / 2.0F;
                    b2 = b0;
                    break;
                }
            case 2:
                a0 = alpha + 1.0F;
                a1 = cos * -2.0F;
                a2 = 1.0F - alpha;
                b1 = 0.0F;
                b2 = -alpha;
                break;
            case 3:
                b1 = cos * -2.0F;
                a0 = alpha + 1.0F;
                a2 = 1.0F - alpha;
                b0 = 1.0F;
                a1 = b1;
                break;
            case 4:
                {
                    float alphaTimesGain = alpha * gain;
                    b1 = cos * -2.0F;
                    float alphaOverGain = alpha / gain;
                    a0 = alphaOverGain + 1.0F;
                    a2 = 1.0F - alphaOverGain;
                    b0 = alphaTimesGain + 1.0F;
                    b2 = 1.0F - alphaTimesGain;
                    a1 = b1;
                    break;
                }
            case 5:
                {
                    float gainPlusOne = gain + 1.0F;
                    float gainMinusOne = gain - 1.0F;
                    float gainMinusOneCos = gainMinusOne * cos;
                    float sumMinusCos = gainPlusOne - gainMinusOneCos;
                    float slopeTerm = shelfScale * sin;
                    float gainPlusOneCos = cos * gainPlusOne;
                    b1 = (gainMinusOne - gainPlusOneCos) * (2.0F * gain);
                    float sumPlusCos = gainPlusOne + gainMinusOneCos;
                    a1 = (gainMinusOne + gainPlusOneCos) * -2.0F;
                    a2 = sumPlusCos - slopeTerm;
                    b0 = (sumMinusCos + slopeTerm) * gain;
                    b2 = gain * (sumMinusCos - slopeTerm);
                    a0 = sumPlusCos + slopeTerm;
                    break;
                }
            case 6:
                {
                    float gainPlusOne = gain + 1.0F;
                    float gainMinusOne = gain - 1.0F;
                    float gainMinusOneCos = gainMinusOne * cos;
                    float sumPlusCos = gainPlusOne + gainMinusOneCos;
                    float slopeTerm = shelfScale * sin;
                    float gainPlusOneCos = cos * gainPlusOne;
                    b1 = (gainMinusOne + gainPlusOneCos) * (-2.0F * gain);
                    float sumMinusCos = gainPlusOne - gainMinusOneCos;
                    a0 = sumMinusCos + slopeTerm;
                    a1 = (gainMinusOne - gainPlusOneCos) * 2.0F;
                    a2 = sumMinusCos - slopeTerm;
                    b0 = (sumPlusCos + slopeTerm) * gain;
                    b2 = gain * (sumPlusCos - slopeTerm);
                    break;
                }
            // Unlike the constructor, an unmapped type is only reported through Logger3.fail
            // before returning, which leaves the caller's array unchanged.
            default:
                Logger3.fail("Filter type not implemented: ".concat(ProtoUtil.typeName(4)));
                return;
        }
        // The order b0, b1, b2, a1, a2 matches the order in which the constructor assigns its
        // coefficient fields.
        coefficients[0] = b0 / a0;
        coefficients[1] = b1 / a0;
        coefficients[2] = b2 / a0;
        coefficients[3] = a1 / a0;
        coefficients[4] = a2 / a0;
    }

    @Override
    public final String toString() {
        // Reports the fixed 16000 sample rate alongside the stored inputs.
        return super.toString() + " type=" + ProtoUtil.typeName(this.filterType) + " freq=" + this.frequency + " srate=16000.0" + " bw=" + this.bandwidth + "" + this.coefficientB0 + "" + this.coefficientB1 + "" + this.coefficientB2 + "" + this.coefficientA1 + "" + this.coefficientA2;
    }

}
