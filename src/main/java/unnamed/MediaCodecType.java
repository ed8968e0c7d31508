/*
 * Defines twenty constants with ids 0 to 19 that act as validators. hasValue(n) reports whether n
 * is a known number for the enum chosen by the id. Ids 1 to 6, 9, 11, 12 and 14 to 18 call that
 * enum's lookup and test the result for null. Ids 0, 7, 8, 10 and 13, and the fallback used by 19,
 * list the accepted numbers directly.
 */
package unnamed;

public final class MediaCodecType {
	/**
	 * Picks the branch in hasValue; any id outside 0 to 18 uses the stream-format fallback.
	 */
	public final byte id;
	public static final MediaCodecType TYPE_0;
	public static final MediaCodecType TYPE_1;
	public static final MediaCodecType TYPE_2;
	public static final MediaCodecType TYPE_3;
	public static final MediaCodecType TYPE_4;
	public static final MediaCodecType TYPE_5;
	public static final MediaCodecType TYPE_6;
	public static final MediaCodecType TYPE_7;
	public static final MediaCodecType TYPE_8;
	public static final MediaCodecType TYPE_9;
	public static final MediaCodecType TYPE_10;
	public static final MediaCodecType TYPE_11;
	public static final MediaCodecType TYPE_12;
	public static final MediaCodecType TYPE_13;
	public static final MediaCodecType TYPE_14;
	public static final MediaCodecType TYPE_15;
	public static final MediaCodecType TYPE_16;
	public static final MediaCodecType TYPE_17;
	public static final MediaCodecType TYPE_18;
	public static final MediaCodecType TYPE_19;

	static {
		TYPE_0 = new MediaCodecType((byte)0);
		TYPE_1 = new MediaCodecType((byte)1);
		TYPE_2 = new MediaCodecType((byte)2);
		TYPE_3 = new MediaCodecType((byte)3);
		TYPE_4 = new MediaCodecType((byte)4);
		TYPE_5 = new MediaCodecType((byte)5);
		TYPE_6 = new MediaCodecType((byte)6);
		TYPE_7 = new MediaCodecType((byte)7);
		TYPE_8 = new MediaCodecType((byte)8);
		TYPE_9 = new MediaCodecType((byte)9);
		TYPE_10 = new MediaCodecType((byte)10);
		TYPE_11 = new MediaCodecType((byte)11);
		TYPE_12 = new MediaCodecType((byte)12);
		TYPE_13 = new MediaCodecType((byte)13);
		TYPE_14 = new MediaCodecType((byte)14);
		TYPE_15 = new MediaCodecType((byte)15);
		TYPE_16 = new MediaCodecType((byte)16);
		TYPE_17 = new MediaCodecType((byte)17);
		TYPE_18 = new MediaCodecType((byte)18);
		TYPE_19 = new MediaCodecType((byte)19);
	}

	/**
	 * The constructor is public, so other ids can be made; any of them outside 0 to 18 behaves
	 * like id 19.
	 */
	public MediaCodecType(byte id) {
		this.id = id;
	}

	/**
	 * Each branch only tests its looked-up constant against null, so the result says whether a
	 * mapping exists and the constant itself is discarded.
	 */
	public final boolean hasValue(int n) {
		byte id = this.id;
		// Shared by the branches that list numbers directly; an unmatched n leaves it null, which
		// gives false.
		Enum value = null;
		switch (id) {
			case 0: {
				// E.g. n 0 or 1 gives true and n 2 gives false.
				if (n == 0) {
					value = AudioCodecType.RAW_OPUS;
				} else if (n == 1) {
					value = AudioCodecType.RAW_AAC;
				}
				if (value != null) {
					return true;
				}
				return false;
			}
			case 1: {
				// True exactly when the lookup returns a non-null constant for n.
				MessageType messageType = MessageType.fromNumber(n);
				if (messageType != null) {
					return true;
				}
				return false;
			}
			case 2: {
				SignalType signalType = SignalType.forNumber(n);
				if (signalType != null) {
					return true;
				}
				return false;
			}
			case 3: {
				BindingMessageType bindingMessageType = BindingMessageType.forNumber(n);
				if (bindingMessageType != null) {
					return true;
				}
				return false;
			}
			case 4: {
				ConnectionType valueType = ConnectionType.forNumber(n);
				if (valueType != null) {
					return true;
				}
				return false;
			}
			case 5: {
				ControlType controlType = ControlType.forNumber(n);
				if (controlType != null) {
					return true;
				}
				return false;
			}
			case 6: {
				PeerEvent peerEvent = PeerEvent.fromCode(n);
				if (peerEvent != null) {
					return true;
				}
				return false;
			}
			case 7: {
				// Accepts 0, 1 and 2; e.g. 3 gives false.
				if (n == 0) {
					value = PriorityLevel.LOW;
				} else if (n == 1) {
					value = PriorityLevel.MEDIUM;
				} else if (n == 2) {
					value = PriorityLevel.HIGH;
				}
				if (value != null) {
					return true;
				}
				return false;
			}
			case 8: {
				AeadCipher aeadCipher = null;
				// Only 1 is accepted, so 0 gives false here.
				if (n == 1) {
					aeadCipher = AeadCipher.CHACHA20;
				}
				if (aeadCipher != null) {
					return true;
				}
				return false;
			}
			case 9: {
				RegistrationType registrationType = RegistrationType.forNumber(n);
				if (registrationType != null) {
					return true;
				}
				return false;
			}
			case 10: {
				// Accepts 0 and 1.
				if (n == 0) {
					value = ErrorReason.OTHER;
				} else if (n == 1) {
					value = ErrorReason.LS_CANT_CONNECT_TO_LS;
				}
				if (value != null) {
					return true;
				}
				return false;
			}
			case 11: {
				PeerType peerType = PeerType.forNumber(n);
				if (peerType != null) {
					return true;
				}
				return false;
			}
			case 12: {
				PurchaseStatus qualityLevel = PurchaseStatus.forNumber(n);
				if (qualityLevel != null) {
					return true;
				}
				return false;
			}
			case 13: {
				ConnectRejectReason rejectReason = null;
				// Only 0 is accepted.
				if (n == 0) {
					rejectReason = ConnectRejectReason.ANOTHER_SERVER_PEER_ALREADY_CONNECTED;
				}
				if (rejectReason != null) {
					return true;
				}
				return false;
			}
			case 14: {
				MessageType2 messageType2 = MessageType2.forNumber(n);
				if (messageType2 != null) {
					return true;
				}
				return false;
			}
			case 15: {
				DeviceState deviceState = DeviceState.forNumber(n);
				if (deviceState != null) {
					return true;
				}
				return false;
			}
			case 16: {
				StreamState streamState = StreamState.forNumber(n);
				if (streamState != null) {
					return true;
				}
				return false;
			}
			case 17: {
				// Uses fromCode rather than forNumber, but the same null test.
				StreamingMode sessionEvent = StreamingMode.fromCode(n);
				if (sessionEvent != null) {
					return true;
				}
				return false;
			}
			case 18: {
				UiThread deviceEvent = UiThread.forNumber(n);
				if (deviceEvent != null) {
					return true;
				}
				return false;
			}
		}
		// Reached for id 19 and any id not matched above; accepts 0 and 1.
		if (n == 0) {
			value = StreamFormat.MPEG2_TS;
		} else if (n == 1) {
			value = StreamFormat.RAW_H264;
		}
		if (value != null) {
			return true;
		}
		return false;
	}
}
