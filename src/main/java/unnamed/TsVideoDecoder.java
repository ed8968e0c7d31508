/*
 * Runs a decoding thread that takes media packets from the host's queue until the host asks it to
 * stop. It copies H.264 NAL units into codec input buffers. NALU packets go through
 * appendNaluFrame, continuation packets are added to the current frame when they fit, and MPEG-2
 * TS batches are parsed by handleTsFrame. handleTsFrame keeps one PID, strips PES headers and
 * splits the payload at 00 00 00 01 start codes. A unit is queued only when the next start code
 * arrives, so frameBuffer always holds the unit still being built. A smoothed frame-rate estimate,
 * clamped to 1..30, is pushed to the codec's output thread after each packet. The codec and
 * surface are created lazily on the first packet and released when the loop ends.
 */
package unnamed;

import android.view.Surface;
import android.view.TextureView;

import com.dortavan.dormi.video.exc.VideoException;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class TsVideoDecoder extends Thread {
   public final VideoPlaybackController host;
   public VideoDecoder codec;
   public Surface surface;
   public ByteBuffer frameBuffer;
   /**
    * The TS packet identifier whose payload is decoded; packets with any other PID are skipped.
    */
   public final int pid;
   /**
    * After a payload-unit start, first holds the full PES header size and second holds the
    * expected payload length, or -1 when the length is unbounded.
    */
   public final DiscountInfo pesHeader;
   /**
    * Counts down the PES payload bytes not yet consumed, decremented once for each byte read after
    * the header.
    */
   public int remainingPesBytes;
   public boolean started;
   /**
    * While true, TS continuation payloads are dropped; it is cleared once a start code has been
    * seen after a reset.
    */
   public boolean skipUntilStart;
   /**
    * Ensures that each error kind is sent to ErrorReporter only once for this decoder; later
    * errors are still handled but not reported.
    */
   public boolean errorReported;
   public final FrameTiming timing;

   public TsVideoDecoder(VideoPlaybackController host) {
      this.host = host;
      MediaFrameState settings = host.settings;
      this.pid = settings.flags;
      this.pesHeader = new DiscountInfo();
      this.started = false;
      this.skipUntilStart = true;
      this.errorReported = false;
      Timing timingHint = settings.timing;
      FrameTiming frameTiming = new FrameTiming();
      frameTiming.lastPts = 0L;
      frameTiming.frameCount = 0;
      AnchorInfo anchor;
      double initialRate;
      // The hint rate is endIndex/(startIndex*2), for example 50/(1*2) = 25 fps; a zero startIndex
      // skips the division and falls back to 30.
      if (timingHint != null
              && (anchor = (AnchorInfo) timingHint.value) != null
              && anchor.enabled
              && anchor.reversed
              && anchor.startIndex != 0) {
         initialRate = anchor.endIndex / (anchor.startIndex * 2.0D);
      } else {
         initialRate = 30.0D;
      }

      // Clamped into 1..30, so a hint of 0.5 becomes 1 and a hint of 60 becomes 30.
      frameTiming.frameRate = Math.min(Math.max(1.0D, initialRate), 30.0D);
      this.timing = frameTiming;
   }

   /**
    * Flushes the previously buffered NAL unit to the codec before copying in the new data, so
    * output lags one unit behind input.
    */
   public final void appendNaluFrame(ByteBuffer buffer, boolean discontinuity) {
      FrameTiming timing = this.timing;
      if (discontinuity) {
         ((Buffer) this.frameBuffer).clear();
         timing.frameCount = 0;
      } else if (this.started && this.frameBuffer.position() > 4) {
         // Byte 4 is the NAL header that follows the 4-byte start code; its low 5 bits give the
         // unit type, and type 5 is flagged to the codec as a key frame.
         int naluType = this.frameBuffer.get(4) & 31;
         // SPS (7) and PPS (8) units are not queued on their own
         if (naluType != 7 && naluType != 8) {
            ((Buffer) this.frameBuffer).flip();
            timing.frameCount = 0;
            this.codec.queueInput(this.frameBuffer, false, naluType == 5);
            // Queuing hands the old buffer to the codec, so a fresh input buffer must be fetched
            // before the put below.
            this.frameBuffer = this.codec.peekInputBuffer();
         } else {
            ((Buffer) this.frameBuffer).clear();
         }
      }

      // Set unconditionally, so the first call after a discontinuity only buffers data and flushes
      // nothing.
      this.started = true;
      this.frameBuffer.put(buffer);
   }

   public final void handleTsFrame(ByteBuffer buffer, boolean discontinuity) {
      int length = buffer.limit() - buffer.position();
      // A TS packet is 188 bytes; a batch that is not an exact multiple is dropped whole, for
      // example 400 bytes leaves a 24-byte remainder.
      int packetCount = length / 188;
      if (length % 188 != 0) {
         if (!this.errorReported) {
            ErrorReporter.report(new VideoException(EnumUtil.concat(length, "unexpected TS packet length=")), null);
            this.errorReported = true;
         }

      } else {
         if (discontinuity) {
            this.resetFrame();
         }

         int packetIndex = 0;
         while (packetIndex < packetCount) {
            ((Buffer) buffer).position(packetIndex * 188);
            packetIndex++;
            ((Buffer) buffer).limit(packetIndex * 188);
            int packetStart = buffer.position();
            // every TS packet starts with the 0x47 sync byte
            if (buffer.get() != 71) {
               this.resetFrame();
               continue;
            }

            byte header = buffer.get();
            boolean payloadUnitStart = (header & 64) != 0;
            // The 13-bit PID is the low 5 bits of byte 1 followed by all of byte 2.
            int packetPid = (header & 31) << 8 | buffer.get() & 255;
            byte control = buffer.get();
            // Adaptation-field-control bits: 0x20 means an adaptation field is present and 0x10
            // means a payload is present.
            boolean hasAdaptationField = (control & 32) != 0;
            boolean hasPayload = (control & 16) != 0;
            if (!hasPayload) {
               continue;
            }

            if (hasAdaptationField) {
               // Skips the adaptation field using its length byte, leaving the position at the
               // start of the payload.
               int adaptationLength = buffer.get() & 255;
               ((Buffer) buffer).position(buffer.position() + adaptationLength);
            }

            if (packetPid != this.pid) {
               continue;
            }

            DiscountInfo pesHeader = this.pesHeader;
            if (payloadUnitStart) {
               // Reads the 3-byte PES start prefix, which must equal 1 (00 00 01); otherwise the
               // rest of the batch is abandoned.
               int prefix = ((buffer.get() & 255) << 8 | buffer.get() & 255) << 8 | buffer.get() & 255;
               if (prefix != 1) {
                  Logger3.logValue(Integer.toHexString(prefix), "PES prefix=");
                  return;
               }

               buffer.get();
               // The PES length counts the bytes after this field, so the payload length excludes
               // the 2 flag bytes, the header-length byte and the header data: 1000 - 3 - 5 = 992.
               int pesLength = (buffer.get() & 255) << 8 | buffer.get() & 255;
               buffer.get();
               buffer.get();
               int headerDataLength = buffer.get() & 255;
               ((Buffer) buffer).position(buffer.position() + headerDataLength);
               int payloadLength = pesLength - 3 - headerDataLength;
               // The 6 bytes of prefix, stream id and length plus the 3 fixed bytes give 9, plus
               // the optional header data.
               pesHeader.first = 9 + headerDataLength;
               // -1 marks a PES packet of unbounded length
               if (payloadLength < 0) {
                  payloadLength = -1;
               }

               pesHeader.second = payloadLength;
               this.remainingPesBytes = payloadLength;
               // Shifts the first 4 payload bytes into a 32-bit window; each later byte is written
               // to frameBuffer only when it leaves the window, 4 bytes behind the read position.
               int window = 0;
               for (int i = 0; i < 4; i++) {
                  int next = buffer.get() & 255;
                  this.remainingPesBytes--;
                  window = window << 8 | next;
               }

               // payload must begin with a 00 00 00 01 start code
               if (window != 1) {
                  this.resetFrame();
                  continue;
               }

               while (true) {
                  int packetEnd = packetStart + 188;
                  if (buffer.position() >= packetEnd) {
                     break;
                  }

                  // The window equals 1 just after a full start code is read, so the bytes already
                  // written form one complete NAL unit.
                  if (window == 1) {
                     FrameTiming timing = this.timing;
                     if (this.frameBuffer.position() > 4) {
                        ((Buffer) this.frameBuffer).flip();

                        int limit;
                        // Trims trailing zero bytes left in front of the next start code; it stops
                        // at the first non-zero byte.
                        for (limit = this.frameBuffer.limit(); this.frameBuffer.get(limit - 1) == 0; limit--) {
                        }

                        ((Buffer) this.frameBuffer).limit(limit);
                        int naluType = this.frameBuffer.get(4) & 31;
                        if (naluType != 7 && naluType != 8) {
                           timing.frameCount = 0;
                           this.codec.queueInput(this.frameBuffer, false, naluType == 5);
                           this.frameBuffer = this.codec.peekInputBuffer();
                        } else {
                           // SPS (7) and PPS (8) units are dropped by clearing the buffer;
                           // skipUntilStart is cleared again just below.
                           this.resetFrame();
                        }
                     } else {
                        timing.frameCount = 0;
                     }

                     this.skipUntilStart = false;
                  }

                  // For a bounded PES, reading stops once its declared length is used up, and the
                  // rest of the packet is skipped.
                  if (((Integer) pesHeader.second).intValue() != -1 && this.remainingPesBytes == 0) {
                     ((Buffer) buffer).position(packetEnd);
                     break;
                  }

                  this.frameBuffer.put((byte) (window >>> 24));
                  int next = buffer.get() & 255;
                  this.remainingPesBytes--;
                  window = window << 8 | next;
               }

               // Writes out the 4 bytes still held in the window; after a start code these are 00
               // 00 00 01, which opens the new unit.
               for (int i = 0; i < 4; i++) {
                  this.frameBuffer.put((byte) (window >>> 24));
                  window <<= 8;
               }
            } else {
               // Continuation data without a preceding start code would build a corrupt unit, so
               // it is ignored.
               if (this.skipUntilStart) {
                  continue;
               }

               if (((Integer) pesHeader.second).intValue() == -1) {
                  // For an unbounded PES the whole remaining packet payload is taken.
                  this.frameBuffer.put(buffer);
               } else {
                  if (this.remainingPesBytes == 0) {
                     String message = "Continuation PES packet, with 0 remaining PES bytes. expectedTotal=" + pesHeader.second + ", pos=" + this.frameBuffer.position() + ", packetPayload.rem=" + buffer.remaining();
                     if (!this.errorReported) {
                        ErrorReporter.report(new VideoException(message), null);
                        this.errorReported = true;
                     }

                     this.resetFrame();
                     continue;
                  }

                  int limit = buffer.limit();
                  int position = buffer.position();
                  ((Buffer) buffer).limit(Math.min(buffer.remaining(), this.remainingPesBytes) + position);
                  this.remainingPesBytes -= buffer.remaining();
                  this.frameBuffer.put(buffer);
                  ((Buffer) buffer).limit(limit);
                  // Moves to the end of this packet, which the alignment check below expects.
                  packetStart += 188;
                  ((Buffer) buffer).position(packetStart);
               }
            }

            // Every path that completes a packet leaves the position on a 188-byte boundary; any
            // other position means the packet was parsed wrongly.
            if (buffer.position() % 188 != 0) {
               int position = buffer.position();
               if (!this.errorReported) {
                  ErrorReporter.report(new VideoException(EnumUtil.concat(position, "bad TS packet, position=")), null);
                  this.errorReported = true;
               }

               this.resetFrame();
            }
         }

      }
   }

   /**
    * Discards the partial unit and drops TS continuation payloads until the next payload-unit
    * start.
    */
   public final void resetFrame() {
      ((Buffer) this.frameBuffer).clear();
      this.skipUntilStart = true;
   }

   public final void setupCodec() throws VideoException {
      VideoPlaybackController host = this.host;
      MediaFrameState settings = host.settings;
      TextureView view = host.view;
      // Without a TextureView nothing is set up and codec stays null.
      if (view != null) {
         this.codec = new VideoDecoder(new TaskCallback(this, (byte) 16));

         try {
            this.surface = new Surface(view.getSurfaceTexture());
            this.codec.configure(settings, this.surface);
         } catch (VideoException e) {
            this.codec = null;
            Surface surface;
            if ((surface = this.surface) != null) {
               surface.release();
               this.surface = null;
            }

            throw e;
         }

         // Queues the two stored settings buffers in order, each with the second queueInput
         // argument true; each is rewound so it can be copied again on a later setup.
         this.frameBuffer = this.codec.peekInputBuffer();
         this.frameBuffer.put(settings.inputBuffer);
         ((Buffer) settings.inputBuffer).rewind();
         ((Buffer) this.frameBuffer).flip();
         this.codec.queueInput(this.frameBuffer, true, false);
         this.frameBuffer = this.codec.peekInputBuffer();
         this.frameBuffer.put(settings.outputBuffer);
         ((Buffer) settings.outputBuffer).rewind();
         ((Buffer) this.frameBuffer).flip();
         this.codec.queueInput(this.frameBuffer, true, false);
      } else {
         Logger3.logValue(view, "TextureView expected, videoView=");
      }
   }

   @Override
   public final void run() {
      this.setName("JbVideoDecoder.PCT");

      // take blocks until a packet arrives; after an interrupt the loop only checks stopRequested
      // again.
      while (!this.host.stopRequested) {
         BufferSlice packet;
         try {
            packet = (BufferSlice) this.host.listener.take();
         } catch (InterruptedException e) {
            continue;
         }

         FrameTiming timing = this.timing;
         // frameCount is 0 only after a unit was queued or dropped, so the rate is sampled on the
         // first packet following a frame boundary.
         if (timing.frameCount == 0) {
            long timestamp = packet.timestamp;
            long lastPts = timing.lastPts;
            if (lastPts != 0L) {
               long elapsed = timestamp - lastPts;
               double rate;
               if (elapsed > 0L) {
                  rate = 1000.0D / (double) elapsed;
               } else {
                  rate = 30.0D;
               }

               // Blends two parts of the old rate with one part of the new rate, plus 1, then
               // clamps the result: old 30 and a 40 ms gap (25 fps) give (60 + 25 + 1) / 3 ≈ 28.7.
               timing.frameRate = Math.min(Math.max(1.0D, (timing.frameRate * 2.0D + rate + 1.0D) / 3.0D), 30.0D);
            }

            timing.lastPts = timestamp;
         }

         ++timing.frameCount;

         failed: {
            try {
               if (this.codec == null) {
                  try {
                     this.setupCodec();
                  } catch (VideoException e) {
                     this.host.postError(e.idMsgResource, e);
                     // A setup failure is reported and ends the thread, through the
                     // recycle-and-break path below.
                     break failed;
                  }

                  this.frameBuffer = this.codec.peekInputBuffer();
               }

               switch (ProtoUtil.ordinalOf(packet.offset)) {
                  case 1:
                  case 2:
                     this.appendNaluFrame(packet.buffer, packet.flag);
                     break;
                  // A continuation is added only when a frame is in progress and fits; otherwise
                  // the frame is dropped, and later continuations are dropped too until the next
                  // NALU packet sets started.
                  case 3: {
                     ByteBuffer payload = packet.buffer;
                     if (!packet.flag && this.started) {
                        int available = this.frameBuffer.remaining();
                        int needed = payload.remaining();
                        if (available >= needed) {
                           this.frameBuffer.put(payload);
                        } else {
                           ((Buffer) this.frameBuffer).clear();
                           this.started = false;
                        }
                     } else {
                        ((Buffer) this.frameBuffer).clear();
                        this.started = false;
                        this.timing.frameCount = 0;
                     }
                     break;
                  }
                  case 4:
                     this.handleTsFrame(packet.buffer, packet.flag);
                     break;
                  // Any other packet type throws here; the name table only labels the message,
                  // which the catch below reports.
                  default:
                     String typeName;
                     switch (packet.offset) {
                        case 1:
                           typeName = "OPUS";
                           break;
                        case 2:
                           typeName = "NALU_I_FRAME";
                           break;
                        case 3:
                           typeName = "NALU_DELTA_FRAME";
                           break;
                        case 4:
                           typeName = "NALU_CONTINUATION";
                           break;
                        case 5:
                           typeName = "MPEG2_TS_FRAME";
                           break;
                        default:
                           typeName = "null";
                     }

                     throw new RuntimeException("packetType=" + typeName);
               }
            } catch (Throwable e) {
               try {
                  this.host.postError(StringResourceIds.err_video_playback, new VideoException(e));
                  break failed;
               } catch (Throwable e1) {
                  this.host.listener.recycle(packet);
                  throw e1;
               }
            }

            // Only a successfully handled packet reaches here; the current estimate is passed to
            // the codec's output thread after each one.
            this.host.listener.recycle(packet);
            this.codec.outputThread.frameRate = this.timing.frameRate;
            continue;
         }

         this.host.listener.recycle(packet);
         break;
      }

      // Releases the codec before the surface it renders into, and clears both references;
      // failures here are posted instead of being thrown.
      try {
         VideoDecoder codec = this.codec;
         if (codec != null) {
            codec.release();
            this.codec = null;
         }

         Surface surface;
         if ((surface = this.surface) != null) {
            surface.release();
            this.surface = null;
         }
      } catch (Throwable e) {
         this.host.postError(StringResourceIds.err_video_playback, new VideoException(e));
      }

   }
}
