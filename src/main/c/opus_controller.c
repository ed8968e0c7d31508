/*
 * Native side of com.dortavan.dormi.audio.codecs.impl.OpusCodec, on libopus: mono 16-bit PCM.
 *
 * The encoder takes the child's microphone frames, 16 kHz (60 ms frames in the app), at the
 * bitrate given. The decoder's create value is the rate it decodes at (OpusEncoder passes its
 * sample rate, 8000 or 16000).
 *
 * Each buffer is a direct ByteBuffer or a Java byte array, as its flag says. Packets are counted
 * in bytes. The encoder's PCM input is counted in bytes (DecodeWorker passes the buffer's limit),
 * the decoder's PCM output in 16-bit samples (OpusEncoder halves its byte counts); encode returns
 * the packet's bytes, decode the samples written, or a negative libopus error code.
 */
#include <jni.h>
#include <opus/opus.h>
#include <stdint.h>
#include <stdlib.h>

#define ENCODER_SAMPLE_RATE 16000
#define CHANNELS 1
/* the longest frame Opus has: 120 ms at 48 kHz */
#define MAX_FRAME_SAMPLES 5760

typedef struct {
    OpusEncoder *encoder;
    int error;
} EncoderHandle;

typedef struct {
    OpusDecoder *decoder;
    int error;
} DecoderHandle;

/*
 * Points at a buffer: a direct ByteBuffer's memory, or a Java byte array's elements (which
 * *elements then holds, to release).
 */
static unsigned char *lock_buffer(JNIEnv *env, jobject buffer, jboolean direct, jbyte **elements)
{
    *elements = NULL;
    if (buffer == NULL) {
        return NULL;
    }
    if (direct) {
        return (unsigned char *) (*env)->GetDirectBufferAddress(env, buffer);
    }
    *elements = (*env)->GetByteArrayElements(env, (jbyteArray) buffer, NULL);
    return (unsigned char *) *elements;
}

/* mode 0 copies the written bytes back into the array, JNI_ABORT drops them */
static void unlock_buffer(JNIEnv *env, jobject buffer, jbyte *elements, jint mode)
{
    if (elements != NULL) {
        (*env)->ReleaseByteArrayElements(env, (jbyteArray) buffer, elements, mode);
    }
}

JNIEXPORT jlong JNICALL
Java_com_dortavan_dormi_audio_codecs_impl_OpusCodec_wOpusCreateEncoder(JNIEnv *env, jclass cls, jint targetBitrate)
{
    EncoderHandle *h = calloc(1, sizeof(EncoderHandle));
    if (h == NULL) {
        return 0;
    }
    h->encoder = opus_encoder_create(ENCODER_SAMPLE_RATE, CHANNELS, OPUS_APPLICATION_VOIP, &h->error);
    if (h->error == OPUS_OK) {
        h->error = opus_encoder_ctl(h->encoder, OPUS_SET_BITRATE(targetBitrate));
    }
    return (jlong) (intptr_t) h;
}

JNIEXPORT jlong JNICALL
Java_com_dortavan_dormi_audio_codecs_impl_OpusCodec_wOpusCreateDecoder(JNIEnv *env, jclass cls, jint targetBitrate)
{
    DecoderHandle *h = calloc(1, sizeof(DecoderHandle));
    if (h == NULL) {
        return 0;
    }
    h->decoder = opus_decoder_create(targetBitrate, CHANNELS, &h->error);
    return (jlong) (intptr_t) h;
}

JNIEXPORT jint JNICALL
Java_com_dortavan_dormi_audio_codecs_impl_OpusCodec_wOpusCreateEncoderResult(JNIEnv *env, jclass cls, jlong handle)
{
    EncoderHandle *h = (EncoderHandle *) (intptr_t) handle;
    return h == NULL ? OPUS_ALLOC_FAIL : h->error;
}

JNIEXPORT jint JNICALL
Java_com_dortavan_dormi_audio_codecs_impl_OpusCodec_wOpusCreateDecoderResult(JNIEnv *env, jclass cls, jlong handle)
{
    DecoderHandle *h = (DecoderHandle *) (intptr_t) handle;
    return h == NULL ? OPUS_ALLOC_FAIL : h->error;
}

/* src: PCM, srcOffset and srcLen in bytes; dst: the packet, dstOffset and dstLen in bytes. */
JNIEXPORT jint JNICALL
Java_com_dortavan_dormi_audio_codecs_impl_OpusCodec_wOpusEncode(JNIEnv *env, jclass cls, jlong handle,
        jobject srcBuf, jint srcOffset, jint srcLen, jboolean srcDirect,
        jobject dstBuf, jint dstOffset, jint dstLen, jboolean dstDirect)
{
    EncoderHandle *h = (EncoderHandle *) (intptr_t) handle;
    jbyte *srcElements;
    jbyte *dstElements;
    unsigned char *src;
    unsigned char *dst;
    int result;
    if (h == NULL || h->encoder == NULL) {
        return OPUS_INVALID_STATE;
    }
    src = lock_buffer(env, srcBuf, srcDirect, &srcElements);
    dst = lock_buffer(env, dstBuf, dstDirect, &dstElements);
    if (src == NULL || dst == NULL) {
        result = OPUS_BAD_ARG;
    } else {
        result = opus_encode(h->encoder, (const opus_int16 *) (src + srcOffset), srcLen / 2 / CHANNELS,
                             dst + dstOffset, dstLen);
    }
    unlock_buffer(env, srcBuf, srcElements, JNI_ABORT);
    unlock_buffer(env, dstBuf, dstElements, 0);
    return result;
}

/*
 * src: the packet, srcOffset and srcLen in bytes; dst: PCM, dstOffset and dstLen in samples.
 * Without a packet the decoder conceals a lost one; without a PCM buffer it decodes into a
 * buffer of its own, so its state still follows the stream.
 */
JNIEXPORT jint JNICALL
Java_com_dortavan_dormi_audio_codecs_impl_OpusCodec_wOpusDecode(JNIEnv *env, jclass cls, jlong handle,
        jobject srcBuf, jint srcOffset, jint srcLen, jboolean srcDirect,
        jobject dstBuf, jint dstOffset, jint dstLen, jboolean dstDirect)
{
    DecoderHandle *h = (DecoderHandle *) (intptr_t) handle;
    opus_int16 scratch[MAX_FRAME_SAMPLES];
    jbyte *srcElements;
    jbyte *dstElements;
    unsigned char *src;
    opus_int16 *dst;
    int result;
    if (h == NULL || h->decoder == NULL) {
        return OPUS_INVALID_STATE;
    }
    src = lock_buffer(env, srcBuf, srcDirect, &srcElements);
    dst = (opus_int16 *) lock_buffer(env, dstBuf, dstDirect, &dstElements);
    if (dst == NULL) {
        /* a concealed frame is as long as the last packet */
        opus_int32 lastDuration = 0;
        opus_decoder_ctl(h->decoder, OPUS_GET_LAST_PACKET_DURATION(&lastDuration));
        result = opus_decode(h->decoder, src == NULL ? NULL : src + srcOffset, src == NULL ? 0 : srcLen,
                             scratch, src == NULL && lastDuration > 0 ? lastDuration : MAX_FRAME_SAMPLES, 0);
    } else {
        result = opus_decode(h->decoder, src == NULL ? NULL : src + srcOffset, src == NULL ? 0 : srcLen,
                             dst + dstOffset, dstLen / CHANNELS, 0);
    }
    unlock_buffer(env, srcBuf, srcElements, JNI_ABORT);
    unlock_buffer(env, dstBuf, dstElements, 0);
    return result;
}

JNIEXPORT void JNICALL
Java_com_dortavan_dormi_audio_codecs_impl_OpusCodec_wOpusDestroyEncoder(JNIEnv *env, jclass cls, jlong handle)
{
    EncoderHandle *h = (EncoderHandle *) (intptr_t) handle;
    if (h != NULL) {
        if (h->encoder != NULL) {
            opus_encoder_destroy(h->encoder);
        }
        free(h);
    }
}

JNIEXPORT void JNICALL
Java_com_dortavan_dormi_audio_codecs_impl_OpusCodec_wOpusDestroyDecoder(JNIEnv *env, jclass cls, jlong handle)
{
    DecoderHandle *h = (DecoderHandle *) (intptr_t) handle;
    if (h != NULL) {
        if (h->decoder != NULL) {
            opus_decoder_destroy(h->decoder);
        }
        free(h);
    }
}
