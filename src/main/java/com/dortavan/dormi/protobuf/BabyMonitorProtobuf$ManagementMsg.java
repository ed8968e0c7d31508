package com.dortavan.dormi.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

import protocol.ManagementMsgType;
import protocol.ManagementMsgTypeVerifier;
import protocol.PeerType;
import protocol.PeerTypeVerifier;

public final class BabyMonitorProtobuf$ManagementMsg extends
		    GeneratedMessageLite<com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg, ManagementMsgBuilder> implements
		MessageLiteOrBuilder {
	public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static Parser parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}

	public static ManagementMsgBuilder newBuilder() {
		return (ManagementMsgBuilder) DEFAULT_INSTANCE.createBuilder();
	}
	public static ManagementMsgBuilder newBuilder(com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg prototype) {
		return (ManagementMsgBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}
	public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg parseFrom(byte[] data, ExtensionRegistryLite options)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, options);
	}
	public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}
	public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg parseFrom(ByteString data, ExtensionRegistryLite options)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, options);
	}
	public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg parseFrom(ByteBuffer data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}
	public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg parseFrom(ByteBuffer data, ExtensionRegistryLite options)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, options);
	}
	public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg parseFrom(InputStream stream)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
	}
	public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg parseFrom(InputStream stream, ExtensionRegistryLite options)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, options);
	}
	public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg parseFrom(CodedInputStream reader)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, reader);
	}
	public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg parseFrom(CodedInputStream reader, ExtensionRegistryLite options)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, reader, options);
	}

	public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg parseDelimitedFrom(InputStream stream)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
	}
	public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg parseDelimitedFrom(InputStream stream, ExtensionRegistryLite options)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, options);
	}

	@Override
	public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
		// cases are the ordinals of MethodToInvoke
		switch (method.ordinal()) {
			case 2: { // build message info
				Object[] objects = new Object[] {
					"bitField0_",
					"version_",
					"type_",
					ManagementMsgTypeVerifier.INSTANCE,
					"registrationRequest_",
					"registrationDone_",
					"registrationFailed_",
				};
				String info =
					"\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0004\u0001\u150b\u0000\u0002"
							+ "\u1d0c\u0001\u0003\u1409\u0002\u0004\u1009\u0003\u0005\u1409\u0004";
				return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case 5: { // default instance
				return DEFAULT_INSTANCE;
			}
			case 6: { // parser
				Parser p = PARSER;
				if (p == null) {
					synchronized (com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.class) {
						p = PARSER;
						if (p == null) {
							p = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
							PARSER = p;
						}
					}
				}
				return p;
			}
			case 0: { // get memoized isInitialized
				return this.memoizedIsInitialized;
			}
			case 1: { // set memoized isInitialized
				this.memoizedIsInitialized = (byte) ((arg0 ==
						null) ? 0 : 1);
				return null;
			}
			case 3: { // new instance
				return new com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg();
			}
			case 4: { // new builder
				return new ManagementMsgBuilder(DEFAULT_INSTANCE);
			}
		}
		throw new UnsupportedOperationException();
	}

	/**
	 * Nested message listing error code (see: ErrorCode enum) and an optional message.
	 */
	public final static class RegistrationFailed extends
			GeneratedMessageLite<com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed, RegistrationFailedBuilder> implements
			MessageLiteOrBuilder {
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static Parser parser() { return DEFAULT_INSTANCE.getParserForType(); }

		public static RegistrationFailedBuilder newBuilder() { return (RegistrationFailedBuilder) DEFAULT_INSTANCE.createBuilder(); }
		public static RegistrationFailedBuilder newBuilder(com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed prototype) {
			return (RegistrationFailedBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
		}

		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed parseFrom(byte[] data, ExtensionRegistryLite options)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, options);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed parseFrom(ByteString data, ExtensionRegistryLite options)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, options);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed parseFrom(ByteBuffer data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed parseFrom(ByteBuffer data, ExtensionRegistryLite options)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, options);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed parseFrom(InputStream stream)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed parseFrom(InputStream stream, ExtensionRegistryLite options)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, options);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed parseFrom(CodedInputStream reader)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, reader);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed parseFrom(CodedInputStream reader, ExtensionRegistryLite options)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, reader, options);
		}

		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed parseDelimitedFrom(InputStream stream)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed parseDelimitedFrom(InputStream stream, ExtensionRegistryLite options)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, options);
		}

		@Override
		public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
			// cases are the ordinals of MethodToInvoke
			switch (method.ordinal()) {
				case 2: { // build message info
					Object[] objects = new Object[] {
						"bitField0_",
						"errorCode_",
						ErrorCodeVerifier.INSTANCE,
						"errorMessage_",
					};

					String info =
						"\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u1d0c\u0000\u0002"
								+ "\u1508\u0001";
					return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
				}
				case 5: { // default instance
					return DEFAULT_INSTANCE;
				}
				case 6: { // parser
					Parser p = PARSER;
					if (p == null) {
						synchronized (com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed.class) {
							p = PARSER;
							if (p == null) {
								p = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
								PARSER = p;
							}
						}
					}
					return p;
				}
				case 0: { // get memoized isInitialized
					return this.memoizedIsInitialized;
				}
				case 1: { // set memoized isInitialized
					this.memoizedIsInitialized = (byte) ((arg0 ==
							null) ? 0 : 1);
					return null;
				}
				case 3: { // new instance
					return new com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed();
				}
				case 4: { // new builder
					return new RegistrationFailedBuilder(DEFAULT_INSTANCE);
				}
			}
			throw new UnsupportedOperationException();
		}

		public ErrorCode getErrorCode() {
			ErrorCode res = null;
			switch(this.errorCode_) {
				case 0:
					res =  ErrorCode.OTHER;
					break;
				case 1:
					res =  ErrorCode.LS_CANT_CONNECT_TO_LS;
					break;

			}
			return res != null ? res : ErrorCode.OTHER;
		}

		public boolean hasErrorCode() {
			return (bitField0_ & 0x00000001) != 0;
		}

		public String getErrorMessage() { return this.errorMessage_;}
		public ByteString getErrorMessageBytes() {
			return ByteString.copyFromUtf8(errorMessage_);
		}

		public boolean hasErrorMessage() {
			return (bitField0_ & 0x00000002) != 0;
		}
		private RegistrationFailed() {
			this.memoizedIsInitialized = 2;
			this.errorCode_ = 0;
			this.errorMessage_ = "";
		}

		private static final com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed DEFAULT_INSTANCE =
				new com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed();

		static {
			GeneratedMessageLite.registerDefaultInstance(com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed.class, DEFAULT_INSTANCE);
		}
		private static volatile Parser PARSER;

		public final static int ERRORCODE_FIELD_NUMBER = 1;

		final void setErrorCode(ErrorCode value) {
			this.errorCode_ = value.number;
			bitField0_ |= 0x00000001;
		}

		private void clearErrorCode() {
			bitField0_ = (bitField0_ & ~0x00000001);
			this.errorCode_ = 0;
		}

		final void setErrorMessage(String value) {
			value.getClass();
			bitField0_ |= 0x00000002;
			this.errorMessage_ = value;
		}

		private void setErrorMessageBytes(ByteString value) {
			this.errorMessage_ = value.toStringUtf8();

			bitField0_ |= 0x00000002;
		}

		private void clearErrorMessage() {

			bitField0_ = (bitField0_ & ~0x00000002);
			this.errorMessage_ = getDefaultInstance().getErrorMessage();
		}

		public final static int ERRORMESSAGE_FIELD_NUMBER = 2;

		private byte memoizedIsInitialized;
		private int bitField0_;
		private int errorCode_;
		private String errorMessage_;
	}
	/**
	 * Nested message containing the server, control and data port numbers.
	 */
	public final static class RegistrationDone extends
			GeneratedMessageLite<com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone, RegistrationDoneBuilder> implements
			MessageLiteOrBuilder {
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static Parser parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}

		public static RegistrationDoneBuilder newBuilder() {
			return (RegistrationDoneBuilder) DEFAULT_INSTANCE.createBuilder();
		}
		public static RegistrationDoneBuilder newBuilder(com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone prototype) {
			return (RegistrationDoneBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
		}

		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone parseFrom(byte[] data, ExtensionRegistryLite options)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, options);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone parseFrom(ByteString data, ExtensionRegistryLite options)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, options);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone parseFrom(ByteBuffer data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone parseFrom(ByteBuffer data, ExtensionRegistryLite options)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, options);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone parseFrom(InputStream stream)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone parseFrom(InputStream stream, ExtensionRegistryLite options)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, options);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone parseFrom(CodedInputStream reader)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, reader);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone parseFrom(CodedInputStream reader, ExtensionRegistryLite options)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, reader, options);
		}

		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone parseDelimitedFrom(InputStream stream)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone parseDelimitedFrom(InputStream stream, ExtensionRegistryLite options)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, options);
		}

		@Override
		public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
			// cases are the ordinals of MethodToInvoke
			switch (method.ordinal()) {
				case 2: { // build message info
					Object[] objects = new Object[] {
						"bitField0_",
						"serverPort_",
						"controlPort_",
						"dataPort_",
					};
					String info =
						"\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u100b\u0000\u0002"
								+ "\u100b\u0001\u0003\u100b\u0002";
					return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
				}
				case 5: { // default instance
					return DEFAULT_INSTANCE;
				}
				case 6: { // parser
					Parser p = PARSER;
					if (p == null) {
						synchronized (com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone.class) {
							p = PARSER;
							if (p == null) {
								p = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
								PARSER = p;
							}
						}
					}
					return p;
				}
				case 0: { // get memoized isInitialized
					return (byte) 1;
				}
				case 1: { // set memoized isInitialized
					return null;
				}
				case 3: { // new instance
					return new com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone();
				}
				case 4: { // new builder
					return new RegistrationDoneBuilder(DEFAULT_INSTANCE);
				}
			}
			throw new UnsupportedOperationException();
		}

		public boolean hasControlPort() {
			return (bitField0_ & 0x00000002) != 0;
		}

		public int getControlPort() {
			return controlPort_;
		}

		public boolean hasDataPort() {
			return (bitField0_ & 0x00000004) != 0;
		}

		public int getDataPort() {
			return dataPort_;
		}

		public boolean hasServerPort() {
			return (bitField0_ & 0x00000001) != 0;
		}

		public int getServerPort() {
			return this.serverPort_;
		}

		private RegistrationDone() {
		}

		private static final com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone DEFAULT_INSTANCE =
				new com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone();

		static {
			GeneratedMessageLite.registerDefaultInstance(com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone.class, DEFAULT_INSTANCE);
		}
		private static volatile Parser PARSER;

		public final static int CONTROLPORT_FIELD_NUMBER = 2;

		final void setControlPort(int value) {
			bitField0_ |= 0x00000002;
			this.controlPort_ = value;
		}

		private void clearControlPort() {

			bitField0_ = (bitField0_ & ~0x00000002);
			this.controlPort_ = 0;
		}

		public final static int DATAPORT_FIELD_NUMBER = 3;

		final void setDataPort(int value) {
			bitField0_ |= 0x00000004;
			this.dataPort_ = value;
		}

		private void clearDataPort() {

			bitField0_ = (bitField0_ & ~0x00000004);
			this.dataPort_ = 0;
		}

		public final static int SERVERPORT_FIELD_NUMBER = 1;

		final void setServerPort(int value) {
			bitField0_ |= 0x00000001;
			this.serverPort_ = value;
		}

		private void clearServerPort() {

			bitField0_ = (bitField0_ & ~0x00000001);
			this.serverPort_ = 0;
		}

		private int bitField0_;
		private int controlPort_;
		private int dataPort_;
		private int serverPort_;
	}
	/**
	 * Registration request describing the group (by its id hash) and the registering peer.
	 */
	public final static class RegistrationRequest extends
			GeneratedMessageLite<com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest, RegistrationRequestBuilder> implements
			MessageLiteOrBuilder {
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static Parser parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}

		public static RegistrationRequestBuilder newBuilder() {
			return (RegistrationRequestBuilder) DEFAULT_INSTANCE.createBuilder();
		}
		public static RegistrationRequestBuilder newBuilder(com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest prototype) {
			return (RegistrationRequestBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
		}

		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest parseFrom(byte[] data, ExtensionRegistryLite options)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, options);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest parseFrom(ByteString data, ExtensionRegistryLite options)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, options);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest parseFrom(ByteBuffer data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest parseFrom(ByteBuffer data, ExtensionRegistryLite options)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, options);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest parseFrom(InputStream stream)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest parseFrom(InputStream stream, ExtensionRegistryLite options)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, options);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest parseFrom(CodedInputStream reader)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, reader);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest parseFrom(CodedInputStream reader, ExtensionRegistryLite options)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, reader, options);
		}

		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest parseDelimitedFrom(InputStream stream)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
		}
		public static com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest parseDelimitedFrom(InputStream stream, ExtensionRegistryLite options)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, options);
		}

		@Override
		public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
			// cases are the ordinals of MethodToInvoke
			switch (method.ordinal()) {
				case 2: { // build message info
					Object[] objects = new Object[] {
						"bitField0_",
						"groupIdHashM_",
						"groupIdHashL_",
						"peerType_",
						PeerTypeVerifier.INSTANCE,
						"balancerSyncStamp_",
						"appVersionCode_",
					};
					String info =
						"\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0004\u0001\u150e\u0000\u0002"
								+ "\u150e\u0001\u0003\u1d0c\u0002\u0004\u1503\u0003\u0005\u100b\u0004";
					return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
				}
				case 5: { // default instance
					return DEFAULT_INSTANCE;
				}
				case 6: { // parser
					Parser p = PARSER;
					if (p == null) {
						synchronized (com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest.class) {
							p = PARSER;
							if (p == null) {
								p = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
								PARSER = p;
							}
						}
					}
					return p;
				}
				case 0: { // get memoized isInitialized
					return this.memoizedIsInitialized;
				}
				case 1: { // set memoized isInitialized
					this.memoizedIsInitialized = (byte) ((arg0 ==
							null) ? 0 : 1);
					return null;
				}
				case 3: { // new instance
					return new com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest();
				}
				case 4: { // new builder
					return new RegistrationRequestBuilder(DEFAULT_INSTANCE);
				}
			}
			throw new UnsupportedOperationException();
		}

		public boolean hasGroupIdHashM() {
			return (bitField0_ & 0x00000001) != 0;
		}

		public long getGroupIdHashM() {
			return this.groupIdHashM_;
		}

		public boolean hasGroupIdHashL() {
			return (bitField0_ & 0x00000002) != 0;
		}

		public long getGroupIdHashL() {
			return this.groupIdHashL_;
		}

		public boolean hasPeerType() {
			return (bitField0_ & 0x00000004) != 0;
		}

		public PeerType getPeerType() {
			PeerType res = PeerType.forNumber(this.peerType_);
			return res != null ? res : PeerType.CHILD;
		}

		public boolean hasBalancerSyncStamp() {
			return (bitField0_ & 0x00000008) != 0;
		}

		public long getBalancerSyncStamp() {
			return this.balancerSyncStamp_;
		}

		public boolean hasAppVersionCode() {
			return (bitField0_ & 0x00000010) != 0;
		}

		public int getAppVersionCode() {
			return this.appVersionCode_;
		}

		private RegistrationRequest() {
			this.memoizedIsInitialized = 2;
			this.groupIdHashM_ = 0L;
			this.groupIdHashL_ = 0L;
			this.peerType_ = 0;
			this.balancerSyncStamp_ = 0L;
			this.appVersionCode_ = 0;
		}

		private static final com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest DEFAULT_INSTANCE =
				new com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest();

		static {
			GeneratedMessageLite.registerDefaultInstance(com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest.class, DEFAULT_INSTANCE);
		}
		private static volatile Parser PARSER;

		public final static int GROUPIDHASHM_FIELD_NUMBER = 1;

		public final void setGroupIdHashM(long value) {
			bitField0_ |= 0x00000001;
			this.groupIdHashM_ = value;
		}

		private void clearGroupIdHashM() {
			bitField0_ = (bitField0_ & ~0x00000001);
			this.groupIdHashM_ = 0L;
		}

		public final static int GROUPIDHASHL_FIELD_NUMBER = 2;

		public final void setGroupIdHashL(long value) {
			bitField0_ |= 0x00000002;
			this.groupIdHashL_ = value;
		}

		private void clearGroupIdHashL() {
			bitField0_ = (bitField0_ & ~0x00000002);
			this.groupIdHashL_ = 0L;
		}

		public final static int PEERTYPE_FIELD_NUMBER = 3;

		public final void setPeerType(PeerType value) {
			this.peerType_ = value.number;
			bitField0_ |= 0x00000004;
		}

		private void clearPeerType() {
			bitField0_ = (bitField0_ & ~0x00000004);
			this.peerType_ = 0;
		}

		public final static int BALANCERSYNCSTAMP_FIELD_NUMBER = 4;

		public final void setBalancerSyncStamp(long value) {
			bitField0_ |= 0x00000008;
			this.balancerSyncStamp_ = value;
		}

		private void clearBalancerSyncStamp() {
			bitField0_ = (bitField0_ & ~0x00000008);
			this.balancerSyncStamp_ = 0L;
		}

		public final static int APPVERSIONCODE_FIELD_NUMBER = 5;

		public final void setAppVersionCode(int value) {
			bitField0_ |= 0x00000010;
			this.appVersionCode_ = value;
		}

		private void clearAppVersionCode() {
			bitField0_ = (bitField0_ & ~0x00000010);
			this.appVersionCode_ = 0;
		}

		private byte memoizedIsInitialized;
		private int bitField0_;
		private long groupIdHashM_;
		private long groupIdHashL_;
		private int peerType_;
		private long balancerSyncStamp_;
		private int appVersionCode_;
	}
	public boolean hasType() {
		return (bitField0_ & 0x00000002) != 0;
	}

	public ManagementMsgType getType() {
		ManagementMsgType res = ManagementMsgType.forNumber(this.type_);
		return res != null ? res : ManagementMsgType.REGISTRATION_REQUEST;
	}
	public boolean hasVersion() {
		return (bitField0_ & 0x00000001) != 0;
	}

	public int getVersion() {
		return this.version_;
	}

	public boolean hasRegistrationRequest() {
		return (bitField0_ & 0x00000004) != 0;
	}

	public RegistrationRequest getRegistrationRequest() {
		return this.registrationRequest_ == null ? com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationRequest.getDefaultInstance() : this.registrationRequest_;
	}

	public boolean hasRegistrationDone() {
		return (bitField0_ & 0x00000008) != 0;
	}

	public RegistrationDone getRegistrationDone() {
		return this.registrationDone_ == null ? com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationDone.getDefaultInstance() : this.registrationDone_;
	}

	public boolean hasRegistrationFailed() {
		return (bitField0_ & 0x00000010) != 0;
	}

	public RegistrationFailed getRegistrationFailed() {
		return this.registrationFailed_ == null ? com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.RegistrationFailed.getDefaultInstance() : this.registrationFailed_;
	}

	private BabyMonitorProtobuf$ManagementMsg() {
		this.memoizedIsInitialized = 2;
		this.version_ = 0;
		this.type_ = 0;
	}

	private static final com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg DEFAULT_INSTANCE =
			new com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg();

	static {
		GeneratedMessageLite.registerDefaultInstance(com.dortavan.dormi.protobuf.BabyMonitorProtobuf$ManagementMsg.class, DEFAULT_INSTANCE);
	}
	private static volatile Parser PARSER;

	public final static int VERSION_FIELD_NUMBER = 1;

	public final void setVersion(int value) {
		bitField0_ |= 0x00000001;
		this.version_ = value;
	}

	private void clearVersion() {

		bitField0_ = (bitField0_ & ~0x00000001);
		this.version_ = 0;
	}

	public final static int TYPE_FIELD_NUMBER = 2;

	public final void setType(ManagementMsgType value) {
		this.type_ = value.number;
		bitField0_ |= 0x00000002;
	}

	private void clearType() {

		bitField0_ = (bitField0_ & ~0x00000002);
		this.type_ = 0;
	}

	public final static int REGISTRATIONREQUEST_FIELD_NUMBER = 3;

	public final void setRegistrationRequest(RegistrationRequest value) {
		value.getClass();
		this.registrationRequest_ = value;
		bitField0_ |= 0x00000004;
	}

	private void mergeRegistrationRequest(RegistrationRequest value) {
		value.getClass();
		RegistrationRequest current = this.registrationRequest_;
		if (current != null && current != RegistrationRequest.getDefaultInstance()) {
			GeneratedMessageLite.Builder builder = RegistrationRequest.newBuilder(this.registrationRequest_);
			builder.mergeFrom(value);
			this.registrationRequest_ = (RegistrationRequest) builder.buildPartial();
		} else {
			this.registrationRequest_ = value;
		}
		bitField0_ |= 0x00000004;
	}

	private void clearRegistrationRequest() {
		this.registrationRequest_ = null;
		bitField0_ = (bitField0_ & ~0x00000004);
	}

	public final static int REGISTRATIONDONE_FIELD_NUMBER = 4;

	final void setRegistrationDone(RegistrationDone value) {
		value.getClass();
		this.registrationDone_ = value;
		bitField0_ |= 0x00000008;
	}

	private void mergeRegistrationDone(RegistrationDone value) {
		value.getClass();
		RegistrationDone current = this.registrationDone_;
		if (current != null && current != RegistrationDone.getDefaultInstance()) {
			GeneratedMessageLite.Builder builder = RegistrationDone.newBuilder(this.registrationDone_);
			builder.mergeFrom(value);
			this.registrationDone_ = (RegistrationDone) builder.buildPartial();
		} else {
			this.registrationDone_ = value;
		}
		bitField0_ |= 0x00000008;
	}

	private void clearRegistrationDone() {
		this.registrationDone_ = null;
		bitField0_ = (bitField0_ & ~0x00000008);
	}

	public final static int REGISTRATIONFAILED_FIELD_NUMBER = 5;

	final void setRegistrationFailed(RegistrationFailed value) {
		value.getClass();
		this.registrationFailed_ = value;
		bitField0_ |= 0x00000010;
	}

	private void mergeRegistrationFailed(RegistrationFailed value) {
		value.getClass();
		RegistrationFailed current = this.registrationFailed_;
		if (current != null && current != RegistrationFailed.getDefaultInstance()) {
			GeneratedMessageLite.Builder builder = RegistrationFailed.newBuilder(this.registrationFailed_);
			builder.mergeFrom(value);
			this.registrationFailed_ = (RegistrationFailed) builder.buildPartial();
		} else {
			this.registrationFailed_ = value;
		}
		bitField0_ |= 0x00000010;
	}

	private void clearRegistrationFailed() {
		this.registrationFailed_ = null;
		bitField0_ = (bitField0_ & ~0x00000010);
	}

	private byte memoizedIsInitialized;
	private int bitField0_;
	private int version_;
	private int type_;
	private RegistrationRequest registrationRequest_;
	private RegistrationDone registrationDone_;
	private RegistrationFailed registrationFailed_;
}
