package unnamed;

import com.dortavan.common.Validate;

/**
 * serializer for the protobuf {@link DeviceInfo} message format.
 */
public final class ProtoSerializer implements FrameCodec, SchemaProvider, ScrollFeedbackListener, ReadableSerializer {

	public static ProtoSerializer current;

	public static final ProtoSerializer INSTANCE = new ProtoSerializer();

	/*unknown fields*/

	public static UnknownFieldSet getUnknownFields(Object message) {
		// The shared EMPTY set is swapped for a new instance before anyone adds to it.
		GeneratedMessage2 m = (GeneratedMessage2) message;
		UnknownFieldSet unknownFields = m.unknownFields;
		if (unknownFields==UnknownFieldSet.EMPTY) {
			unknownFields = UnknownFieldSet.newMutableInstance();
			m.unknownFields = unknownFields;
		}
		return unknownFields;
	}

	public static boolean parseField(final int recursionDepth, //level of nested groups
			final CodedInputReader input,//the source data to parse
			final Object unknownFields //collection to place the result at
	) {
		try {
			co inp = input.input;
			int tag = input.tag;
			// The low 3 bits are the wire type and the rest the field number: tag 26 is field 3,
			// wire type 2.
			int fieldNumber = (tag >>> 3);
			int wireType = (tag & 7);
			switch (wireType) {
				case 0: //varint
					input.expectWireType(0);
					((UnknownFieldSet)unknownFields).addField(
							fieldNumber << 3,
							inp.m()
					);
					return true;
				case 1: //fixed 64 bit
					input.expectWireType(1);
					((UnknownFieldSet)unknownFields).addField(
							fieldNumber << 3 | 1,
							inp.i()
					);
					return true;
				case 2: //length delimited
					ByteSequence value = input.readBytes();
					((UnknownFieldSet)unknownFields).addField(
							fieldNumber << 3 | 2,
							value
					);
					return true;
				case 3: //start group
					UnknownFieldSet fields = UnknownFieldSet.newMutableInstance();
					int endgroup = fieldNumber << 3 | 4;
					// Nested groups are limited to 100 levels.
					if (recursionDepth+1>=100)
						throw new DecodeException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
					while (true) {
						if (input.bytesUntilLimit()==Integer.MAX_VALUE
						||  !parseField(recursionDepth+1, input, fields)) {
							// A group ends on an end-group tag; it must be fieldNumber << 3 | 4
							// for the group being read.
							if (endgroup!=input.tag)
								throw new DecodeException("Protocol message end-group tag did not match expected tag.");
							break;
						}
					}
					if (fields.isMutable) fields.isMutable = false;
					((UnknownFieldSet)unknownFields).addField(
							fieldNumber << 3 | 3,
							fields
					);
					return true;
				case 4: //end group
					// At the top level an end-group tag has no open group to close; nested,
					// returning false ends the caller's loop.
					if (recursionDepth==0)
						throw new DecodeException("Protocol message end-group tag did not match expected tag.");
					return false;
				case 5: //fixed 32 bit
					input.expectWireType(5);
					((UnknownFieldSet)unknownFields).addField(
							5 | fieldNumber << 3,
							inp.h()
					);
					return true;
				default:
					throw DecodeException.invalidWireType();
			}
		} catch (Throwable thrown) {
			// Rethrown unchecked, so a DecodeException escapes without being declared.
			throw sneakyThrow(thrown);
		}
	}//parseField

	/*SPI*/

	@Override
	public final AddressHolder decode(final byte[] source, final int offset, final int length) {
		Logger2 logger = PacketUtils.LOG;
		byte[] data;
		// The source is used as is when its length matches, which assumes offset is 0; otherwise
		// the range is copied.
		if (source.length==length)
			data = source;
		else {
			data = new byte[length];
			int limit = length + offset;
			for (int i=offset, d=0; i<limit; ++i, ++d)
				data[d] = source[i];
		}
		logger.debug("data to deserialize = ".concat(PacketUtils.toHexString(data)));
		try {
			DeviceInfo device = DeviceInfo.parseFrom(data);
			return PacketUtils.createPacket(device, 0, null);
		} catch (DecodeException e) {
			logger.warning("invalid protobuf message received");
		}
		// Returns null for a message that does not parse.
		return null;
	}

	@Override
	public final byte[] encode(final AddressHolder source) {
		Result packet = (Result)source;

		String name = (String) packet.deviceName;
		String uuid = (String) packet.deviceUuid;
		byte[] groupHash = packet.groupHash;
		int listenPort = packet.joinGroupRequestListenPort;
		String grpName = packet.groupIdSuffix;
		int upgradePath = packet.encryptionVersion;

		//the builder is cached and reused
		AppServices services = AppServices.getInstance();
		// One builder is shared across calls, so calls must not overlap.
		EncryptionStateBuilder builder = services.deviceInfoBuilder;
		if (builder == null) {
			builder = DeviceInfo.newBuilder();
			services.deviceInfoBuilder = builder;
		}
		builder.clear();
		// The device name is required; uuid is set without a check.
		Validate.notNull(name);
		builder.ensureMutable();
		((DeviceInfo) builder.message).setDeviceName(name);
		builder.ensureMutable();
		((DeviceInfo) builder.message).setDeviceUuid(uuid);
		if (grpName != null) {
			builder.ensureMutable();
			((DeviceInfo) builder.message).setGroupIdSuffix(grpName);
		}
		if (groupHash != null) {
			ByteSequence hash = ByteSequences.copyOf(groupHash, 0, groupHash.length);
			builder.ensureMutable();
			((DeviceInfo) builder.message).setGroupHash(hash);
		}
		// A listenPort of -1 leaves the port unset.
		if (listenPort != -1) {
			builder.ensureMutable();
			((DeviceInfo) builder.message).setJoinGroupRequestListenPort(listenPort);
		}
		builder.ensureMutable();
		((DeviceInfo) builder.message).setProtocolVersion();
		builder.ensureMutable();
		((DeviceInfo) builder.message).setSupportedEncryptionVersion(upgradePath);
		return ((DeviceInfo) builder.build()).toByteArray();
	}

	@Override
	public final ResourceRegistry createSchema(final Class createFor) {
		return new SchemaImpl();
	}

	/**
	 * Scroll callbacks are ignored.
	 */
	@Override//ScrollFeedbackListener
	public final void onScrollProgress(
			final int position,
			final int direction,
			final int percent,
			final int offset) {}

	@Override//ScrollFeedbackListener
	public final void onScrollLimit(
			final int position,
			final int direction,
			final int percent,
			final boolean signum) {}

	/** rethrows any throwable without declaring it */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
