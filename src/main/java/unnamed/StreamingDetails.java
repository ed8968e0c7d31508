/*
 * Protocol-buffer message describing a stream. It holds the stream's kind, source and
 * in-response-to peer links, a request number, two global streaming address strings and a port,
 * audio and video detail messages, and audio and video sequence numbers. Each setter stores its
 * value and sets one presence bit in bitField0_, which the has-methods test. Message-field getters
 * return the type's default instance when the field is unset, and the strings start empty, so
 * these getters never return null for a fresh message. dynamicMethod gives the runtime its
 * initialization flag, schema, instances, builder and lazily created parser.
 */
package unnamed;

import java.util.Objects;

public final class StreamingDetails extends GeneratedMessage2 implements MessageOrBuilder {
   public static final int AUDIODETAILS_FIELD_NUMBER = 7;
   public static final int AUDIOFULLSEQNO_FIELD_NUMBER = 9;
   /**
    * Shared default instance, built and registered in the static block. getDefaultInstance,
    * newBuilder and the parser all start from it.
    */
   private static final StreamingDetails DEFAULT_INSTANCE;
   public static final int GLOBALSTREAMINGADDR6_FIELD_NUMBER = 11;
   public static final int GLOBALSTREAMINGADDR_FIELD_NUMBER = 5;
   public static final int GLOBALSTREAMINGPORT_FIELD_NUMBER = 6;
   public static final int INRESPONSETOREQNO_FIELD_NUMBER = 4;
   public static final int INRESPONSETO_FIELD_NUMBER = 3;
   /**
    * Volatile so the parser created in dynamicMethod under the class lock is seen fully built by
    * readers outside the lock.
    */
   private static volatile MessageParser PARSER;
   public static final int STREAMINGKIND_FIELD_NUMBER = 1;
   public static final int STREAMSOURCE_FIELD_NUMBER = 2;
   public static final int VIDEODETAILS_FIELD_NUMBER = 8;
   public static final int VIDEOFULLSEQNO_FIELD_NUMBER = 10;
   private AudioStreamInfo audioDetails_;
   private long audioFullSeqNo_;
   /**
    * Presence bits: 1 streamingKind, 2 streamSource, 4 inResponseTo, 8 inResponseToReqNo, 16
    * globalStreamingAddr, 32 globalStreamingAddr6, 64 globalStreamingPort, 128 audioDetails, 256
    * videoDetails, 512 audioFullSeqNo, 1024 videoFullSeqNo.
    */
   private int bitField0_;
   private String globalStreamingAddr6_;
   private String globalStreamingAddr_;
   private int globalStreamingPort_;
   private int inResponseToReqNo_;
   private PeerLinkInfo inResponseTo_;
   /**
    * Starts at 2. Operation 1 sets it to 1 for a non-null argument and to 0 for null, and
    * operation 0 returns it.
    */
   private byte memoizedIsInitialized;
   private PeerLinkInfo streamSource_;
   private int streamingKind_;
   private CameraStreamInfo videoDetails_;
   private long videoFullSeqNo_;

   static {
      StreamingDetails instance = new StreamingDetails();
      DEFAULT_INSTANCE = instance;
      GeneratedMessage2.registerDefaultInstance(StreamingDetails.class, instance);
   }

   public StreamingDetails() {
      this.memoizedIsInitialized = 2;
      // Both address strings start empty rather than null, so their getters return them without a
      // check.
      this.globalStreamingAddr_ = "";
      this.globalStreamingAddr6_ = "";
   }

   public static StreamingDetails getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static StreamingDetailsBuilder newBuilder() {
      return (StreamingDetailsBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessage2 argument) {
      // Operation indexes 0 to 6 are handled. Any other index reaches throw null, which throws a
      // NullPointerException.
      switch (ProtoUtil.methodIndex(method)) {
         case 0:
            return this.memoizedIsInitialized;
         case 1:
            this.memoizedIsInitialized = (byte)(argument == null ? 0 : 1);
            return null;
         case 2:
            // Field names and the MediaCodecType helper, in the order RawMessageInfo reads them.
            // The names must match the Java fields declared above.
            Object[] fields = new Object[]{"bitField0_", "streamingKind_", MediaCodecType.TYPE_17, "streamSource_", "inResponseTo_", "inResponseToReqNo_", "globalStreamingAddr_", "globalStreamingPort_", "audioDetails_", "videoDetails_", "audioFullSeqNo_", "videoFullSeqNo_", "globalStreamingAddr6_"};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fields);
         case 3:
            return new StreamingDetails();
         case 4:
            return new StreamingDetailsBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6: {
            MessageParser parser = PARSER;
            // Double-checked creation: PARSER is read again under the class lock, so racing
            // threads end up sharing one parser.
            if (parser == null) {
               MessageParser created;
               // Lazily create the shared parser under the class lock
               synchronized (StreamingDetails.class) {
                  created = PARSER;
                  if (created == null) {
                     created = new GeneratedParser(DEFAULT_INSTANCE);
                     PARSER = created;
                  }
               }
               return created;
            }
            return parser;
         }
         default:
            throw null;
      }
   }

   /**
    * An unset audioDetails_ yields AudioStreamInfo's default instance, so callers can read its
    * sub-fields without a null check. Use hasAudioDetails to tell a set value from an unset one.
    */
   public final AudioStreamInfo getAudioDetails() {
      AudioStreamInfo details = this.audioDetails_;
      if (details == null) {
         details = AudioStreamInfo.getDefaultInstance();
      }

      return details;
   }

   public final long getAudioFullSeqNo() {
      return this.audioFullSeqNo_;
   }

   public final String getGlobalStreamingAddr() {
      return this.globalStreamingAddr_;
   }

   public final String getGlobalStreamingAddr6() {
      return this.globalStreamingAddr6_;
   }

   public final int getGlobalStreamingPort() {
      return this.globalStreamingPort_;
   }

   /**
    * Falls back to PeerLinkInfo's default instance when unset; getStreamSource does the same.
    */
   public final PeerLinkInfo getInResponseTo() {
      PeerLinkInfo info = this.inResponseTo_;
      if (info == null) {
         info = PeerLinkInfo.getDefaultInstance();
      }

      return info;
   }

   public final int getInResponseToReqNo() {
      return this.inResponseToReqNo_;
   }

   public final PeerLinkInfo getStreamSource() {
      PeerLinkInfo info = this.streamSource_;
      if (info == null) {
         info = PeerLinkInfo.getDefaultInstance();
      }

      return info;
   }

   /**
    * A stored code with no StreamingMode constant is reported as NONE.
    */
   public final StreamingMode getStreamingKind() {
      StreamingMode kind = StreamingMode.fromCode(this.streamingKind_);
      StreamingMode result = kind;
      if (kind == null) {
         result = StreamingMode.NONE;
      }

      return result;
   }

   public final CameraStreamInfo getVideoDetails() {
      CameraStreamInfo details = this.videoDetails_;
      if (details == null) {
         details = CameraStreamInfo.getDefaultInstance();
      }

      return details;
   }

   public final long getVideoFullSeqNo() {
      return this.videoFullSeqNo_;
   }

   /**
    * Tests bit 128. The other has-methods follow the same pattern, each with its own bit from
    * bitField0_.
    */
   public final boolean hasAudioDetails() {
      boolean result;
      if ((this.bitField0_ & 128) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean hasAudioFullSeqNo() {
      boolean result;
      if ((this.bitField0_ & 512) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean hasGlobalStreamingAddr() {
      boolean result;
      if ((this.bitField0_ & 16) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean hasGlobalStreamingAddr6() {
      boolean result;
      if ((this.bitField0_ & 32) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean hasGlobalStreamingPort() {
      boolean result;
      if ((this.bitField0_ & 64) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean hasInResponseTo() {
      boolean result;
      if ((this.bitField0_ & 4) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean hasStreamSource() {
      boolean result;
      if ((this.bitField0_ & 2) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean hasVideoDetails() {
      boolean result;
      if ((this.bitField0_ & 256) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean hasVideoFullSeqNo() {
      boolean result;
      if ((this.bitField0_ & 1024) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * requireNonNull runs before any assignment, so a null argument throws and leaves both the
    * field and its presence bit unchanged. The two address setters and setVideoDetails behave the
    * same way.
    */
   public final void setAudioDetails(AudioStreamInfo value) {
      Objects.requireNonNull(value);
      this.audioDetails_ = value;
      this.bitField0_ |= 128;
   }

   /**
    * The long is stored as given, so hasAudioFullSeqNo is what tells a deliberately set 0 from an
    * unset field.
    */
   public final void setAudioFullSeqNo(long value) {
      this.bitField0_ |= 512;
      this.audioFullSeqNo_ = value;
   }

   public final void setGlobalStreamingAddr(String value) {
      Objects.requireNonNull(value);
      this.bitField0_ |= 16;
      this.globalStreamingAddr_ = value;
   }

   public final void setGlobalStreamingAddr6(String value) {
      Objects.requireNonNull(value);
      this.bitField0_ |= 32;
      this.globalStreamingAddr6_ = value;
   }

   /**
    * Setting port 0 still sets bit 64, so hasGlobalStreamingPort then returns true.
    */
   public final void setGlobalStreamingPort(int value) {
      this.bitField0_ |= 64;
      this.globalStreamingPort_ = value;
   }

   public final void setInResponseTo(PeerLinkInfo value) {
      this.inResponseTo_ = value;
      this.bitField0_ |= 4;
   }

   public final void setInResponseToReqNo(int value) {
      this.bitField0_ |= 8;
      this.inResponseToReqNo_ = value;
   }

   public final void setStreamSource(PeerLinkInfo value) {
      this.streamSource_ = value;
      this.bitField0_ |= 2;
   }

   /**
    * Stores only the enum's code; getStreamingKind converts it back.
    */
   public final void setStreamingKind(StreamingMode value) {
      this.streamingKind_ = value.code;
      this.bitField0_ |= 1;
   }

   public final void setVideoDetails(CameraStreamInfo value) {
      Objects.requireNonNull(value);
      this.videoDetails_ = value;
      this.bitField0_ |= 256;
   }

   public final void setVideoFullSeqNo(long value) {
      this.bitField0_ |= 1024;
      this.videoFullSeqNo_ = value;
   }
}
