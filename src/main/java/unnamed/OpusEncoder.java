/*
 * Wraps a native OpusCodec decoder handle that is created for one sample rate, and decodes a
 * source buffer into 16-bit samples in a target buffer. The constructor accepts only 8000 or 16000
 * Hz and 60 ms frames; for anything else it logs and throws a NullPointerException. encode gives
 * the native call either the direct buffers or their backing arrays with offsets, then narrows the
 * target to the decoded samples. finalize releases the handle once.
 */
package unnamed;

import com.dortavan.dormi.audio.codecs.impl.OpusCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class OpusEncoder {
  public long nativeHandle;
  public final int sampleRate;
  public final int frameMillis;

  public OpusEncoder(final int sampleRate, final int frameMillis) {
    if (sampleRate != 8000 && sampleRate != 16000) {
      Logger3.error("Currently our OPUS interface supports only 8kHz and 16kHz sampling rates!");
      throw null;
    }

    if (frameMillis != 60) {
      Logger3.error("Currently our OPUS interface supports only 60ms frames!");
      throw null;
    }

    this.sampleRate = sampleRate;
    this.frameMillis = frameMillis;
    nativeHandle = OpusCodec.createDecoder(sampleRate);
  }

  public final int encode(final ByteBuffer source, final ByteBuffer bb) {
    if (source == null) {
      // A null source gives the native call no buffers and leaves bb untouched.
      return OpusCodec.decode(nativeHandle, null, 0, 0, true, null, 0, 0, true);
    } else {
      // the target is addressed in 16-bit samples
      final boolean targetIsDirect = bb.isDirect();
      final boolean sourceIsDirect = source.isDirect();
      // The target size counts 16-bit samples, but the source size counts bytes. For example, 1920
      // remaining target bytes give a targetSize of 960.
      final int targetSize = bb.remaining() / 2;
      final int sourceSize = source.remaining();
      final int targetStartPos = bb.position();
      final Object targetBytes;
      final int targetOffset;

      if (targetIsDirect) {
        targetBytes = bb;
        // Direct buffer offsets are in samples, so a byte position of 100 becomes offset 50.
        targetOffset = targetStartPos / 2;
      } else {
        targetBytes = bb.array();
        // Heap buffers add arrayOffset before halving, so the offset counts samples from the start
        // of the backing array.
        targetOffset = (bb.arrayOffset() + targetStartPos) / 2;
      }

      final Object sourceBytes;
      final int sourceOffset;

      if (sourceIsDirect) {
        sourceBytes = source;
        sourceOffset = source.position();
      } else {
        sourceBytes = source.array();
        sourceOffset = source.arrayOffset() + source.position();
      }

      final int res =
          OpusCodec.decode(
              nativeHandle,
              sourceBytes,
              sourceOffset,
              sourceSize,
              sourceIsDirect,
              targetBytes,
              targetOffset,
              targetSize,
              targetIsDirect);
      // A non-negative result is a sample count. For example, 960 samples decoded from position 0
      // set the limit to 1920 bytes. A negative result leaves bb as it was.
      if (res >= 0) {
        ((Buffer) bb).position(targetStartPos);
        ((Buffer) bb).limit(targetStartPos + res * 2);
      }
      return res;
    }
  }

  @Override public final void finalize() throws Throwable {
    // Zeroing the handle keeps a second call from destroying it twice.
    if (nativeHandle != 0) {
      OpusCodec.destroyDecoder(nativeHandle);
      nativeHandle = 0;
    }
    super.finalize();
  }
}
