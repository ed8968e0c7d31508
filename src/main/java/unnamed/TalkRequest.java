/*
 * Generated message for a talk request carrying a request id, start and talk flags, audio details
 * and an audio sequence number. Each setter records presence in bitField0_: 1 request id, 2 start,
 * 4 talk, 8 audio details, 16 sequence number. Only the last two have has-methods. dynamicMethod
 * serves the runtime by index, with one shared parser created on first request.
 */
package unnamed;

import java.util.Objects;

public final class TalkRequest extends GeneratedMessage2 implements MessageAccessor {
	public static final int AUDIODETAILS_FIELD_NUMBER = 4;
	public static final int AUDIOFULLSEQNO_FIELD_NUMBER = 5;
	/**
	 * Volatile so the unlocked read in the parser branch sees a fully built parser.
	 */
	private static volatile MessageParser PARSER;
	public static final int REQUESTID_FIELD_NUMBER = 1;
	public static final int START_FIELD_NUMBER = 2;
	public static final int TALK_FIELD_NUMBER = 3;
	/**
	 * Created before the static block so registration has an instance to register.
	 */
	private static final TalkRequest DEFAULT_INSTANCE = new TalkRequest();
	private AudioStreamInfo audioDetails_;
	private long audioFullSeqNo_;
	private int bitField0_;
	private int requestId_;
	private boolean start_;
	private boolean talk_;
	/**
	 * Starts at 2, which differs from the 0 and 1 that index 1 stores.
	 */
	private byte memoizedIsInitialized = 2;

	static {
		GeneratedMessage2.registerDefaultInstance(TalkRequest.class, DEFAULT_INSTANCE);
	}

	public static TalkRequest getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static TalkRequestBuilder newBuilder() {
		return (TalkRequestBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	public final void setRequestId(int requestId) {
		// The presence bit is set even when the value equals the default.
		this.bitField0_ |= 1;
		this.requestId_ = requestId;
	}

	public final void setStart(boolean start) {
		this.bitField0_ |= 2;
		this.start_ = start;
	}

	public final void setTalk(boolean talk) {
		this.bitField0_ |= 4;
		this.talk_ = talk;
	}

	@Override
	public final Object dynamicMethod(int methodId, GeneratedMessage2 other) {
		switch (ProtoUtil.methodIndex(methodId)) {
			case 0: {
				return this.memoizedIsInitialized;
			}
			case 1: {
				// A non-null argument stores 1 and null stores 0.
				byte initialized = (byte) (other == null ? 0 : 1);
				this.memoizedIsInitialized = initialized;
				return null;
			}
			case 2: {
				// Order matters: bitField0_ first, then entries in field-number order 1 to 5.
				Object[] objectArray = new Object[]{"bitField0_", "requestId_", "start_", "talk_", "audioDetails_", "audioFullSeqNo_"};
				return new SchemaInfo(DEFAULT_INSTANCE, "", objectArray);
			}
			case 3: {
				return new TalkRequest();
			}
			case 4: {
				return new TalkRequestBuilder(DEFAULT_INSTANCE);
			}
			case 5: {
				return DEFAULT_INSTANCE;
			}
			case 6: {
				MessageParser messageParser = PARSER;
				// Fast path without the lock once the parser exists.
				if (messageParser != null) return messageParser;
				MessageParser parser;
				synchronized (TalkRequest.class) {
					// Checked again under the lock so only one parser is ever stored.
					parser = PARSER;
					if (parser == null) {
						parser = new GeneratedParser(DEFAULT_INSTANCE);
						PARSER = parser;
					}
				}
				return parser;
			}
		}
		// Any other index raises NullPointerException.
		throw null;
	}

	public final AudioStreamInfo getAudioDetails() {
		AudioStreamInfo audioDetails = this.audioDetails_;
		if (audioDetails != null) return audioDetails;
		// Unset details yield the shared default instance, so callers never get null.
		return AudioStreamInfo.getDefaultInstance();
	}

	public final long getAudioFullSeqNo() {
		return this.audioFullSeqNo_;
	}

	public final int getRequestId() {
		return this.requestId_;
	}

	public final boolean getStart() {
		return this.start_;
	}

	public final boolean getTalk() {
		return this.talk_;
	}

	public final boolean hasAudioDetails() {
		// E.g. bitField0_ 0x18 makes this and hasAudioFullSeqNo both true.
		if ((this.bitField0_ & 8) != 0) return true;
		return false;
	}

	public final boolean hasAudioFullSeqNo() {
		if ((this.bitField0_ & 0x10) != 0) return true;
		return false;
	}

	public final void setAudioDetails(AudioStreamInfo audioDetails) {
		// Null is rejected before any field or bit changes.
		Objects.requireNonNull(audioDetails);
		this.audioDetails_ = audioDetails;
		this.bitField0_ |= 8;
	}

	public final void setAudioFullSeqNo(long audioFullSeqNo) {
		// 0x10 is 16, the fifth presence bit.
		this.bitField0_ |= 0x10;
		this.audioFullSeqNo_ = audioFullSeqNo;
	}
}
