/*
 * Generated message describing a server: host names, ports, stamps, alias, key and DH public key.
 * dynamicMethod serves the message runtime by index: it reads or sets the initialized flag, gives
 * schema info, a new instance, a builder or the default instance, and creates one shared parser on
 * first request.
 */
package unnamed;

public final class ServerInfo3 extends GeneratedMessage2 implements MessageAccessor {

	public static final int BALANCERSYNCSTAMP_FIELD_NUMBER = 5;
	public static final int HOSTNAME6_FIELD_NUMBER = 7;
	public static final int HOSTNAME_FIELD_NUMBER = 1;
	public static final int MGMTPORT_FIELD_NUMBER = 4;
	/**
	 * Volatile so the unlocked read in the parser branch sees a fully built parser.
	 */
	private static volatile MessageParser PARSER;
	public static final int SERVERALIAS_FIELD_NUMBER = 6;
	public static final int SERVERDHPUBLICKEY_FIELD_NUMBER = 9;
	public static final int SERVERKEY_FIELD_NUMBER = 8;
	public static final int SERVERVALIDITYSTAMP_FIELD_NUMBER = 2;
	public static final int STATUSPORT_FIELD_NUMBER = 3;
	/**
	 * Created before the static block so registration has an instance to register.
	 */
	private static final ServerInfo3 DEFAULT_INSTANCE = new ServerInfo3();
	private long balancerSyncStamp_;
	private int bitField0_;
	private int mgmtPort_;
	private long serverKey_;
	private long serverValidityStamp_;
	private int statusPort_;
	/**
	 * Starts at 2, which differs from the 0 and 1 that index 1 stores.
	 */
	private byte memoizedIsInitialized = 2;
	private String hostName_ = "";
	private String hostName6_ = "";
	private String serverAlias_ = "";
	private ImmutableBytes serverDhPublicKey_ = ImmutableBytes.EMPTY;

	static {
		GeneratedMessage2.registerDefaultInstance(ServerInfo3.class, DEFAULT_INSTANCE);
	}

	public static ServerInfo3Builder newBuilder() {
		return (ServerInfo3Builder) ServerInfo3.DEFAULT_INSTANCE.createBuilder();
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
				// Order matters: bitField0_ first, then entries in field-number order 1 to 9.
				Object[] objectArray = new Object[] { "bitField0_", "hostName_", "serverValidityStamp_", "statusPort_", "", "balancerSyncStamp_", "serverAlias_", "hostName6_", "serverKey_", "serverDhPublicKey_" };
				return new SchemaInfo(DEFAULT_INSTANCE, "", objectArray);
			}
			case 3: {
				return new ServerInfo3();
			}
			case 4: {
				return new ServerInfo3Builder(DEFAULT_INSTANCE);
			}
			case 5: {
				return DEFAULT_INSTANCE;
			}
			case 6: {
				// Fast path without the lock once the parser exists.
				MessageParser messageParser = PARSER;
				if (messageParser != null) return messageParser;
				MessageParser parser;
				synchronized (ServerInfo3.class) {
					// Checked again under the lock so two threads cannot both create a parser.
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
}
