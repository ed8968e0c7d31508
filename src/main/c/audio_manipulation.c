/*
 * Native side of com.dortavan.dormi.audio.AudioManipulation: measures the sound level of 16-bit
 * mono PCM, optionally through one biquad filter (b0 b1 b2 a1 a2), and optionally with a gain
 * that starts at the start gain and adapts over time.
 *
 * Levels are RMS in dB relative to full scale, the scale the callers compare against the
 * sensitivity (-80 dB to -20 dB); silence gives exactly -100 dB, the floor.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>

#define SILENCE_DB (-100.0f)
/* The gain is lowered at once so that the level with gain stays below this. */
#define GAIN_CEILING_DB (-3.0f)
/* After a reduction the gain rises back towards the start gain at this rate. */
#define GAIN_RECOVERY_DB_PER_SECOND 10.0f

typedef struct {
    int hasFilter;
    float b0, b1, b2, a1, a2;
    double z1, z2;
    /* Gain in dB: the start gain and the gain now. */
    float startGainDb;
    float gainDb;
    int64_t lastTimeMs;
    int hasTime;
} AudioManipulationState;

static float to_db(float gain)
{
    return gain > 0.0f ? 20.0f * log10f(gain) : SILENCE_DB;
}

/*
 * Points at the samples: a direct ByteBuffer's memory, or a Java byte array's elements (which
 * *elements then holds, to release). The offset counts 16-bit samples.
 */
static const int16_t *lock_samples(JNIEnv *env, jobject buffer, jboolean direct, jbyte **elements)
{
    *elements = NULL;
    if (buffer == NULL) {
        return NULL;
    }
    if (direct) {
        return (const int16_t *) (*env)->GetDirectBufferAddress(env, buffer);
    }
    *elements = (*env)->GetByteArrayElements(env, (jbyteArray) buffer, NULL);
    return (const int16_t *) *elements;
}

static void unlock_samples(JNIEnv *env, jobject buffer, jbyte *elements)
{
    if (elements != NULL) {
        (*env)->ReleaseByteArrayElements(env, (jbyteArray) buffer, elements, JNI_ABORT);
    }
}

/* RMS level in dB of the samples, through the state's filter when it has one. */
static float measure(AudioManipulationState *state, const int16_t *samples, int numSamples)
{
    double sum = 0.0;
    int i;
    for (i = 0; i < numSamples; i++) {
        double x = samples[i] / 32768.0;
        if (state->hasFilter) {
            /* transposed direct form II */
            double y = state->b0 * x + state->z1;
            state->z1 = state->b1 * x - state->a1 * y + state->z2;
            state->z2 = state->b2 * x - state->a2 * y;
            x = y;
        }
        sum += x * x;
    }
    if (numSamples <= 0 || sum <= 0.0) {
        return SILENCE_DB;
    }
    float level = (float) (10.0 * log10(sum / numSamples));
    return level < SILENCE_DB ? SILENCE_DB : level;
}

/* The level of numSamples samples from offset in a direct buffer or a Java array. */
static float measure_buffer(JNIEnv *env, AudioManipulationState *state, jobject buffer, jint offset,
        jint numSamples, jboolean direct)
{
    jbyte *elements;
    const int16_t *samples = lock_samples(env, buffer, direct, &elements);
    if (samples == NULL) {
        return SILENCE_DB;
    }
    float level = measure(state, samples + offset, numSamples);
    unlock_samples(env, buffer, elements);
    return level;
}

static AudioManipulationState *create_state(void)
{
    AudioManipulationState *state = calloc(1, sizeof(AudioManipulationState));
    if (state != NULL) {
        state->startGainDb = 0.0f;
        state->gainDb = 0.0f;
    }
    return state;
}

JNIEXPORT jlong JNICALL
Java_com_dortavan_dormi_audio_AudioManipulation_wCreateAudioManipulationState(JNIEnv *env, jclass cls)
{
    return (jlong) (intptr_t) create_state();
}

JNIEXPORT jlong JNICALL
Java_com_dortavan_dormi_audio_AudioManipulation_wCreateAudioManipulationStateWithFilter(JNIEnv *env, jclass cls,
        jfloat filterCoeff0, jfloat filterCoeff1, jfloat filterCoeff2, jfloat filterCoeff3, jfloat filterCoeff4)
{
    AudioManipulationState *state = create_state();
    if (state != NULL) {
        state->hasFilter = 1;
        state->b0 = filterCoeff0;
        state->b1 = filterCoeff1;
        state->b2 = filterCoeff2;
        state->a1 = filterCoeff3;
        state->a2 = filterCoeff4;
    }
    return (jlong) (intptr_t) state;
}

JNIEXPORT void JNICALL
Java_com_dortavan_dormi_audio_AudioManipulation_wDestroy(JNIEnv *env, jclass cls, jlong state)
{
    free((AudioManipulationState *) (intptr_t) state);
}

JNIEXPORT jfloat JNICALL
Java_com_dortavan_dormi_audio_AudioManipulation_wGetSoundLevelWithFilter(JNIEnv *env, jclass cls, jlong handle,
        jobject inBuffer, jint offset, jint numSamples, jboolean useDirectBuffer)
{
    return measure_buffer(env, (AudioManipulationState *) (intptr_t) handle, inBuffer, offset, numSamples,
            useDirectBuffer);
}

/*
 * The level with the gain applied. The gain starts at the start gain; a level that would pass
 * the ceiling lowers it at once, and over the following time (timeStampMs) it rises back towards
 * the start gain.
 */
JNIEXPORT jfloat JNICALL
Java_com_dortavan_dormi_audio_AudioManipulation_wGetSoundLevelWithFilterApplyGain(JNIEnv *env, jclass cls,
        jlong handle, jobject inBuffer, jint offset, jint numSamples, jboolean useDirectBuffer, jlong timeStampMs)
{
    AudioManipulationState *state = (AudioManipulationState *) (intptr_t) handle;
    float level = measure_buffer(env, state, inBuffer, offset, numSamples, useDirectBuffer);

    if (state->hasTime && timeStampMs > state->lastTimeMs && state->gainDb < state->startGainDb) {
        state->gainDb += (timeStampMs - state->lastTimeMs) * GAIN_RECOVERY_DB_PER_SECOND / 1000.0f;
        if (state->gainDb > state->startGainDb) {
            state->gainDb = state->startGainDb;
        }
    }
    state->lastTimeMs = timeStampMs;
    state->hasTime = 1;

    if (level <= SILENCE_DB) {
        return SILENCE_DB;
    }
    if (level + state->gainDb > GAIN_CEILING_DB) {
        state->gainDb = GAIN_CEILING_DB - level;
    }
    level += state->gainDb;
    return level < SILENCE_DB ? SILENCE_DB : level;
}

JNIEXPORT void JNICALL
Java_com_dortavan_dormi_audio_AudioManipulation_wSetNewStartGain(JNIEnv *env, jclass cls, jlong handle,
        jfloat newStartGain)
{
    AudioManipulationState *state = (AudioManipulationState *) (intptr_t) handle;
    state->startGainDb = to_db(newStartGain);
    state->gainDb = state->startGainDb;
    state->hasTime = 0;
}
