package com.dortavan.dormi.audio;

/**
 * The five coefficients of the sound-level filter that AudioManipulation hands to its native
 * state, in the order the native side takes them.
 */
public class AudioFilterParams {
	private final float[] coefficients;

	public AudioFilterParams(float[] coefficients) {
		this.coefficients = coefficients;
	}

	public float[] getCoefficients() {
		return coefficients;
	}
}
