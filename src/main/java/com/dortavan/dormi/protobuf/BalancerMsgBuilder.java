/*
 * Builds the protobuf messages exchanged with the load balancer: client requests for a session or
 * data server, the balancer's assignments and replies, and boot, load and sync reports from
 * servers. Each factory takes the calling thread's BuilderCache, clears and fills the top-level
 * BalancerMsg builder with version 7 and a type, fills the matching nested builder, attaches it
 * and returns the built message. Because builders are reused per thread, a builder taken from the
 * cache is valid only until the next factory call on that thread.
 */
package com.dortavan.dormi.protobuf;

import com.dortavan.common.LongPair;
import com.dortavan.dormi.protobuf.BabyMonitorProtobuf.BalancerMsg;
import com.dortavan.dormi.protobuf.BabyMonitorProtobuf.BalancerMsg.AssignedDataServer;
import com.dortavan.dormi.protobuf.BabyMonitorProtobuf.BalancerMsg.AssignedSessionServer;
import com.dortavan.dormi.protobuf.BabyMonitorProtobuf.BalancerMsg.BalancerMsgType;
import com.dortavan.dormi.protobuf.BabyMonitorProtobuf.BalancerMsg.DataBalancerRequest;
import com.dortavan.dormi.protobuf.BabyMonitorProtobuf.BalancerMsg.DataServerBootReport;
import com.dortavan.dormi.protobuf.BabyMonitorProtobuf.BalancerMsg.DataServerLoadReport;
import com.dortavan.dormi.protobuf.BabyMonitorProtobuf.BalancerMsg.RequestFailed;
import com.dortavan.dormi.protobuf.BabyMonitorProtobuf.BalancerMsg.SessionBalancerRequest;
import com.dortavan.dormi.protobuf.BabyMonitorProtobuf.BalancerMsg.SessionServerBootReport;
import com.dortavan.dormi.protobuf.BabyMonitorProtobuf.BalancerMsg.SessionServerLoadReport;
import com.dortavan.dormi.protobuf.BabyMonitorProtobuf.BalancerMsg.SessionServerSyncReport;
import com.dortavan.dormi.protobuf.BabyMonitorProtobuf.PeerType;

import java.util.List;

public class BalancerMsgBuilder {

	/**
	 * One BuilderCache per thread, created lazily by getBuilderCache. Protobuf builders are not
	 * thread-safe, so threads must never share them.
	 */
	private static ThreadLocal<BuilderCache> cache = new ThreadLocal<BuilderCache>();

	/**
	 * Returns this thread's cache, creating and storing it on first use. Later calls on the same
	 * thread get the same instance.
	 */
	public static BuilderCache getBuilderCache() {
		BuilderCache r = cache.get();
		if (r == null) {
			r = new BuilderCache();
			cache.set(r);
		}
		return r;
	}

	/**
	 * Builds a SESSION_BALANCER_REQUEST. LongPair turns the group id bytes into two longs, sent as
	 * the M and L hash halves. The last failed address is optional and set only when non-null,
	 * because generated protobuf setters throw NullPointerException on null. For the same reason,
	 * username and deviceUuid must be non-null.
	 */
	public static BalancerMsg newSessionBalancerRequestMsg(
			byte[] sessionGroupId, String username,
			String lastFailedSessionServerAddr, int appVersionCode,
			String deviceUuid, PeerType peerType) {

		LongPair long2 = new LongPair(sessionGroupId);
		BuilderCache cache = getBuilderCache();

		BalancerMsg.Builder result = cache.getBalancerMsgBuilder();
		// Envelope version 7 is written out in every factory, so changing the protocol version
		// means changing each of these lines. The request's own protocol version, set below, uses
		// the same value.
		result.setVersion(7);
		result.setType(BalancerMsgType.SESSION_BALANCER_REQUEST);

		SessionBalancerRequest.Builder request = cache.getSessionBalancerRequestBuilder();
		request.setGroupIdHashM(long2.mostSignificantBits());
		request.setGroupIdHashL(long2.leastSignificantBits());
		request.setUserId(username);
		if (lastFailedSessionServerAddr != null) {
			request.setLastFailedSessionServerAddr(lastFailedSessionServerAddr);
		}
		request.setProtocolVersion(7);
		request.setAppVersionCode(appVersionCode);
		request.setDeviceUuid(deviceUuid);
		request.setPeerType(peerType);

		// Passing a builder makes protobuf build a copy of its current fields, so the nested
		// builder can be cleared and reused by a later call.
		result.setSessionBalancerRequest(request);
		// build copies the fields into an immutable message, so the returned value is unaffected
		// when this thread's next factory call clears the cached builders.
		return result.build();
	}

	/**
	 * Balancer reply naming the session server. targetNumber is sent as the port, and
	 * balancerSyncStamp is carried as given.
	 */
	public static BalancerMsg newAssignedSessionServerMsg(String hostName,
			int targetNumber, long balancerSyncStamp) {
		BuilderCache cache = getBuilderCache();

		BalancerMsg.Builder result = cache.getBalancerMsgBuilder();
		result.setVersion(7);
		result.setType(BalancerMsgType.ASSIGNED_SESSION_SERVER);

		AssignedSessionServer.Builder assignedSes = cache.getAssignedSessionServerBuilder();
		assignedSes.setHostName(hostName);
		assignedSes.setPort(targetNumber);
		assignedSes.setBalancerSyncStamp(balancerSyncStamp);
		result.setAssignedSessionServer(assignedSes);

		return result.build();
	}

	/**
	 * Request carrying only the two group id halves, derived from the bytes the same way as in the
	 * session request.
	 */
	public static BalancerMsg newDataBalancerRequestMsg(byte[] sessionGroupId) {
		LongPair long2 = new LongPair(sessionGroupId);
		BuilderCache cache = getBuilderCache();

		BalancerMsg.Builder result = cache.getBalancerMsgBuilder();
		result.setVersion(7);
		result.setType(BalancerMsgType.DATA_BALANCER_REQUEST);

		DataBalancerRequest.Builder request = cache.getDataBalancerRequestBuilder();
		request.setGroupIdHashM(long2.mostSignificantBits());
		request.setGroupIdHashL(long2.leastSignificantBits());

		result.setDataBalancerRequest(request);
		return result.build();
	}

	/**
	 * Reply assigning a data server. Unlike the session assignment, it carries no sync stamp.
	 */
	public static BalancerMsg newAssignedDataServerMsg(String hostName,
			int targetNumber) {
		BuilderCache cache = getBuilderCache();

		BalancerMsg.Builder result = cache.getBalancerMsgBuilder();
		result.setVersion(7);
		result.setType(BalancerMsgType.ASSIGNED_DATA_SERVER);

		AssignedDataServer.Builder assignedDs = cache.getAssignedDataServerBuilder();
		assignedDs.setHostName(hostName);
		assignedDs.setPort(targetNumber);

		result.setAssignedDataServer(assignedDs);

		return result.build();
	}

	/**
	 * Session server boot report with host name, validity stamp, status and management ports and
	 * sync stamp. The alias is optional and left unset when null.
	 */
	public static BalancerMsg newSessionServerBootReportMsg(String hostName,
			long serverValidityStamp, int statusPort, int mgmtPort,
			long balancerSyncStamp, String alias) {
		BuilderCache cache = getBuilderCache();

		BalancerMsg.Builder result = cache.getBalancerMsgBuilder();
		result.setVersion(7);
		result.setType(BalancerMsgType.SESSION_SERVER_BOOT_REPORT);

		SessionServerBootReport.Builder sessionServerBootReport = cache
				.getSessionServerBootReportBuilder();
		sessionServerBootReport.setHostName(hostName);
		sessionServerBootReport.setServerValidityStamp(serverValidityStamp);
		sessionServerBootReport.setStatusPort(statusPort);
		sessionServerBootReport.setMgmtPort(mgmtPort);
		sessionServerBootReport.setBalancerSyncStamp(balancerSyncStamp);
		if (alias != null) {
			sessionServerBootReport.setServerAlias(alias);
		}
		result.setSessionServerBootReport(sessionServerBootReport);

		return result.build();
	}

	/**
	 * Session server load figures, copied field by field with no range checks.
	 */
	public static BalancerMsg newSessionServerLoadReportMsg(String hostName,
			long serverValidityStamp, int busySessionCount,
			int idleSessionCount, int cpuLoad, int memLoad) {
		BuilderCache cache = getBuilderCache();

		BalancerMsg.Builder result = cache.getBalancerMsgBuilder();
		result.setVersion(7);
		result.setType(BalancerMsgType.SESSION_SERVER_LOAD_REPORT);

		SessionServerLoadReport.Builder sessionServerLoadReport = cache
				.getSessionServerLoadReportBuilder();
		sessionServerLoadReport.setHostName(hostName);
		sessionServerLoadReport.setServerValidityStamp(serverValidityStamp);
		sessionServerLoadReport.setBusySessionCount(busySessionCount);
		sessionServerLoadReport.setIdleSessionCount(idleSessionCount);
		sessionServerLoadReport.setCpuLoad(cpuLoad);
		sessionServerLoadReport.setMemLoad(memLoad);
		result.setSessionServerLoadReport(sessionServerLoadReport);

		return result.build();
	}

	/**
	 * Lists removed session group ids. addAll appends to the repeated field, which is empty here
	 * because the builder was just cleared. An empty list sends no entries, and the list itself
	 * must not be null.
	 */
	public static BalancerMsg newSessionServerSyncReportMsg(String hostName,
			long serverValidityStamp, List<Long> removedSessionGroupIds,
			long balancerSyncStamp) {
		BuilderCache cache = getBuilderCache();

		BalancerMsg.Builder result = cache.getBalancerMsgBuilder();
		result.setVersion(7);
		result.setType(BalancerMsgType.SESSION_SERVER_SYNC_REPORT);

		SessionServerSyncReport.Builder sessionServerSyncReport = cache
				.getSessionServerSyncReportBuilder();
		sessionServerSyncReport.setHostName(hostName);
		sessionServerSyncReport.setServerValidityStamp(serverValidityStamp);
		sessionServerSyncReport.addAllRemovedLinkMLs(removedSessionGroupIds);
		sessionServerSyncReport.setBalancerSyncStamp(balancerSyncStamp);
		result.setSessionServerSyncReport(sessionServerSyncReport);

		return result.build();
	}

	/**
	 * Data server boot report. minDataPort and maxDataPort become the lowest and highest port
	 * numbers, while used ports are passed as Long values. The alias is optional and left unset
	 * when null.
	 */
	public static BalancerMsg newDataServerBootReportMsg(String hostName,
			long serverValidityStamp, int statusPort, int minDataPort,
			int maxDataPort, List<Long> usedDataPorts, String alias) {
		BuilderCache cache = getBuilderCache();

		BalancerMsg.Builder result = cache.getBalancerMsgBuilder();
		result.setVersion(7);
		result.setType(BalancerMsgType.DATA_SERVER_BOOT_REPORT);

		DataServerBootReport.Builder dataServerBootReport = cache.getDataServerBootReportBuilder();
		dataServerBootReport.setHostName(hostName);
		dataServerBootReport.setServerValidityStamp(serverValidityStamp);
		dataServerBootReport.setStatusPort(statusPort);
		dataServerBootReport.setLowestPortNumber(minDataPort);
		dataServerBootReport.setHighestPortNumber(maxDataPort);
		dataServerBootReport.addAllUsedPorts(usedDataPorts);
		if (alias != null) {
			dataServerBootReport.setServerAlias(alias);
		}
		result.setDataServerBootReport(dataServerBootReport);

		return result.build();
	}

	/**
	 * busySessionCount is stored in the sessionCount field; unlike the session server load report,
	 * this one has no idle count.
	 */
	public static BalancerMsg newDataServerLoadReportMsg(String hostName,
			long serverValidityStamp, int minDataPort, int maxDataPort,
			List<Long> usedDataPorts, int busySessionCount, int cpuLoad,
			int memLoad) {
		BuilderCache cache = getBuilderCache();

		BalancerMsg.Builder result = cache.getBalancerMsgBuilder();
		result.setVersion(7);
		result.setType(BalancerMsgType.DATA_SERVER_LOAD_REPORT);

		DataServerLoadReport.Builder dataServerLoadReport = cache.getDataServerLoadReportBuilder();
		dataServerLoadReport.setHostName(hostName);
		dataServerLoadReport.setServerValidityStamp(serverValidityStamp);
		dataServerLoadReport.setLowestPortNumber(minDataPort);
		dataServerLoadReport.setHighestPortNumber(maxDataPort);
		dataServerLoadReport.addAllUsedPorts(usedDataPorts);
		dataServerLoadReport.setSessionCount(busySessionCount);
		dataServerLoadReport.setCpuLoad(cpuLoad);
		dataServerLoadReport.setMemLoad(memLoad);
		result.setDataServerLoadReport(dataServerLoadReport);

		return result.build();
	}

	/**
	 * Acknowledgement with only version and type set and no nested payload.
	 */
	public static BalancerMsg newRequestProcessedMsg() {
		BuilderCache cache = getBuilderCache();

		BalancerMsg.Builder result = cache.getBalancerMsgBuilder();
		result.setVersion(7);
		result.setType(BalancerMsgType.REQUEST_PROCESSED);
		return result.build();
	}

	/**
	 * Failure reply carrying one RequestFailed.Error code.
	 */
	public static BalancerMsg newRequestFailedMsg(RequestFailed.Error errorCode) {
		BuilderCache cache = getBuilderCache();

		BalancerMsg.Builder result = cache.getBalancerMsgBuilder();
		result.setVersion(7);
		result.setType(BalancerMsgType.REQUEST_FAILED);

		RequestFailed.Builder requestFailed = cache.getRequestFailedBuilder();
		requestFailed.setErrorCode(errorCode);
		result.setRequestFailed(requestFailed);
		return result.build();
	}

	/**
	 * Holds one reusable builder per message kind. Each getter clears its builder before returning
	 * it, so optional fields left over from an earlier message, such as an alias or a failed
	 * address, never carry into the next one.
	 */
	public static class BuilderCache {

		private BalancerMsg.Builder balancerMsgBuilder = BalancerMsg.newBuilder();

		private SessionBalancerRequest.Builder sessionBalancerRequestBuilder = SessionBalancerRequest
				.newBuilder();

		private AssignedSessionServer.Builder assignedSessionServerBuilder = AssignedSessionServer
				.newBuilder();

		private DataBalancerRequest.Builder dataBalancerRequestBuilder = DataBalancerRequest
				.newBuilder();

		private AssignedDataServer.Builder assignedDataServerBuilder = AssignedDataServer
				.newBuilder();

		private SessionServerBootReport.Builder sessionServerBootReportBuilder = BalancerMsg.SessionServerBootReport
				.newBuilder();

		private SessionServerLoadReport.Builder sessionServerLoadReportBuilder = BalancerMsg.SessionServerLoadReport
				.newBuilder();

		private SessionServerSyncReport.Builder sessionServerSyncReportBuilder = SessionServerSyncReport
				.newBuilder();

		private DataServerBootReport.Builder dataServerBootReportBuilder = BalancerMsg.DataServerBootReport
				.newBuilder();

		private DataServerLoadReport.Builder dataServerLoadReportBuilder = DataServerLoadReport
				.newBuilder();

		private RequestFailed.Builder requestFailedBuilder = BalancerMsg.RequestFailed
				.newBuilder();

		public BalancerMsg.Builder getBalancerMsgBuilder() {
			// clear returns the same builder instance, so callers chain their setters directly on
			// the reset builder.
			return balancerMsgBuilder.clear();
		}

		public SessionBalancerRequest.Builder getSessionBalancerRequestBuilder() {
			return sessionBalancerRequestBuilder.clear();
		}

		public AssignedSessionServer.Builder getAssignedSessionServerBuilder() {
			return assignedSessionServerBuilder.clear();
		}

		public DataBalancerRequest.Builder getDataBalancerRequestBuilder() {
			return dataBalancerRequestBuilder.clear();
		}

		public AssignedDataServer.Builder getAssignedDataServerBuilder() {
			return assignedDataServerBuilder.clear();
		}

		public SessionServerBootReport.Builder getSessionServerBootReportBuilder() {
			return sessionServerBootReportBuilder.clear();
		}

		public SessionServerLoadReport.Builder getSessionServerLoadReportBuilder() {
			return sessionServerLoadReportBuilder.clear();
		}

		public SessionServerSyncReport.Builder getSessionServerSyncReportBuilder() {
			return sessionServerSyncReportBuilder.clear();
		}

		public DataServerBootReport.Builder getDataServerBootReportBuilder() {
			return dataServerBootReportBuilder.clear();
		}

		public DataServerLoadReport.Builder getDataServerLoadReportBuilder() {
			return dataServerLoadReportBuilder.clear();
		}

		public RequestFailed.Builder getRequestFailedBuilder() {
			return requestFailedBuilder.clear();
		}
	}

}
