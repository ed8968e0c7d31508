package unnamed;

/**
 * Immutable set of precomputed viewing-condition values, with one shared DEFAULT built once when
 * the class loads. Fields are public and final, but rgbFactors is an array, so its contents can
 * still be changed.
 */
public final class ViewingConditions
{

	public static final ViewingConditions DEFAULT;
	public final float backgroundRatio;
	public final float whiteResponse;
	public final float backgroundInduction;
	public final float chromaInduction;
	public final float surroundFactor;
	public final float chromaticSurround;
	public final float rgbFactors[];
	public final float luminanceAdaptation;
	public final float luminanceAdaptationRoot;
	public final float baseExponent;

	public ViewingConditions(float backgroundRatioValue, float whiteResponseValue, float backgroundInductionValue, float chromaInductionValue, 
			float surroundFactorValue, float chromaticSurroundValue, float rgbFactorsValue[], float luminanceAdaptationValue, float luminanceAdaptationRootValue, float baseExponentValue)
	{
		backgroundRatio = backgroundRatioValue;
		whiteResponse = whiteResponseValue;
		backgroundInduction = backgroundInductionValue;
		chromaInduction = chromaInductionValue;
		surroundFactor = surroundFactorValue;
		chromaticSurround = chromaticSurroundValue;
		rgbFactors = rgbFactorsValue;
		luminanceAdaptation = luminanceAdaptationValue;
		luminanceAdaptationRoot = luminanceAdaptationRootValue;
		baseExponent = baseExponentValue;
	}

	static 
	{
		// default conditions derived from the reference white point and background luminance
		float whitePoint[] = CollectionUtils.whitePoint;
		// The adapting luminance comes from getLuminance(), scaled by a fixed factor and then
		// divided by 100.
		float adaptingLuminance = (float)((CollectionUtils.getLuminance() * 63.66197723675813D) / 100D);
		float matrix[][] = CollectionUtils.conversionMatrix;
		// The white point is multiplied by the conversion matrix, one row per channel, to give the
		// white's rW, gW and bW.
		float rW = (matrix[0][0] * whitePoint[0] + matrix[0][1] * whitePoint[1] + matrix[0][2] * whitePoint[2]);
		float gW = (matrix[1][0] * whitePoint[0] + matrix[1][1] * whitePoint[1] + matrix[1][2] * whitePoint[2]);
		float bW = (matrix[2][0] * whitePoint[0] + matrix[2][1] * whitePoint[1] + matrix[2][2] * whitePoint[2]);
		// The degree of adaptation rises with luminance; at an adapting luminance of 0 it is 1 −
		// 0.2777778·e^(−42/92) ≈ 0.824, and it is then clamped to 0..1.
		float degree = 1.0F * (1.0F - 0.2777778F * (float)Math.exp((-adaptingLuminance - 42F) / 92F));
		if ((double)degree > 1D)
			degree = 1.0F;
		else
		if ((double)degree < 0D)
			degree = 0.0F;
		// Each factor blends full adaptation (100 / white channel) with none (1) by degree; degree
		// 1 gives 100/rW and degree 0 gives 1.
		float factors[] = {
				degree * (100F / rW) + 1.0F - degree, degree * (100F / gW) + 1.0F - degree, degree * (100F / bW) + 1.0F - degree
		};
		// k falls from 1 toward 0 as luminance grows, so adaptation moves from the linear k⁴ term
		// toward the cube-root term.
		float k = 1.0F / (1.0F + 5F * adaptingLuminance);
		float adaptation = k * k * k * k * adaptingLuminance + 0.1F * (1.0F - k * k * k * k) * (1.0F - k * k * k * k) * (float)Math.cbrt((double)adaptingLuminance * 5D);
		// Ratio of the background luminance to the white point's second component; it drives the
		// exponent and the induction below.
		float ratio = CollectionUtils.getLuminance() / whitePoint[1];
		float exponent = 1.48F + (float)Math.sqrt(ratio);
		float induction = 0.725F / (float)Math.pow(ratio, 0.2D);
		float chromaticInduction = induction;
		float adapted[] = {
				(float)Math.pow(factors[0] * adaptation * rW / 100D, 0.42D), (float)Math.pow(factors[1] * adaptation * gW / 100D, 0.42D), (float)Math.pow(factors[2] * adaptation * bW / 100D, 0.42D)
		};
		// Each compressed response is 400·x/(27.13+x), which stays between 0 and 400 for
		// non-negative x.
		float responses[] = {
				400F * adapted[0] / (27.13F + adapted[0]), 400F * adapted[1] / (27.13F + adapted[1]), 400F * adapted[2] / (27.13F + adapted[2])
		};
		float response = (2.0F * responses[0] + responses[1] + 0.05F * responses[2]) * induction;
		// The same induction value is used for both induction fields, and surroundFactor and
		// chromaticSurround are fixed at 0.69 and 1.0.
		DEFAULT = new ViewingConditions(ratio, response, induction, chromaticInduction, 0.69F, 1.0F, factors, adaptation, (float)Math.pow(adaptation, 0.25D), exponent);
	}
}
