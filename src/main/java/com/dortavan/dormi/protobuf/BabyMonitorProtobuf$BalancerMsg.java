package com.dortavan.dormi.protobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Internal.LongList;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import protocol.BalancerMsgType;
import protocol.BalancerMsgTypeVerifier;
import protocol.PeerType;
import protocol.PeerTypeVerifier;

public final class BabyMonitorProtobuf$BalancerMsg extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int ASSIGNEDDATASERVER_FIELD_NUMBER = 6;
    public static final int ASSIGNEDSESSIONSERVER_FIELD_NUMBER = 4;
    public static final int DATABALANCERREQUEST_FIELD_NUMBER = 5;
    public static final int DATASERVERBOOTREPORT_FIELD_NUMBER = 10;
    public static final int DATASERVERLOADREPORT_FIELD_NUMBER = 11;
    private static volatile Parser PARSER;
    public static final int REQUESTFAILED_FIELD_NUMBER = 12;
    public static final int SESSIONBALANCERREQUEST_FIELD_NUMBER = 3;
    public static final int SESSIONSERVERBOOTREPORT_FIELD_NUMBER = 7;
    public static final int SESSIONSERVERLOADREPORT_FIELD_NUMBER = 8;
    public static final int SESSIONSERVERSYNCREPORT_FIELD_NUMBER = 9;
    public static final int TYPE_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final BabyMonitorProtobuf$BalancerMsg DEFAULT_INSTANCE = new BabyMonitorProtobuf$BalancerMsg();
    private AssignedDataServer assignedDataServer_;
    private AssignedSessionServer assignedSessionServer_;
    private int bitField0_;
    private DataBalancerRequest dataBalancerRequest_;
    private DataServerBootReport dataServerBootReport_;
    private DataServerLoadReport dataServerLoadReport_;
    private RequestFailed requestFailed_;
    private SessionBalancerRequest sessionBalancerRequest_;
    private SessionServerBootReport sessionServerBootReport_;
    private SessionServerLoadReport sessionServerLoadReport_;
    private SessionServerSyncReport sessionServerSyncReport_;
    private int type_;
    private int version_;

    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessageLite.registerDefaultInstance(BabyMonitorProtobuf$BalancerMsg.class, DEFAULT_INSTANCE);
    }

    public static BalancerMessageBuilder newBuilder() {
        return (BalancerMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static BabyMonitorProtobuf$BalancerMsg parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BabyMonitorProtobuf$BalancerMsg parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BalancerMessageBuilder newBuilder(BabyMonitorProtobuf$BalancerMsg prototype) {
        return (BalancerMessageBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static BabyMonitorProtobuf$BalancerMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BabyMonitorProtobuf$BalancerMsg parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BabyMonitorProtobuf$BalancerMsg parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BabyMonitorProtobuf$BalancerMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BabyMonitorProtobuf$BalancerMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BabyMonitorProtobuf$BalancerMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BabyMonitorProtobuf$BalancerMsg parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BabyMonitorProtobuf$BalancerMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BabyMonitorProtobuf$BalancerMsg parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BabyMonitorProtobuf$BalancerMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private BabyMonitorProtobuf$BalancerMsg() {}

    private void clearAssignedDataServer() {
        assignedDataServer_ = null;
        this.bitField0_ = this.bitField0_ & -33;
    }

    private void clearAssignedSessionServer() {
        assignedSessionServer_ = null;
        this.bitField0_ = this.bitField0_ & -9;
    }

    private void clearDataBalancerRequest() {
        dataBalancerRequest_ = null;
        this.bitField0_ = this.bitField0_ & -17;
    }

    private void clearDataServerBootReport() {
        dataServerBootReport_ = null;
        this.bitField0_ = this.bitField0_ & -513;
    }

    private void clearDataServerLoadReport() {
        dataServerLoadReport_ = null;
        this.bitField0_ = this.bitField0_ & -1025;
    }

    private void clearRequestFailed() {
        requestFailed_ = null;
        this.bitField0_ = this.bitField0_ & -2049;
    }

    private void clearSessionBalancerRequest() {
        sessionBalancerRequest_ = null;
        this.bitField0_ = this.bitField0_ & -5;
    }

    private void clearSessionServerBootReport() {
        sessionServerBootReport_ = null;
        this.bitField0_ = this.bitField0_ & -65;
    }

    private void clearSessionServerLoadReport() {
        sessionServerLoadReport_ = null;
        this.bitField0_ = this.bitField0_ & -129;
    }

    private void clearSessionServerSyncReport() {
        sessionServerSyncReport_ = null;
        this.bitField0_ = this.bitField0_ & -257;
    }

    private void clearType() {
        this.bitField0_ = this.bitField0_ & -3;
        this.type_ = 0;
    }

    private void clearVersion() {
        this.bitField0_ = this.bitField0_ & -2;
        this.version_ = 0;
    }

    public static BabyMonitorProtobuf$BalancerMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeAssignedDataServer(AssignedDataServer assignedDataServer) {
        assignedDataServer.getClass();
        if (this.assignedDataServer_ == null || this.assignedDataServer_ == AssignedDataServer.getDefaultInstance()) {
            this.assignedDataServer_ = assignedDataServer;
        } else {
            this.assignedDataServer_ = (AssignedDataServer) AssignedDataServer.newBuilder(this.assignedDataServer_).mergeFrom(assignedDataServer).buildPartial();
        }
        this.bitField0_ |= 32;
    }

    private void mergeAssignedSessionServer(AssignedSessionServer assignedSessionServer) {
        assignedSessionServer.getClass();
        if (this.assignedSessionServer_ == null || this.assignedSessionServer_ == AssignedSessionServer.getDefaultInstance()) {
            this.assignedSessionServer_ = assignedSessionServer;
        } else {
            this.assignedSessionServer_ = (AssignedSessionServer) AssignedSessionServer.newBuilder(this.assignedSessionServer_).mergeFrom(assignedSessionServer).buildPartial();
        }
        this.bitField0_ |= 8;
    }

    private void mergeDataBalancerRequest(DataBalancerRequest dataBalancerRequest) {
        dataBalancerRequest.getClass();
        if (this.dataBalancerRequest_ == null || this.dataBalancerRequest_ == DataBalancerRequest.getDefaultInstance()) {
            this.dataBalancerRequest_ = dataBalancerRequest;
        } else {
            this.dataBalancerRequest_ = (DataBalancerRequest) DataBalancerRequest.newBuilder(this.dataBalancerRequest_).mergeFrom(dataBalancerRequest).buildPartial();
        }
        this.bitField0_ |= 16;
    }

    private void mergeDataServerBootReport(DataServerBootReport dataServerBootReport) {
        dataServerBootReport.getClass();
        if (this.dataServerBootReport_ == null || this.dataServerBootReport_ == DataServerBootReport.getDefaultInstance()) {
            this.dataServerBootReport_ = dataServerBootReport;
        } else {
            this.dataServerBootReport_ = (DataServerBootReport) DataServerBootReport.newBuilder(this.dataServerBootReport_).mergeFrom(dataServerBootReport).buildPartial();
        }
        this.bitField0_ |= 512;
    }

    private void mergeDataServerLoadReport(DataServerLoadReport dataServerLoadReport) {
        dataServerLoadReport.getClass();
        if (this.dataServerLoadReport_ == null || this.dataServerLoadReport_ == DataServerLoadReport.getDefaultInstance()) {
            this.dataServerLoadReport_ = dataServerLoadReport;
        } else {
            this.dataServerLoadReport_ = (DataServerLoadReport) DataServerLoadReport.newBuilder(this.dataServerLoadReport_).mergeFrom(dataServerLoadReport).buildPartial();
        }
        this.bitField0_ |= 1024;
    }

    private void mergeRequestFailed(RequestFailed requestFailed) {
        requestFailed.getClass();
        if (this.requestFailed_ == null || this.requestFailed_ == RequestFailed.getDefaultInstance()) {
            this.requestFailed_ = requestFailed;
        } else {
            this.requestFailed_ = (RequestFailed) RequestFailed.newBuilder(this.requestFailed_).mergeFrom(requestFailed).buildPartial();
        }
        this.bitField0_ |= 2048;
    }

    private void mergeSessionBalancerRequest(SessionBalancerRequest sessionBalancerRequest) {
        sessionBalancerRequest.getClass();
        if (this.sessionBalancerRequest_ == null || this.sessionBalancerRequest_ == SessionBalancerRequest.getDefaultInstance()) {
            this.sessionBalancerRequest_ = sessionBalancerRequest;
        } else {
            this.sessionBalancerRequest_ = (SessionBalancerRequest) SessionBalancerRequest.newBuilder(this.sessionBalancerRequest_).mergeFrom(sessionBalancerRequest).buildPartial();
        }
        this.bitField0_ |= 4;
    }

    private void mergeSessionServerBootReport(SessionServerBootReport sessionServerBootReport) {
        sessionServerBootReport.getClass();
        if (this.sessionServerBootReport_ == null || this.sessionServerBootReport_ == SessionServerBootReport.getDefaultInstance()) {
            this.sessionServerBootReport_ = sessionServerBootReport;
        } else {
            this.sessionServerBootReport_ = (SessionServerBootReport) SessionServerBootReport.newBuilder(this.sessionServerBootReport_).mergeFrom(sessionServerBootReport).buildPartial();
        }
        this.bitField0_ |= 64;
    }

    private void mergeSessionServerLoadReport(SessionServerLoadReport sessionServerLoadReport) {
        sessionServerLoadReport.getClass();
        if (this.sessionServerLoadReport_ == null || this.sessionServerLoadReport_ == SessionServerLoadReport.getDefaultInstance()) {
            this.sessionServerLoadReport_ = sessionServerLoadReport;
        } else {
            this.sessionServerLoadReport_ = (SessionServerLoadReport) SessionServerLoadReport.newBuilder(this.sessionServerLoadReport_).mergeFrom(sessionServerLoadReport).buildPartial();
        }
        this.bitField0_ |= 128;
    }

    private void mergeSessionServerSyncReport(SessionServerSyncReport sessionServerSyncReport) {
        sessionServerSyncReport.getClass();
        if (this.sessionServerSyncReport_ == null || this.sessionServerSyncReport_ == SessionServerSyncReport.getDefaultInstance()) {
            this.sessionServerSyncReport_ = sessionServerSyncReport;
        } else {
            this.sessionServerSyncReport_ = (SessionServerSyncReport) SessionServerSyncReport.newBuilder(this.sessionServerSyncReport_).mergeFrom(sessionServerSyncReport).buildPartial();
        }
        this.bitField0_ |= 256;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAssignedDataServer(AssignedDataServer assignedDataServer) {
        assignedDataServer.getClass();
        this.assignedDataServer_ = assignedDataServer;
        this.bitField0_ |= 32;
    }

    private void setAssignedSessionServer(AssignedSessionServer assignedSessionServer) {
        assignedSessionServer.getClass();
        this.assignedSessionServer_ = assignedSessionServer;
        this.bitField0_ |= 8;
    }

    public final void setDataBalancerRequest(DataBalancerRequest dataBalancerRequest) {
        dataBalancerRequest.getClass();
        this.dataBalancerRequest_ = dataBalancerRequest;
        this.bitField0_ |= 16;
    }

    private void setDataServerBootReport(DataServerBootReport dataServerBootReport) {
        dataServerBootReport.getClass();
        this.dataServerBootReport_ = dataServerBootReport;
        this.bitField0_ |= 512;
    }

    private void setDataServerLoadReport(DataServerLoadReport dataServerLoadReport) {
        dataServerLoadReport.getClass();
        this.dataServerLoadReport_ = dataServerLoadReport;
        this.bitField0_ |= 1024;
    }

    private void setRequestFailed(RequestFailed requestFailed) {
        requestFailed.getClass();
        this.requestFailed_ = requestFailed;
        this.bitField0_ |= 2048;
    }

    public final void setSessionBalancerRequest(SessionBalancerRequest sessionBalancerRequest) {
        sessionBalancerRequest.getClass();
        this.sessionBalancerRequest_ = sessionBalancerRequest;
        this.bitField0_ |= 4;
    }

    private void setSessionServerBootReport(SessionServerBootReport sessionServerBootReport) {
        sessionServerBootReport.getClass();
        this.sessionServerBootReport_ = sessionServerBootReport;
        this.bitField0_ |= 64;
    }

    private void setSessionServerLoadReport(SessionServerLoadReport sessionServerLoadReport) {
        sessionServerLoadReport.getClass();
        this.sessionServerLoadReport_ = sessionServerLoadReport;
        this.bitField0_ |= 128;
    }

    private void setSessionServerSyncReport(SessionServerSyncReport sessionServerSyncReport) {
        sessionServerSyncReport.getClass();
        this.sessionServerSyncReport_ = sessionServerSyncReport;
        this.bitField0_ |= 256;
    }

    public final void setType(BalancerMsgType value) {
        this.type_ = value.number;
        this.bitField0_ |= 2;
    }

    public final void setVersion(int value) {
        this.bitField0_ |= 1;
        this.version_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\f\u0000\u0001\u0001\f\f\u0000\u0000\f\u0001\u150b\u0000\u0002\u1d0c\u0001\u0003\u1409\u0002\u0004\u1409\u0003\u0005\u1409\u0004\u0006\u1409\u0005\u0007\u1409\u0006\b\u1409\u0007\t\u1409\b\n\u1409\t\u000b\u1409\n\f\u1409\u000b", new Object[]{"bitField0_", "version_", "type_", BalancerMsgTypeVerifier.INSTANCE, "sessionBalancerRequest_", "assignedSessionServer_", "dataBalancerRequest_", "assignedDataServer_", "sessionServerBootReport_", "sessionServerLoadReport_", "sessionServerSyncReport_", "dataServerBootReport_", "dataServerLoadReport_", "requestFailed_"});
            case 3:
                return new BabyMonitorProtobuf$BalancerMsg();
            case 4:
                return new BalancerMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (BabyMonitorProtobuf$BalancerMsg.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public AssignedDataServer getAssignedDataServer() {
        return this.assignedDataServer_ == null ? AssignedDataServer.getDefaultInstance() : this.assignedDataServer_;
    }

    public AssignedSessionServer getAssignedSessionServer() {
        return this.assignedSessionServer_ == null ? AssignedSessionServer.getDefaultInstance() : this.assignedSessionServer_;
    }

    public DataBalancerRequest getDataBalancerRequest() {
        return this.dataBalancerRequest_ == null ? DataBalancerRequest.getDefaultInstance() : this.dataBalancerRequest_;
    }

    public DataServerBootReport getDataServerBootReport() {
        return this.dataServerBootReport_ == null ? DataServerBootReport.getDefaultInstance() : this.dataServerBootReport_;
    }

    public DataServerLoadReport getDataServerLoadReport() {
        return this.dataServerLoadReport_ == null ? DataServerLoadReport.getDefaultInstance() : this.dataServerLoadReport_;
    }

    public RequestFailed getRequestFailed() {
        return this.requestFailed_ == null ? RequestFailed.getDefaultInstance() : this.requestFailed_;
    }

    public SessionBalancerRequest getSessionBalancerRequest() {
        return this.sessionBalancerRequest_ == null ? SessionBalancerRequest.getDefaultInstance() : this.sessionBalancerRequest_;
    }

    public SessionServerBootReport getSessionServerBootReport() {
        return this.sessionServerBootReport_ == null ? SessionServerBootReport.getDefaultInstance() : this.sessionServerBootReport_;
    }

    public SessionServerLoadReport getSessionServerLoadReport() {
        return this.sessionServerLoadReport_ == null ? SessionServerLoadReport.getDefaultInstance() : this.sessionServerLoadReport_;
    }

    public SessionServerSyncReport getSessionServerSyncReport() {
        return this.sessionServerSyncReport_ == null ? SessionServerSyncReport.getDefaultInstance() : this.sessionServerSyncReport_;
    }

    public BalancerMsgType getType() {
        BalancerMsgType forNumber = BalancerMsgType.forNumber(this.type_);
        return forNumber == null ? BalancerMsgType.SESSION_BALANCER_REQUEST : forNumber;
    }

    public int getVersion() {
        return this.version_;
    }

    public boolean hasAssignedDataServer() {
        return (this.bitField0_ & 32) != 0;
    }

    public boolean hasAssignedSessionServer() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasDataBalancerRequest() {
        return (this.bitField0_ & 16) != 0;
    }

    public boolean hasDataServerBootReport() {
        return (this.bitField0_ & 512) != 0;
    }

    public boolean hasDataServerLoadReport() {
        return (this.bitField0_ & 1024) != 0;
    }

    public boolean hasRequestFailed() {
        return (this.bitField0_ & 2048) != 0;
    }

    public boolean hasSessionBalancerRequest() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasSessionServerBootReport() {
        return (this.bitField0_ & 64) != 0;
    }

    public boolean hasSessionServerLoadReport() {
        return (this.bitField0_ & 128) != 0;
    }

    public boolean hasSessionServerSyncReport() {
        return (this.bitField0_ & 256) != 0;
    }

    public boolean hasType() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasVersion() {
        return (this.bitField0_ & 1) != 0;
    }

    public static final class DataServerLoadReport extends GeneratedMessageLite implements MessageLiteOrBuilder {
        public static final int CPULOAD_FIELD_NUMBER = 7;
        public static final int HIGHESTPORTNUMBER_FIELD_NUMBER = 4;
        public static final int HOSTNAME_FIELD_NUMBER = 1;
        public static final int LOWESTPORTNUMBER_FIELD_NUMBER = 3;
        public static final int MEMLOAD_FIELD_NUMBER = 8;
        private static volatile Parser PARSER;
        public static final int SERVERVALIDITYSTAMP_FIELD_NUMBER = 2;
        public static final int SESSIONCOUNT_FIELD_NUMBER = 6;
        public static final int USEDPORTS_FIELD_NUMBER = 5;
        private static final DataServerLoadReport DEFAULT_INSTANCE = new DataServerLoadReport();
        private int bitField0_;
        private int cpuLoad_;
        private int highestPortNumber_;
        private String hostName_ = "";
        private int lowestPortNumber_;
        private int memLoad_;
        private long serverValidityStamp_;
        private int sessionCount_;
        private LongList usedPorts_ = GeneratedMessageLite.emptyLongList();

        private byte memoizedIsInitialized = 2;

        static {
            GeneratedMessageLite.registerDefaultInstance(DataServerLoadReport.class, DEFAULT_INSTANCE);
        }

        public static DataServerLoadReportBuilder newBuilder() {
            return (DataServerLoadReportBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static DataServerLoadReport parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DataServerLoadReport parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DataServerLoadReportBuilder newBuilder(DataServerLoadReport prototype) {
            return (DataServerLoadReportBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static DataServerLoadReport parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DataServerLoadReport parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DataServerLoadReport parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DataServerLoadReport parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DataServerLoadReport parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DataServerLoadReport parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DataServerLoadReport parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DataServerLoadReport parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DataServerLoadReport parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DataServerLoadReport parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private DataServerLoadReport() {}

        private void addAllUsedPorts(Iterable<? extends Long> iterable) {
            ensureUsedPortsIsMutable();
            AbstractMessageLite.addAll(iterable, this.usedPorts_);
        }

        private void addUsedPorts(long j) {
            ensureUsedPortsIsMutable();
            this.usedPorts_.addLong(j);
        }

        private void clearCpuLoad() {
            this.bitField0_ = this.bitField0_ & -33;
            this.cpuLoad_ = 0;
        }

        private void clearHighestPortNumber() {
            this.bitField0_ = this.bitField0_ & -9;
            this.highestPortNumber_ = 0;
        }

        private void clearHostName() {
            this.bitField0_ = this.bitField0_ & -2;
            this.hostName_ = getDefaultInstance().getHostName();
        }

        private void clearLowestPortNumber() {
            this.bitField0_ = this.bitField0_ & -5;
            this.lowestPortNumber_ = 0;
        }

        private void clearMemLoad() {
            this.bitField0_ = this.bitField0_ & -65;
            this.memLoad_ = 0;
        }

        private void clearServerValidityStamp() {
            this.bitField0_ = this.bitField0_ & -3;
            this.serverValidityStamp_ = 0;
        }

        private void clearSessionCount() {
            this.bitField0_ = this.bitField0_ & -17;
            this.sessionCount_ = 0;
        }

        private void clearUsedPorts() {
            this.usedPorts_ = GeneratedMessageLite.emptyLongList();
        }

        private void ensureUsedPortsIsMutable() {
            LongList longList = this.usedPorts_;
            if (!longList.isModifiable()) {
                this.usedPorts_ = GeneratedMessageLite.mutableCopy(longList);
            }
        }

        public static DataServerLoadReport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setCpuLoad(int i) {
            this.bitField0_ |= 32;
            this.cpuLoad_ = i;
        }

        private void setHighestPortNumber(int i) {
            this.bitField0_ |= 8;
            this.highestPortNumber_ = i;
        }

        private void setHostName(String str) {
            str.getClass();
            this.bitField0_ |= 1;
            this.hostName_ = str;
        }

        private void setHostNameBytes(ByteString byteString) {
            this.hostName_ = byteString.toStringUtf8();
            this.bitField0_ |= 1;
        }

        private void setLowestPortNumber(int i) {
            this.bitField0_ |= 4;
            this.lowestPortNumber_ = i;
        }

        private void setMemLoad(int i) {
            this.bitField0_ |= 64;
            this.memLoad_ = i;
        }

        private void setServerValidityStamp(long value) {
            this.bitField0_ |= 2;
            this.serverValidityStamp_ = value;
        }

        private void setSessionCount(int i) {
            this.bitField0_ |= 16;
            this.sessionCount_ = i;
        }

        private void setUsedPorts(int i, long j) {
            ensureUsedPortsIsMutable();
            this.usedPorts_.setLong(i, j);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case 1:
                    this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\b\u0000\u0001\u0001\b\b\u0000\u0001\u0007\u0001\u1508\u0000\u0002\u150e\u0001\u0003\u150b\u0002\u0004\u150b\u0003\u0005 \u0006\u150b\u0004\u0007\u1504\u0005\b\u1504\u0006", new Object[]{"bitField0_", "hostName_", "serverValidityStamp_", "lowestPortNumber_", "highestPortNumber_", "usedPorts_", "sessionCount_", "cpuLoad_", "memLoad_"});
                case 3:
                    return new DataServerLoadReport();
                case 4:
                    return new DataServerLoadReportBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (DataServerLoadReport.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public int getCpuLoad() {
            return this.cpuLoad_;
        }

        public int getHighestPortNumber() {
            return this.highestPortNumber_;
        }

        public String getHostName() {
            return this.hostName_;
        }

        public ByteString getHostNameBytes() {
            return ByteString.copyFromUtf8(this.hostName_);
        }

        public int getLowestPortNumber() {
            return this.lowestPortNumber_;
        }

        public int getMemLoad() {
            return this.memLoad_;
        }

        public long getServerValidityStamp() {
            return this.serverValidityStamp_;
        }

        public int getSessionCount() {
            return this.sessionCount_;
        }

        public long getUsedPorts(int index) {
            return this.usedPorts_.getLong(index);
        }

        public int getUsedPortsCount() {
            return this.usedPorts_.size();
        }

        public List<Long> getUsedPortsList() {
            return this.usedPorts_;
        }

        public boolean hasCpuLoad() {
            return (this.bitField0_ & 32) != 0;
        }

        public boolean hasHighestPortNumber() {
            return (this.bitField0_ & 8) != 0;
        }

        public boolean hasHostName() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasLowestPortNumber() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasMemLoad() {
            return (this.bitField0_ & 64) != 0;
        }

        public boolean hasServerValidityStamp() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasSessionCount() {
            return (this.bitField0_ & 16) != 0;
        }
    }

    public static final class DataServerBootReport extends GeneratedMessageLite implements MessageLiteOrBuilder {
        public static final int HIGHESTPORTNUMBER_FIELD_NUMBER = 5;
        public static final int HOSTNAME_FIELD_NUMBER = 1;
        public static final int LOWESTPORTNUMBER_FIELD_NUMBER = 4;
        private static volatile Parser PARSER;
        public static final int SERVERALIAS_FIELD_NUMBER = 7;
        public static final int SERVERVALIDITYSTAMP_FIELD_NUMBER = 2;
        public static final int STATUSPORT_FIELD_NUMBER = 3;
        public static final int USEDPORTS_FIELD_NUMBER = 6;
        private static final DataServerBootReport DEFAULT_INSTANCE = new DataServerBootReport();
        private int bitField0_;
        private int highestPortNumber_;
        private String hostName_ = "";
        private int lowestPortNumber_;
        private String serverAlias_ = "";
        private long serverValidityStamp_;
        private int statusPort_;
        private LongList usedPorts_ = GeneratedMessageLite.emptyLongList();

        private byte memoizedIsInitialized = 2;

        static {
            GeneratedMessageLite.registerDefaultInstance(DataServerBootReport.class, DEFAULT_INSTANCE);
        }

        public static DataServerBootReportBuilder newBuilder() {
            return (DataServerBootReportBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static DataServerBootReport parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DataServerBootReport parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DataServerBootReportBuilder newBuilder(DataServerBootReport prototype) {
            return (DataServerBootReportBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static DataServerBootReport parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DataServerBootReport parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DataServerBootReport parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DataServerBootReport parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DataServerBootReport parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DataServerBootReport parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DataServerBootReport parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DataServerBootReport parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DataServerBootReport parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DataServerBootReport parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private DataServerBootReport() {}

        private void addAllUsedPorts(Iterable<? extends Long> iterable) {
            ensureUsedPortsIsMutable();
            AbstractMessageLite.addAll(iterable, this.usedPorts_);
        }

        private void addUsedPorts(long j) {
            ensureUsedPortsIsMutable();
            this.usedPorts_.addLong(j);
        }

        private void clearHighestPortNumber() {
            this.bitField0_ = this.bitField0_ & -17;
            this.highestPortNumber_ = 0;
        }

        private void clearHostName() {
            this.bitField0_ = this.bitField0_ & -2;
            this.hostName_ = getDefaultInstance().getHostName();
        }

        private void clearLowestPortNumber() {
            this.bitField0_ = this.bitField0_ & -9;
            this.lowestPortNumber_ = 0;
        }

        private void clearServerAlias() {
            this.bitField0_ = this.bitField0_ & -33;
            this.serverAlias_ = getDefaultInstance().getServerAlias();
        }

        private void clearServerValidityStamp() {
            this.bitField0_ = this.bitField0_ & -3;
            this.serverValidityStamp_ = 0;
        }

        private void clearStatusPort() {
            this.bitField0_ = this.bitField0_ & -5;
            this.statusPort_ = 0;
        }

        private void clearUsedPorts() {
            this.usedPorts_ = GeneratedMessageLite.emptyLongList();
        }

        private void ensureUsedPortsIsMutable() {
            LongList longList = this.usedPorts_;
            if (!longList.isModifiable()) {
                this.usedPorts_ = GeneratedMessageLite.mutableCopy(longList);
            }
        }

        public static DataServerBootReport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setHighestPortNumber(int i) {
            this.bitField0_ |= 16;
            this.highestPortNumber_ = i;
        }

        private void setHostName(String str) {
            str.getClass();
            this.bitField0_ |= 1;
            this.hostName_ = str;
        }

        private void setHostNameBytes(ByteString byteString) {
            this.hostName_ = byteString.toStringUtf8();
            this.bitField0_ |= 1;
        }

        private void setLowestPortNumber(int i) {
            this.bitField0_ |= 8;
            this.lowestPortNumber_ = i;
        }

        private void setServerAlias(String str) {
            str.getClass();
            this.bitField0_ |= 32;
            this.serverAlias_ = str;
        }

        private void setServerAliasBytes(ByteString byteString) {
            this.serverAlias_ = byteString.toStringUtf8();
            this.bitField0_ |= 32;
        }

        private void setServerValidityStamp(long value) {
            this.bitField0_ |= 2;
            this.serverValidityStamp_ = value;
        }

        private void setStatusPort(int i) {
            this.bitField0_ |= 4;
            this.statusPort_ = i;
        }

        private void setUsedPorts(int i, long j) {
            ensureUsedPortsIsMutable();
            this.usedPorts_.setLong(i, j);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case 1:
                    this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0001\u0005\u0001\u1508\u0000\u0002\u150e\u0001\u0003\u150b\u0002\u0004\u150b\u0003\u0005\u150b\u0004\u0006 \u0007\u1008\u0005", new Object[]{"bitField0_", "hostName_", "serverValidityStamp_", "statusPort_", "lowestPortNumber_", "highestPortNumber_", "usedPorts_", "serverAlias_"});
                case 3:
                    return new DataServerBootReport();
                case 4:
                    return new DataServerBootReportBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (DataServerBootReport.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public int getHighestPortNumber() {
            return this.highestPortNumber_;
        }

        public String getHostName() {
            return this.hostName_;
        }

        public ByteString getHostNameBytes() {
            return ByteString.copyFromUtf8(this.hostName_);
        }

        public int getLowestPortNumber() {
            return this.lowestPortNumber_;
        }

        public String getServerAlias() {
            return this.serverAlias_;
        }

        public ByteString getServerAliasBytes() {
            return ByteString.copyFromUtf8(this.serverAlias_);
        }

        public long getServerValidityStamp() {
            return this.serverValidityStamp_;
        }

        public int getStatusPort() {
            return this.statusPort_;
        }

        public long getUsedPorts(int index) {
            return this.usedPorts_.getLong(index);
        }

        public int getUsedPortsCount() {
            return this.usedPorts_.size();
        }

        public List<Long> getUsedPortsList() {
            return this.usedPorts_;
        }

        public boolean hasHighestPortNumber() {
            return (this.bitField0_ & 16) != 0;
        }

        public boolean hasHostName() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasLowestPortNumber() {
            return (this.bitField0_ & 8) != 0;
        }

        public boolean hasServerAlias() {
            return (this.bitField0_ & 32) != 0;
        }

        public boolean hasServerValidityStamp() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasStatusPort() {
            return (this.bitField0_ & 4) != 0;
        }
    }

    public static final class SessionServerSyncReport extends GeneratedMessageLite implements MessageLiteOrBuilder {
        public static final int BALANCERSYNCSTAMP_FIELD_NUMBER = 4;
        public static final int HOSTNAME_FIELD_NUMBER = 1;
        private static volatile Parser PARSER;
        public static final int REMOVEDLINKMLS_FIELD_NUMBER = 3;
        public static final int SERVERVALIDITYSTAMP_FIELD_NUMBER = 2;
        private static final SessionServerSyncReport DEFAULT_INSTANCE = new SessionServerSyncReport();
        private long balancerSyncStamp_;
        private int bitField0_;
        private String hostName_ = "";
        private LongList removedLinkMLs_ = GeneratedMessageLite.emptyLongList();
        private long serverValidityStamp_;

        private byte memoizedIsInitialized = 2;

        static {
            GeneratedMessageLite.registerDefaultInstance(SessionServerSyncReport.class, DEFAULT_INSTANCE);
        }

        public static SessionServerSyncReportBuilder newBuilder() {
            return (SessionServerSyncReportBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static SessionServerSyncReport parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SessionServerSyncReport parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SessionServerSyncReportBuilder newBuilder(SessionServerSyncReport prototype) {
            return (SessionServerSyncReportBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static SessionServerSyncReport parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SessionServerSyncReport parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SessionServerSyncReport parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SessionServerSyncReport parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SessionServerSyncReport parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SessionServerSyncReport parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SessionServerSyncReport parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SessionServerSyncReport parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SessionServerSyncReport parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SessionServerSyncReport parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private SessionServerSyncReport() {}

        private void addAllRemovedLinkMLs(Iterable<? extends Long> iterable) {
            ensureRemovedLinkMLsIsMutable();
            AbstractMessageLite.addAll(iterable, this.removedLinkMLs_);
        }

        private void addRemovedLinkMLs(long j) {
            ensureRemovedLinkMLsIsMutable();
            this.removedLinkMLs_.addLong(j);
        }

        private void clearBalancerSyncStamp() {
            this.bitField0_ = this.bitField0_ & -5;
            this.balancerSyncStamp_ = 0;
        }

        private void clearHostName() {
            this.bitField0_ = this.bitField0_ & -2;
            this.hostName_ = getDefaultInstance().getHostName();
        }

        private void clearRemovedLinkMLs() {
            this.removedLinkMLs_ = GeneratedMessageLite.emptyLongList();
        }

        private void clearServerValidityStamp() {
            this.bitField0_ = this.bitField0_ & -3;
            this.serverValidityStamp_ = 0;
        }

        private void ensureRemovedLinkMLsIsMutable() {
            LongList longList = this.removedLinkMLs_;
            if (!longList.isModifiable()) {
                this.removedLinkMLs_ = GeneratedMessageLite.mutableCopy(longList);
            }
        }

        public static SessionServerSyncReport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setBalancerSyncStamp(long value) {
            this.bitField0_ |= 4;
            this.balancerSyncStamp_ = value;
        }

        private void setHostName(String str) {
            str.getClass();
            this.bitField0_ |= 1;
            this.hostName_ = str;
        }

        private void setHostNameBytes(ByteString byteString) {
            this.hostName_ = byteString.toStringUtf8();
            this.bitField0_ |= 1;
        }

        private void setRemovedLinkMLs(int i, long j) {
            ensureRemovedLinkMLsIsMutable();
            this.removedLinkMLs_.setLong(i, j);
        }

        private void setServerValidityStamp(long value) {
            this.bitField0_ |= 2;
            this.serverValidityStamp_ = value;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case 1:
                    this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0001\u0003\u0001\u1508\u0000\u0002\u150e\u0001\u0003 \u0004\u1503\u0002", new Object[]{"bitField0_", "hostName_", "serverValidityStamp_", "removedLinkMLs_", "balancerSyncStamp_"});
                case 3:
                    return new SessionServerSyncReport();
                case 4:
                    return new SessionServerSyncReportBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (SessionServerSyncReport.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public long getBalancerSyncStamp() {
            return this.balancerSyncStamp_;
        }

        public String getHostName() {
            return this.hostName_;
        }

        public ByteString getHostNameBytes() {
            return ByteString.copyFromUtf8(this.hostName_);
        }

        public long getRemovedLinkMLs(int index) {
            return this.removedLinkMLs_.getLong(index);
        }

        public int getRemovedLinkMLsCount() {
            return this.removedLinkMLs_.size();
        }

        public List<Long> getRemovedLinkMLsList() {
            return this.removedLinkMLs_;
        }

        public long getServerValidityStamp() {
            return this.serverValidityStamp_;
        }

        public boolean hasBalancerSyncStamp() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasHostName() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasServerValidityStamp() {
            return (this.bitField0_ & 2) != 0;
        }
    }

    public static final class SessionServerLoadReport extends GeneratedMessageLite implements MessageLiteOrBuilder {
        public static final int BUSYSESSIONCOUNT_FIELD_NUMBER = 3;
        public static final int CPULOAD_FIELD_NUMBER = 4;
        public static final int HOSTNAME_FIELD_NUMBER = 1;
        public static final int IDLESESSIONCOUNT_FIELD_NUMBER = 6;
        public static final int MEMLOAD_FIELD_NUMBER = 5;
        private static volatile Parser PARSER;
        public static final int SERVERVALIDITYSTAMP_FIELD_NUMBER = 2;
        private static final SessionServerLoadReport DEFAULT_INSTANCE = new SessionServerLoadReport();
        private int bitField0_;
        private int busySessionCount_;
        private int cpuLoad_;
        private String hostName_ = "";
        private int idleSessionCount_;
        private int memLoad_;
        private long serverValidityStamp_;

        private byte memoizedIsInitialized = 2;

        static {
            GeneratedMessageLite.registerDefaultInstance(SessionServerLoadReport.class, DEFAULT_INSTANCE);
        }

        public static SessionServerLoadReportBuilder newBuilder() {
            return (SessionServerLoadReportBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static SessionServerLoadReport parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SessionServerLoadReport parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SessionServerLoadReportBuilder newBuilder(SessionServerLoadReport prototype) {
            return (SessionServerLoadReportBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static SessionServerLoadReport parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SessionServerLoadReport parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SessionServerLoadReport parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SessionServerLoadReport parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SessionServerLoadReport parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SessionServerLoadReport parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SessionServerLoadReport parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SessionServerLoadReport parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SessionServerLoadReport parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SessionServerLoadReport parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private SessionServerLoadReport() {}

        private void clearBusySessionCount() {
            this.bitField0_ = this.bitField0_ & -5;
            this.busySessionCount_ = 0;
        }

        private void clearCpuLoad() {
            this.bitField0_ = this.bitField0_ & -17;
            this.cpuLoad_ = 0;
        }

        private void clearHostName() {
            this.bitField0_ = this.bitField0_ & -2;
            this.hostName_ = getDefaultInstance().getHostName();
        }

        private void clearIdleSessionCount() {
            this.bitField0_ = this.bitField0_ & -9;
            this.idleSessionCount_ = 0;
        }

        private void clearMemLoad() {
            this.bitField0_ = this.bitField0_ & -33;
            this.memLoad_ = 0;
        }

        private void clearServerValidityStamp() {
            this.bitField0_ = this.bitField0_ & -3;
            this.serverValidityStamp_ = 0;
        }

        public static SessionServerLoadReport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setBusySessionCount(int i) {
            this.bitField0_ |= 4;
            this.busySessionCount_ = i;
        }

        private void setCpuLoad(int i) {
            this.bitField0_ |= 16;
            this.cpuLoad_ = i;
        }

        private void setHostName(String str) {
            str.getClass();
            this.bitField0_ |= 1;
            this.hostName_ = str;
        }

        private void setHostNameBytes(ByteString byteString) {
            this.hostName_ = byteString.toStringUtf8();
            this.bitField0_ |= 1;
        }

        private void setIdleSessionCount(int i) {
            this.bitField0_ |= 8;
            this.idleSessionCount_ = i;
        }

        private void setMemLoad(int i) {
            this.bitField0_ |= 32;
            this.memLoad_ = i;
        }

        private void setServerValidityStamp(long value) {
            this.bitField0_ |= 2;
            this.serverValidityStamp_ = value;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case 1:
                    this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0005\u0001\u1508\u0000\u0002\u150e\u0001\u0003\u150b\u0002\u0004\u1504\u0004\u0005\u1504\u0005\u0006\u100b\u0003", new Object[]{"bitField0_", "hostName_", "serverValidityStamp_", "busySessionCount_", "cpuLoad_", "memLoad_", "idleSessionCount_"});
                case 3:
                    return new SessionServerLoadReport();
                case 4:
                    return new SessionServerLoadReportBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (SessionServerLoadReport.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public int getBusySessionCount() {
            return this.busySessionCount_;
        }

        public int getCpuLoad() {
            return this.cpuLoad_;
        }

        public String getHostName() {
            return this.hostName_;
        }

        public ByteString getHostNameBytes() {
            return ByteString.copyFromUtf8(this.hostName_);
        }

        public int getIdleSessionCount() {
            return this.idleSessionCount_;
        }

        public int getMemLoad() {
            return this.memLoad_;
        }

        public long getServerValidityStamp() {
            return this.serverValidityStamp_;
        }

        public boolean hasBusySessionCount() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasCpuLoad() {
            return (this.bitField0_ & 16) != 0;
        }

        public boolean hasHostName() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasIdleSessionCount() {
            return (this.bitField0_ & 8) != 0;
        }

        public boolean hasMemLoad() {
            return (this.bitField0_ & 32) != 0;
        }

        public boolean hasServerValidityStamp() {
            return (this.bitField0_ & 2) != 0;
        }
    }

    public static final class SessionServerBootReport extends GeneratedMessageLite implements MessageLiteOrBuilder {
        public static final int BALANCERSYNCSTAMP_FIELD_NUMBER = 5;
        public static final int HOSTNAME_FIELD_NUMBER = 1;
        public static final int MGMTPORT_FIELD_NUMBER = 4;
        private static volatile Parser PARSER;
        public static final int SERVERALIAS_FIELD_NUMBER = 6;
        public static final int SERVERVALIDITYSTAMP_FIELD_NUMBER = 2;
        public static final int STATUSPORT_FIELD_NUMBER = 3;
        private static final SessionServerBootReport DEFAULT_INSTANCE = new SessionServerBootReport();
        private long balancerSyncStamp_;
        private int bitField0_;
        private String hostName_ = "";
        private int mgmtPort_;
        private String serverAlias_ = "";
        private long serverValidityStamp_;
        private int statusPort_;

        private byte memoizedIsInitialized = 2;

        static {
            GeneratedMessageLite.registerDefaultInstance(SessionServerBootReport.class, DEFAULT_INSTANCE);
        }

        public static SessionServerBootReportBuilder newBuilder() {
            return (SessionServerBootReportBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static SessionServerBootReport parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SessionServerBootReport parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SessionServerBootReportBuilder newBuilder(SessionServerBootReport prototype) {
            return (SessionServerBootReportBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static SessionServerBootReport parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SessionServerBootReport parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SessionServerBootReport parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SessionServerBootReport parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SessionServerBootReport parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SessionServerBootReport parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SessionServerBootReport parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SessionServerBootReport parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SessionServerBootReport parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SessionServerBootReport parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private SessionServerBootReport() {}

        private void clearBalancerSyncStamp() {
            this.bitField0_ = this.bitField0_ & -17;
            this.balancerSyncStamp_ = 0;
        }

        private void clearHostName() {
            this.bitField0_ = this.bitField0_ & -2;
            this.hostName_ = getDefaultInstance().getHostName();
        }

        private void clearMgmtPort() {
            this.bitField0_ = this.bitField0_ & -9;
            this.mgmtPort_ = 0;
        }

        private void clearServerAlias() {
            this.bitField0_ = this.bitField0_ & -33;
            this.serverAlias_ = getDefaultInstance().getServerAlias();
        }

        private void clearServerValidityStamp() {
            this.bitField0_ = this.bitField0_ & -3;
            this.serverValidityStamp_ = 0;
        }

        private void clearStatusPort() {
            this.bitField0_ = this.bitField0_ & -5;
            this.statusPort_ = 0;
        }

        public static SessionServerBootReport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setBalancerSyncStamp(long value) {
            this.bitField0_ |= 16;
            this.balancerSyncStamp_ = value;
        }

        private void setHostName(String str) {
            str.getClass();
            this.bitField0_ |= 1;
            this.hostName_ = str;
        }

        private void setHostNameBytes(ByteString byteString) {
            this.hostName_ = byteString.toStringUtf8();
            this.bitField0_ |= 1;
        }

        private void setMgmtPort(int i) {
            this.bitField0_ |= 8;
            this.mgmtPort_ = i;
        }

        private void setServerAlias(String str) {
            str.getClass();
            this.bitField0_ |= 32;
            this.serverAlias_ = str;
        }

        private void setServerAliasBytes(ByteString byteString) {
            this.serverAlias_ = byteString.toStringUtf8();
            this.bitField0_ |= 32;
        }

        private void setServerValidityStamp(long value) {
            this.bitField0_ |= 2;
            this.serverValidityStamp_ = value;
        }

        private void setStatusPort(int i) {
            this.bitField0_ |= 4;
            this.statusPort_ = i;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case 1:
                    this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0005\u0001\u1508\u0000\u0002\u150e\u0001\u0003\u150b\u0002\u0004\u150b\u0003\u0005\u1503\u0004\u0006\u1008\u0005", new Object[]{"bitField0_", "hostName_", "serverValidityStamp_", "statusPort_", "mgmtPort_", "balancerSyncStamp_", "serverAlias_"});
                case 3:
                    return new SessionServerBootReport();
                case 4:
                    return new SessionServerBootReportBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (SessionServerBootReport.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public long getBalancerSyncStamp() {
            return this.balancerSyncStamp_;
        }

        public String getHostName() {
            return this.hostName_;
        }

        public ByteString getHostNameBytes() {
            return ByteString.copyFromUtf8(this.hostName_);
        }

        public int getMgmtPort() {
            return this.mgmtPort_;
        }

        public String getServerAlias() {
            return this.serverAlias_;
        }

        public ByteString getServerAliasBytes() {
            return ByteString.copyFromUtf8(this.serverAlias_);
        }

        public long getServerValidityStamp() {
            return this.serverValidityStamp_;
        }

        public int getStatusPort() {
            return this.statusPort_;
        }

        public boolean hasBalancerSyncStamp() {
            return (this.bitField0_ & 16) != 0;
        }

        public boolean hasHostName() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasMgmtPort() {
            return (this.bitField0_ & 8) != 0;
        }

        public boolean hasServerAlias() {
            return (this.bitField0_ & 32) != 0;
        }

        public boolean hasServerValidityStamp() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasStatusPort() {
            return (this.bitField0_ & 4) != 0;
        }
    }

    public static final class RequestFailed extends GeneratedMessageLite implements MessageLiteOrBuilder {
        public static final int ERRORCODE_FIELD_NUMBER = 1;
        private static volatile Parser PARSER;
        private static final RequestFailed DEFAULT_INSTANCE = new RequestFailed();
        private int bitField0_;
        private int errorCode_;

        private byte memoizedIsInitialized = 2;

        static {
            GeneratedMessageLite.registerDefaultInstance(RequestFailed.class, DEFAULT_INSTANCE);
        }

        public static RequestFailedBuilder newBuilder() {
            return (RequestFailedBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static RequestFailed parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RequestFailed parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RequestFailedBuilder newBuilder(RequestFailed prototype) {
            return (RequestFailedBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static RequestFailed parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RequestFailed parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RequestFailed parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RequestFailed parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RequestFailed parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RequestFailed parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RequestFailed parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RequestFailed parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RequestFailed parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RequestFailed parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private RequestFailed() {}

        private void clearErrorCode() {
            this.bitField0_ = this.bitField0_ & -2;
            this.errorCode_ = 0;
        }

        public static RequestFailed getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setErrorCode(ErrorCode errorCode) {
            this.errorCode_ = errorCode.number;
            this.bitField0_ |= 1;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case 1:
                    this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0001\u0001\u1d0c\u0000", new Object[]{"bitField0_", "errorCode_", ErrorCodeVerifier.INSTANCE});
                case 3:
                    return new RequestFailed();
                case 4:
                    return new RequestFailedBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (RequestFailed.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public ErrorCode getErrorCode() {
            ErrorCode forNumber = ErrorCode.forNumber(this.errorCode_);
            return forNumber == null ? ErrorCode.OTHER : forNumber;
        }

        public boolean hasErrorCode() {
            return (this.bitField0_ & 1) != 0;
        }
    }

    public static final class AssignedDataServer extends GeneratedMessageLite implements MessageLiteOrBuilder {
        public static final int HOSTNAME_FIELD_NUMBER = 1;
        private static volatile Parser PARSER;
        public static final int PORT_FIELD_NUMBER = 2;
        private static final AssignedDataServer DEFAULT_INSTANCE = new AssignedDataServer();
        private int bitField0_;
        private String hostName_ = "";
        private int port_;

        private byte memoizedIsInitialized = 2;

        static {
            GeneratedMessageLite.registerDefaultInstance(AssignedDataServer.class, DEFAULT_INSTANCE);
        }

        public static AssignedDataServerBuilder newBuilder() {
            return (AssignedDataServerBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static AssignedDataServer parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AssignedDataServer parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AssignedDataServerBuilder newBuilder(AssignedDataServer prototype) {
            return (AssignedDataServerBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static AssignedDataServer parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AssignedDataServer parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AssignedDataServer parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AssignedDataServer parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AssignedDataServer parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AssignedDataServer parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AssignedDataServer parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AssignedDataServer parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AssignedDataServer parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AssignedDataServer parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private AssignedDataServer() {}

        private void clearHostName() {
            this.bitField0_ = this.bitField0_ & -2;
            this.hostName_ = getDefaultInstance().getHostName();
        }

        private void clearPort() {
            this.bitField0_ = this.bitField0_ & -3;
            this.port_ = 0;
        }

        public static AssignedDataServer getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setHostName(String str) {
            str.getClass();
            this.bitField0_ |= 1;
            this.hostName_ = str;
        }

        private void setHostNameBytes(ByteString byteString) {
            this.hostName_ = byteString.toStringUtf8();
            this.bitField0_ |= 1;
        }

        private void setPort(int i) {
            this.bitField0_ |= 2;
            this.port_ = i;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case 1:
                    this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u1508\u0000\u0002\u150b\u0001", new Object[]{"bitField0_", "hostName_", "port_"});
                case 3:
                    return new AssignedDataServer();
                case 4:
                    return new AssignedDataServerBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (AssignedDataServer.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public String getHostName() {
            return this.hostName_;
        }

        public ByteString getHostNameBytes() {
            return ByteString.copyFromUtf8(this.hostName_);
        }

        public int getPort() {
            return this.port_;
        }

        public boolean hasHostName() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasPort() {
            return (this.bitField0_ & 2) != 0;
        }
    }

    public static final class DataBalancerRequest extends GeneratedMessageLite implements MessageLiteOrBuilder {
        public static final int GROUPIDHASHL_FIELD_NUMBER = 2;
        public static final int GROUPIDHASHM_FIELD_NUMBER = 1;
        private static volatile Parser PARSER;
        private static final DataBalancerRequest DEFAULT_INSTANCE = new DataBalancerRequest();
        private long groupIdHashL_;
        private long groupIdHashM_;
        private int bitField0_;

        private byte memoizedIsInitialized = 2;

        static {
            GeneratedMessageLite.registerDefaultInstance(DataBalancerRequest.class, DEFAULT_INSTANCE);
        }

        public static DataBalancerRequestBuilder newBuilder() {
            return (DataBalancerRequestBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static DataBalancerRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DataBalancerRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DataBalancerRequestBuilder newBuilder(DataBalancerRequest prototype) {
            return (DataBalancerRequestBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static DataBalancerRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DataBalancerRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DataBalancerRequest parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DataBalancerRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DataBalancerRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DataBalancerRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DataBalancerRequest parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DataBalancerRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DataBalancerRequest parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DataBalancerRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private DataBalancerRequest() {}

        private void clearGroupIdHashL() {
            this.bitField0_ = this.bitField0_ & -3;
            this.groupIdHashL_ = 0;
        }

        private void clearGroupIdHashM() {
            this.bitField0_ = this.bitField0_ & -2;
            this.groupIdHashM_ = 0;
        }

        public static DataBalancerRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void setGroupIdHashL(long value) {
            this.bitField0_ |= 2;
            this.groupIdHashL_ = value;
        }

        public final void setGroupIdHashM(long value) {
            this.bitField0_ |= 1;
            this.groupIdHashM_ = value;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case 1:
                    this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u150e\u0000\u0002\u150e\u0001", new Object[]{"bitField0_", "groupIdHashM_", "groupIdHashL_"});
                case 3:
                    return new DataBalancerRequest();
                case 4:
                    return new DataBalancerRequestBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (DataBalancerRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public long getGroupIdHashL() {
            return this.groupIdHashL_;
        }

        public long getGroupIdHashM() {
            return this.groupIdHashM_;
        }

        public boolean hasGroupIdHashL() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasGroupIdHashM() {
            return (this.bitField0_ & 1) != 0;
        }
    }

    public static final class AssignedSessionServer extends GeneratedMessageLite implements MessageLiteOrBuilder {
        public static final int BALANCERSYNCSTAMP_FIELD_NUMBER = 3;
        public static final int HOSTNAME_FIELD_NUMBER = 1;
        private static volatile Parser PARSER;
        public static final int PORT_FIELD_NUMBER = 2;
        private static final AssignedSessionServer DEFAULT_INSTANCE = new AssignedSessionServer();
        private long balancerSyncStamp_;
        private int bitField0_;
        private String hostName_ = "";
        private int port_;

        private byte memoizedIsInitialized = 2;

        static {
            GeneratedMessageLite.registerDefaultInstance(AssignedSessionServer.class, DEFAULT_INSTANCE);
        }

        public static AssignedSessionServerBuilder newBuilder() {
            return (AssignedSessionServerBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static AssignedSessionServer parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AssignedSessionServer parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AssignedSessionServerBuilder newBuilder(AssignedSessionServer prototype) {
            return (AssignedSessionServerBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static AssignedSessionServer parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AssignedSessionServer parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AssignedSessionServer parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AssignedSessionServer parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AssignedSessionServer parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AssignedSessionServer parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AssignedSessionServer parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AssignedSessionServer parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AssignedSessionServer parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AssignedSessionServer parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private AssignedSessionServer() {}

        private void clearBalancerSyncStamp() {
            this.bitField0_ = this.bitField0_ & -5;
            this.balancerSyncStamp_ = 0;
        }

        private void clearHostName() {
            this.bitField0_ = this.bitField0_ & -2;
            this.hostName_ = getDefaultInstance().getHostName();
        }

        private void clearPort() {
            this.bitField0_ = this.bitField0_ & -3;
            this.port_ = 0;
        }

        public static AssignedSessionServer getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setBalancerSyncStamp(long value) {
            this.bitField0_ |= 4;
            this.balancerSyncStamp_ = value;
        }

        private void setHostName(String str) {
            str.getClass();
            this.bitField0_ |= 1;
            this.hostName_ = str;
        }

        private void setHostNameBytes(ByteString byteString) {
            this.hostName_ = byteString.toStringUtf8();
            this.bitField0_ |= 1;
        }

        private void setPort(int i) {
            this.bitField0_ |= 2;
            this.port_ = i;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case 1:
                    this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0003\u0001\u1508\u0000\u0002\u150b\u0001\u0003\u1503\u0002", new Object[]{"bitField0_", "hostName_", "port_", "balancerSyncStamp_"});
                case 3:
                    return new AssignedSessionServer();
                case 4:
                    return new AssignedSessionServerBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (AssignedSessionServer.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public long getBalancerSyncStamp() {
            return this.balancerSyncStamp_;
        }

        public String getHostName() {
            return this.hostName_;
        }

        public ByteString getHostNameBytes() {
            return ByteString.copyFromUtf8(this.hostName_);
        }

        public int getPort() {
            return this.port_;
        }

        public boolean hasBalancerSyncStamp() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasHostName() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasPort() {
            return (this.bitField0_ & 2) != 0;
        }
    }

    public static final class SessionBalancerRequest extends GeneratedMessageLite implements MessageLiteOrBuilder {
        public static final int APPVERSIONCODE_FIELD_NUMBER = 6;
        public static final int DEVICEUUID_FIELD_NUMBER = 7;
        public static final int GROUPIDHASHL_FIELD_NUMBER = 2;
        public static final int GROUPIDHASHM_FIELD_NUMBER = 1;
        public static final int LASTFAILEDSESSIONSERVERADDR_FIELD_NUMBER = 4;
        private static volatile Parser PARSER;
        public static final int PEERTYPE_FIELD_NUMBER = 8;
        public static final int PROTOCOLVERSION_FIELD_NUMBER = 5;
        public static final int USERID_FIELD_NUMBER = 3;
        private static final SessionBalancerRequest DEFAULT_INSTANCE = new SessionBalancerRequest();
        private int appVersionCode_;
        private int bitField0_;
        private String deviceUuid_ = "";
        private long groupIdHashL_;
        private long groupIdHashM_;
        private String lastFailedSessionServerAddr_ = "";
        private int peerType_;
        private int protocolVersion_;
        private String userId_ = "";

        private byte memoizedIsInitialized = 2;

        static {
            GeneratedMessageLite.registerDefaultInstance(SessionBalancerRequest.class, DEFAULT_INSTANCE);
        }

        public static SessionBalancerRequestBuilder newBuilder() {
            return (SessionBalancerRequestBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static SessionBalancerRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SessionBalancerRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SessionBalancerRequestBuilder newBuilder(SessionBalancerRequest prototype) {
            return (SessionBalancerRequestBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static SessionBalancerRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SessionBalancerRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SessionBalancerRequest parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SessionBalancerRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SessionBalancerRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SessionBalancerRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SessionBalancerRequest parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SessionBalancerRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SessionBalancerRequest parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SessionBalancerRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private SessionBalancerRequest() {}

        private void clearAppVersionCode() {
            this.bitField0_ = this.bitField0_ & -33;
            this.appVersionCode_ = 0;
        }

        private void clearDeviceUuid() {
            this.bitField0_ = this.bitField0_ & -65;
            this.deviceUuid_ = getDefaultInstance().getDeviceUuid();
        }

        private void clearGroupIdHashL() {
            this.bitField0_ = this.bitField0_ & -3;
            this.groupIdHashL_ = 0;
        }

        private void clearGroupIdHashM() {
            this.bitField0_ = this.bitField0_ & -2;
            this.groupIdHashM_ = 0;
        }

        private void clearLastFailedSessionServerAddr() {
            this.bitField0_ = this.bitField0_ & -9;
            this.lastFailedSessionServerAddr_ = getDefaultInstance().getLastFailedSessionServerAddr();
        }

        private void clearPeerType() {
            this.bitField0_ = this.bitField0_ & -129;
            this.peerType_ = 0;
        }

        private void clearProtocolVersion() {
            this.bitField0_ = this.bitField0_ & -17;
            this.protocolVersion_ = 0;
        }

        private void clearUserId() {
            this.bitField0_ = this.bitField0_ & -5;
            this.userId_ = getDefaultInstance().getUserId();
        }

        public static SessionBalancerRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setAppVersionCode(int i) {
            this.bitField0_ |= 32;
            this.appVersionCode_ = i;
        }

        private void setDeviceUuid(String str) {
            str.getClass();
            this.bitField0_ |= 64;
            this.deviceUuid_ = str;
        }

        private void setDeviceUuidBytes(ByteString byteString) {
            this.deviceUuid_ = byteString.toStringUtf8();
            this.bitField0_ |= 64;
        }

        public final void setGroupIdHashL(long value) {
            this.bitField0_ |= 2;
            this.groupIdHashL_ = value;
        }

        public final void setGroupIdHashM(long value) {
            this.bitField0_ |= 1;
            this.groupIdHashM_ = value;
        }

        public final void setLastFailedSessionServerAddr(String str) {
            str.getClass();
            this.bitField0_ |= 8;
            this.lastFailedSessionServerAddr_ = str;
        }

        private void setLastFailedSessionServerAddrBytes(ByteString byteString) {
            this.lastFailedSessionServerAddr_ = byteString.toStringUtf8();
            this.bitField0_ |= 8;
        }

        public final void setPeerType(PeerType value) {
            this.peerType_ = value.number;
            this.bitField0_ |= 128;
        }

        public final void setProtocolVersion(int i) {
            this.bitField0_ |= 16;
            this.protocolVersion_ = i;
        }

        public final void setUserId(String str) {
            str.getClass();
            this.bitField0_ |= 4;
            this.userId_ = str;
        }

        private void setUserIdBytes(ByteString byteString) {
            this.userId_ = byteString.toStringUtf8();
            this.bitField0_ |= 4;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf(this.memoizedIsInitialized);
                case 1:
                    this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\b\u0000\u0001\u0001\b\b\u0000\u0000\u0003\u0001\u150e\u0000\u0002\u150e\u0001\u0003\u1508\u0002\u0004\u1008\u0003\u0005\u100b\u0004\u0006\u100b\u0005\u0007\u1008\u0006\b\u180c\u0007", new Object[]{"bitField0_", "groupIdHashM_", "groupIdHashL_", "userId_", "lastFailedSessionServerAddr_", "protocolVersion_", "appVersionCode_", "deviceUuid_", "peerType_", PeerTypeVerifier.INSTANCE});
                case 3:
                    return new SessionBalancerRequest();
                case 4:
                    return new SessionBalancerRequestBuilder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (SessionBalancerRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public int getAppVersionCode() {
            return this.appVersionCode_;
        }

        public String getDeviceUuid() {
            return this.deviceUuid_;
        }

        public ByteString getDeviceUuidBytes() {
            return ByteString.copyFromUtf8(this.deviceUuid_);
        }

        public long getGroupIdHashL() {
            return this.groupIdHashL_;
        }

        public long getGroupIdHashM() {
            return this.groupIdHashM_;
        }

        public String getLastFailedSessionServerAddr() {
            return this.lastFailedSessionServerAddr_;
        }

        public ByteString getLastFailedSessionServerAddrBytes() {
            return ByteString.copyFromUtf8(this.lastFailedSessionServerAddr_);
        }

        public PeerType getPeerType() {
            PeerType forNumber = PeerType.forNumber(this.peerType_);
            return forNumber == null ? PeerType.CHILD : forNumber;
        }

        public int getProtocolVersion() {
            return this.protocolVersion_;
        }

        public String getUserId() {
            return this.userId_;
        }

        public ByteString getUserIdBytes() {
            return ByteString.copyFromUtf8(this.userId_);
        }

        public boolean hasAppVersionCode() {
            return (this.bitField0_ & 32) != 0;
        }

        public boolean hasDeviceUuid() {
            return (this.bitField0_ & 64) != 0;
        }

        public boolean hasGroupIdHashL() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasGroupIdHashM() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasLastFailedSessionServerAddr() {
            return (this.bitField0_ & 8) != 0;
        }

        public boolean hasPeerType() {
            return (this.bitField0_ & 128) != 0;
        }

        public boolean hasProtocolVersion() {
            return (this.bitField0_ & 16) != 0;
        }

        public boolean hasUserId() {
            return (this.bitField0_ & 4) != 0;
        }
    }
}
