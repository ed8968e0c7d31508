/*
 * Native side of com.dortavan.dormi.audio.AudioPipeline, the child's filter chain for 16-bit mono
 * PCM at 16 kHz (the rate BiquadFilter designs its coefficients for):
 * - levels after a high-pass and after high-pass plus band-pass, each filterOrder cascaded biquad
 *   sections with the same coefficients (b0 b1 b2 a1 a2);
 * - notch slots (biquads set and cleared by ToneDecoderThread as steady tones come and go) and a
 *   gain, both applied in place to the samples.
 *
 * Levels are RMS in dB relative to full scale; silence gives exactly -100 dB.
 *
 * The gain is kept in dB. It starts at the start gain and rises towards unity (0 dB), one dB per
 * gainRiseTpuMs milliseconds. wReduceGain lowers its target by the factor given (1 keeps it where
 * it is) and holds it there: the gain falls to the target, one dB per gainFallTimeMs
 * milliseconds, and rises again only after wResetGainDelay. Time is the caller's elapsedRealtime
 * in milliseconds.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>

#define SILENCE_DB (-100.0f)
#define MIN_GAIN_DB (-60.0f)
#define NOTCH_SLOTS 5

typedef struct {
    float b0, b1, b2, a1, a2;
    double z1, z2;
} Biquad;

typedef struct {
    int filterOrder;
    Biquad *hpf;
    Biquad *bpf;
    Biquad notch[NOTCH_SLOTS];
    int notchActive[NOTCH_SLOTS];
    float gainRiseTpuMs;
    float gainFallTimeMs;
    float startGain;
    float gainDb;
    float reducedGainDb;
    int gainHeld;
    int64_t lastTimeMs;
    int hasTime;
} Pipeline;

static void set_coefficients(Biquad *f, float b0, float b1, float b2, float a1, float a2)
{
    f->b0 = b0;
    f->b1 = b1;
    f->b2 = b2;
    f->a1 = a1;
    f->a2 = a2;
}

/* transposed direct form II */
static double run_biquad(Biquad *f, double x)
{
    double y = f->b0 * x + f->z1;
    f->z1 = f->b1 * x - f->a1 * y + f->z2;
    f->z2 = f->b2 * x - f->a2 * y;
    return y;
}

static double run_cascade(Biquad *sections, int count, double x)
{
    int i;
    for (i = 0; i < count; i++) {
        x = run_biquad(&sections[i], x);
    }
    return x;
}

static float level_db(double sumOfSquares, int numSamples)
{
    if (numSamples <= 0 || sumOfSquares <= 0.0) {
        return SILENCE_DB;
    }
    float level = (float) (10.0 * log10(sumOfSquares / numSamples));
    return level < SILENCE_DB ? SILENCE_DB : level;
}

static float to_db(float gain)
{
    float db = gain > 0.0f ? 20.0f * log10f(gain) : MIN_GAIN_DB;
    return db < MIN_GAIN_DB ? MIN_GAIN_DB : db;
}

/* Moves the gain towards its target for the time passed since the last call. */
static void advance_gain(Pipeline *p, int64_t timeMs)
{
    if (!p->hasTime || timeMs < p->lastTimeMs) {
        p->lastTimeMs = timeMs;
        p->hasTime = 1;
        return;
    }
    float elapsedMs = (float) (timeMs - p->lastTimeMs);
    float target = p->gainHeld ? p->reducedGainDb : 0.0f;
    p->lastTimeMs = timeMs;
    if (p->gainDb > target) {
        p->gainDb = p->gainFallTimeMs > 0.0f ? p->gainDb - elapsedMs / p->gainFallTimeMs : target;
        if (p->gainDb < target) {
            p->gainDb = target;
        }
    } else if (p->gainDb < target) {
        p->gainDb = p->gainRiseTpuMs > 0.0f ? p->gainDb + elapsedMs / p->gainRiseTpuMs : target;
        if (p->gainDb > target) {
            p->gainDb = target;
        }
    }
}

/*
 * Points at the samples: a direct ByteBuffer's memory, or a Java byte array's elements (which
 * *elements then holds, to release). Offsets count 16-bit samples.
 */
static int16_t *lock_samples(JNIEnv *env, jobject buffer, jboolean direct, jbyte **elements)
{
    *elements = NULL;
    if (buffer == NULL) {
        return NULL;
    }
    if (direct) {
        return (int16_t *) (*env)->GetDirectBufferAddress(env, buffer);
    }
    *elements = (*env)->GetByteArrayElements(env, (jbyteArray) buffer, NULL);
    return (int16_t *) *elements;
}

/* mode 0 copies changed samples back into the array, JNI_ABORT drops them */
static void unlock_samples(JNIEnv *env, jobject buffer, jbyte *elements, jint mode)
{
    if (elements != NULL) {
        (*env)->ReleaseByteArrayElements(env, (jbyteArray) buffer, elements, mode);
    }
}

JNIEXPORT jlong JNICALL
Java_com_dortavan_dormi_audio_AudioPipeline_wCreate(JNIEnv *env, jclass cls, jfloatArray bpfCoeff,
        jfloatArray hpfCoeff, jint filterOrder, jint samplingRate, jlong hpfCutoffFreq, jfloat gainRiseTpuMs,
        jfloat gainFallTimeMs, jfloat newStartGain)
{
    /* samplingRate and hpfCutoffFreq are not needed: the coefficients already carry them. */
    float bpf[5];
    float hpf[5];
    int i;
    Pipeline *p = calloc(1, sizeof(Pipeline));
    if (p == NULL) {
        return 0;
    }
    if (filterOrder < 0) {
        filterOrder = 0;
    }
    p->filterOrder = filterOrder;
    p->hpf = calloc(filterOrder + 1, sizeof(Biquad));
    p->bpf = calloc(filterOrder + 1, sizeof(Biquad));
    if (p->hpf == NULL || p->bpf == NULL) {
        free(p->hpf);
        free(p->bpf);
        free(p);
        return 0;
    }
    (*env)->GetFloatArrayRegion(env, bpfCoeff, 0, 5, bpf);
    (*env)->GetFloatArrayRegion(env, hpfCoeff, 0, 5, hpf);
    for (i = 0; i < filterOrder; i++) {
        set_coefficients(&p->hpf[i], hpf[0], hpf[1], hpf[2], hpf[3], hpf[4]);
        set_coefficients(&p->bpf[i], bpf[0], bpf[1], bpf[2], bpf[3], bpf[4]);
    }
    p->gainRiseTpuMs = gainRiseTpuMs;
    p->gainFallTimeMs = gainFallTimeMs;
    p->startGain = newStartGain;
    p->gainDb = to_db(newStartGain);
    return (jlong) (intptr_t) p;
}

JNIEXPORT void JNICALL
Java_com_dortavan_dormi_audio_AudioPipeline_wDestroy(JNIEnv *env, jclass cls, jlong handle)
{
    Pipeline *p = (Pipeline *) (intptr_t) handle;
    if (p != NULL) {
        free(p->hpf);
        free(p->bpf);
        free(p);
    }
}

/* Lowers the gain's target by the factor gainValue and holds it until wResetGainDelay. */
JNIEXPORT void JNICALL
Java_com_dortavan_dormi_audio_AudioPipeline_wReduceGain(JNIEnv *env, jclass cls, jlong handle, jfloat gainValue,
        jlong elapsedRtMs)
{
    Pipeline *p = (Pipeline *) (intptr_t) handle;
    advance_gain(p, elapsedRtMs);
    float base = p->gainHeld ? p->reducedGainDb : p->gainDb;
    p->reducedGainDb = base + (gainValue > 0.0f ? 20.0f * log10f(gainValue) : MIN_GAIN_DB);
    if (p->reducedGainDb < MIN_GAIN_DB) {
        p->reducedGainDb = MIN_GAIN_DB;
    }
    if (p->reducedGainDb > 0.0f) {
        p->reducedGainDb = 0.0f;
    }
    p->gainHeld = 1;
}

/* Starts the gain again from a start gain; -1 means the one given at creation. */
JNIEXPORT void JNICALL
Java_com_dortavan_dormi_audio_AudioPipeline_wSetNewStartGain(JNIEnv *env, jclass cls, jlong handle,
        jfloat newStartGain)
{
    Pipeline *p = (Pipeline *) (intptr_t) handle;
    if (newStartGain >= 0.0f) {
        p->startGain = newStartGain;
    }
    p->gainDb = to_db(p->startGain);
    p->gainHeld = 0;
    p->hasTime = 0;
}

/* Ends the hold of the last reduction: the gain rises again. */
JNIEXPORT void JNICALL
Java_com_dortavan_dormi_audio_AudioPipeline_wResetGainDelay(JNIEnv *env, jclass cls, jlong handle)
{
    Pipeline *p = (Pipeline *) (intptr_t) handle;
    p->gainHeld = 0;
}

/* Runs the samples through the active notches and the gain, in place. */
JNIEXPORT void JNICALL
Java_com_dortavan_dormi_audio_AudioPipeline_wApplyNotchAndGain(JNIEnv *env, jclass cls, jlong handle,
        jobject samples, jint outOffset, jint samplesCount, jboolean direct, jlong elapsedRtMs)
{
    Pipeline *p = (Pipeline *) (intptr_t) handle;
    jbyte *elements;
    int16_t *s = lock_samples(env, samples, direct, &elements);
    int i;
    int slot;
    if (s == NULL) {
        return;
    }
    s += outOffset;
    /* the gain moves linearly from its last value to its new one over the samples */
    double gainFrom = pow(10.0, p->gainDb / 20.0);
    advance_gain(p, elapsedRtMs);
    double gainTo = pow(10.0, p->gainDb / 20.0);
    for (i = 0; i < samplesCount; i++) {
        double x = s[i];
        for (slot = 0; slot < NOTCH_SLOTS; slot++) {
            if (p->notchActive[slot]) {
                x = run_biquad(&p->notch[slot], x);
            }
        }
        x *= gainFrom + (gainTo - gainFrom) * (i + 1) / samplesCount;
        x = lrint(x);
        s[i] = (int16_t) (x > 32767.0 ? 32767 : x < -32768.0 ? -32768 : x);
    }
    unlock_samples(env, samples, elements, 0);
}

JNIEXPORT void JNICALL
Java_com_dortavan_dormi_audio_AudioPipeline_wSetNotchSlot(JNIEnv *env, jclass cls, jlong handle, jint idx,
        jfloat b0, jfloat b1, jfloat b2, jfloat a1, jfloat a2)
{
    Pipeline *p = (Pipeline *) (intptr_t) handle;
    if (idx < 0 || idx >= NOTCH_SLOTS) {
        return;
    }
    /* a slot that follows a moving tone keeps its filter state; a new one starts clear */
    if (!p->notchActive[idx]) {
        p->notch[idx].z1 = 0.0;
        p->notch[idx].z2 = 0.0;
    }
    set_coefficients(&p->notch[idx], b0, b1, b2, a1, a2);
    p->notchActive[idx] = 1;
}

JNIEXPORT void JNICALL
Java_com_dortavan_dormi_audio_AudioPipeline_wClearNotchSlot(JNIEnv *env, jclass cls, jlong handle, jint idx)
{
    Pipeline *p = (Pipeline *) (intptr_t) handle;
    if (idx >= 0 && idx < NOTCH_SLOTS) {
        p->notchActive[idx] = 0;
    }
}

JNIEXPORT void JNICALL
Java_com_dortavan_dormi_audio_AudioPipeline_wClearAllNotchSlots(JNIEnv *env, jclass cls, jlong handle)
{
    Pipeline *p = (Pipeline *) (intptr_t) handle;
    int slot;
    for (slot = 0; slot < NOTCH_SLOTS; slot++) {
        p->notchActive[slot] = 0;
    }
}

JNIEXPORT jfloat JNICALL
Java_com_dortavan_dormi_audio_AudioPipeline_wGetSoundLevelAfterHpf(JNIEnv *env, jclass cls, jlong handle,
        jobject samples, jint outOffset, jint samplesCount, jboolean direct)
{
    Pipeline *p = (Pipeline *) (intptr_t) handle;
    jbyte *elements;
    const int16_t *s = lock_samples(env, samples, direct, &elements);
    double sum = 0.0;
    int i;
    if (s == NULL) {
        return SILENCE_DB;
    }
    s += outOffset;
    for (i = 0; i < samplesCount; i++) {
        double y = run_cascade(p->hpf, p->filterOrder, s[i] / 32768.0);
        sum += y * y;
    }
    unlock_samples(env, samples, elements, JNI_ABORT);
    return level_db(sum, samplesCount);
}

/* levels[0]: after the high-pass; levels[1]: after the high-pass and the band-pass. */
JNIEXPORT void JNICALL
Java_com_dortavan_dormi_audio_AudioPipeline_wGetSoundLevelsAfterHpfAndBpf(JNIEnv *env, jclass cls, jlong handle,
        jobject samples, jint outOffset, jint samplesCount, jboolean direct, jfloatArray levels)
{
    Pipeline *p = (Pipeline *) (intptr_t) handle;
    jbyte *elements;
    const int16_t *s = lock_samples(env, samples, direct, &elements);
    double sumHpf = 0.0;
    double sumBpf = 0.0;
    float result[2];
    int i;
    if (s != NULL) {
        s += outOffset;
        for (i = 0; i < samplesCount; i++) {
            double y = run_cascade(p->hpf, p->filterOrder, s[i] / 32768.0);
            sumHpf += y * y;
            y = run_cascade(p->bpf, p->filterOrder, y);
            sumBpf += y * y;
        }
        unlock_samples(env, samples, elements, JNI_ABORT);
    }
    result[0] = level_db(sumHpf, samplesCount);
    result[1] = level_db(sumBpf, samplesCount);
    (*env)->SetFloatArrayRegion(env, levels, 0, 2, result);
}
