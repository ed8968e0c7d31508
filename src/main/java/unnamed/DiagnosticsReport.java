/*
 * Takes a one-time snapshot of device, app, connectivity, billing, account, pairing, audio, muxer,
 * crash and camera state into a nested HashMap, then renders it as indented JSON-like text. The
 * constructor reads each subsystem directly from static holders and the BmApp instance. Where a
 * piece is absent it stores null or a short map. It locks the audio monitor, the muxer and the
 * camera surface lock only around their own reads. toString hands the map to formatMap, which
 * recurses through formatIterable, formatArray and formatValue while the shared indent field
 * tracks depth, and buildReport runs both steps and turns any failure into the exception message.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.StringBuilderPrinter;
import android.view.Surface;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.billing.BillingProviderImpl;
import com.dortavan.dormi.session.impl.SessionController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DiagnosticsReport {
    public static final Logger2 LOG = new Logger2(DiagnosticsReport.class);
    /**
     * Root of the snapshot, filled once in the constructor and read back only through toString.
     */
    public final HashMap report;
    /**
     * Comparator that formatMap uses to order each map's entries before writing them.
     */
    public final InterfaceSorter guard = new InterfaceSorter((byte) 3);
    /**
     * Nesting depth during formatting: formatMap raises it before writing fields and lowers it
     * before the closing brace, and every field line gets four spaces per level.
     */
    public int indent = 0;

    /**
     * Top-level keys are added in a fixed order. A subsystem that is not running yields a null
     * value, which formatValue later prints as the text null.
     */
    public DiagnosticsReport(final Map reportInfo) {
        final BmApp app = BmApp.app;
        final HashMap res = new HashMap();
        // Wall-clock milliseconds since the epoch at the moment the snapshot starts.
        res.put("timestamp", System.currentTimeMillis());

        final HashMap pd = new HashMap();
        pd.put("brand", Build.BRAND);
        pd.put("manufacturer", Build.MANUFACTURER);
        pd.put("model", Build.MODEL);
        pd.put("dev", Build.DEVICE);
        pd.put("product", Build.PRODUCT);
        // Build.SKU exists only from API 31 (S), so older devices omit the sku key instead of
        // failing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pd.put("sku", Build.SKU);
        }
        pd.put("android", Build.VERSION.RELEASE);
        pd.put("apiLevel", Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= 36) {
            int full;
            if (Build.VERSION.SDK_INT < 36) {
                full = Build.VERSION.SDK_INT * 100000;
            } else {
                // SDK_INT_FULL is newer than the compile SDK (35), so it is read by name.
                try {
                    // getField reads a public static field, hence the null receiver; if the field
                    // is missing or inaccessible the value falls back to SDK_INT times 100000, for
                    // example 36 gives 3600000.
                    full = Build.VERSION.class.getField("SDK_INT_FULL").getInt(null);
                } catch (ReflectiveOperationException e) {
                    full = Build.VERSION.SDK_INT * 100000;
                }
            }
            pd.put("apiLevelMinor", full);
        }
        final CameraMonitor state = BmApp.startupState;
        final HashMap cameras;
        // No startup camera state means the cameras key is present with a null value rather than
        // left out.
        if (state == null) {
            cameras = null;
        } else {
            cameras = new HashMap();
            cameras.put("tracking", state.tracking);
            cameras.put("supportsExternal", state.supportsExternal);
            cameras.put("canUse", state.canUse);
            final LinkedList list = new LinkedList();
            // Each camera entry is handed to a CameraEntryCollector built around list, which is
            // then stored under the list key.
            state.cameras.values().forEach(new CameraEntryCollector(list, (byte) 0));
            cameras.put("list", list);
        }
        pd.put("cameras", cameras);
        res.put("device", pd);

        final HashMap ad = new HashMap();
        ad.put("mode", BmApp.settings.lastMode);
        ad.put("paired", BmApp.secretsPrefs.devicePaired);
        ad.put("secretInKeystore", BmApp.secretsPrefs.secretWrapped);
        // Version name and code are fixed literals here, not read from the installed package.
        ad.put("version", "4.6.5");
        ad.put("versionCode", 1001);
        res.put("app", ad);

        final MessageDispatcher ui = app.handlerQueue;
        // Only the handler queue's target is recorded; a missing queue gives null.
        res.put("ui", ui == null ? null : ui.target);

        final SessionController sc = app.activeSession;
        res.put("session", sc == null ? null : sc.addDiagnostics(new HashMap()));
        final MonitoringServiceController controller = app.serviceMonitor;
        res.put("service", controller == null ? null : controller.state);

        final TaskExecutor ncm = app.appExecutor;
        final HashMap cd;
        if (ncm == null) cd = null;
        else {
            cd = new HashMap();
            final InterfaceAddressSet current = ncm.currentInterfaceSet;
            // Identity comparison against the EMPTY_STATE sentinel; while the sentinel is current,
            // known is false and the interface details below are skipped.
            final boolean hasConnectivity = current != TaskExecutor.EMPTY_STATE;
            cd.put("known", hasConnectivity);
            if (hasConnectivity) {
                cd.put("connectivity", current.hasInterfaces());
                // A failure finding the used interface is swallowed, so usedType is simply absent
                // while the rest of the section continues.
                try {
                    final NetworkInterfaceInfo ni = ArrayUtil.findUsedInterface(current);
                    cd.put("usedType", ni == null ? null : ni.type);
                } catch (final Exception e) {
                }

                cd.put("airplane", current.ipv4Enabled);

                final List interfaces = current.interfaces;
                final ArrayList addresses = new ArrayList(interfaces.size());
                // One map per interface, copying its addresses, gateways and roaming and losing
                // flags as they are.
                for (final NetworkInterfaceInfo current1 : (List<NetworkInterfaceInfo>) interfaces) {
                    final HashMap addressData = new HashMap();
                    addressData.put("name", current1.name);
                    addressData.put("type", current1.type);
                    addressData.put("ipv4addr", current1.ipv4);
                    addressData.put("ipv4mask", current1.ipv4Mask);
                    addressData.put("ipv4bc", current1.ipv4Broadcast);
                    addressData.put("ipv4gw", current1.ipv4Gateway);
                    addressData.put("ipv6addr", current1.otherAddresses);
                    addressData.put("ipv6gw", current1.ipv6);
                    addressData.put("roaming", current1.roaming);
                    addressData.put("losing", current1.losing);
                    addresses.add(addressData);
                }
                cd.put("activeNetworks", addresses);
            }

            final Map states = ncm.blocked;
            final ArrayList networks = new ArrayList(states.size());
            // The blocked map drives this list, so only networks with a recorded blocked state
            // appear; capabilities and link properties are looked up per network and may be
            // missing.
            for (final Map.Entry e : (Set<Map.Entry>) states.entrySet()) {
                final Network network = (Network) e.getKey();
                final Boolean blocked = (Boolean) e.getValue();
                final NetworkCapabilities nc = (NetworkCapabilities) ncm.capabilities.get(network);
                final LinkProperties lp = (LinkProperties) ncm.linkProperties.get(network);

                final HashMap connData = new HashMap();
                connData.put("net", network.toString());
                connData.put("blocked", blocked);
                // Without link properties the properties key is omitted rather than set to null;
                // caps below behaves the same way.
                if (lp != null) {
                    final HashMap d = new HashMap();
                    d.put("iface", lp.getInterfaceName());
                    d.put("addresses", lp.getLinkAddresses());
                    connData.put("properties", d);
                }
                if (nc != null) {
                    {
                        // Positive capabilities are listed when present, while each NOT_
                        // capability adds its negated label when absent: a network with INTERNET
                        // and every NOT_ capability except NOT_VPN and NOT_METERED, and no
                        // VALIDATED or WIFI_P2P, yields internet, vpn, metered.
                        final LinkedList caps = new LinkedList();
                        if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) caps.add("internet");
                        if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) caps.add("validated");
                        if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_WIFI_P2P)) caps.add("p2p");
                        if (!nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)) caps.add("roaming");
                        if (!nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)) caps.add("vpn");
                        if (!nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)) caps.add("suspended");
                        if (!nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)) caps.add("metered");
                        if (!nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)) caps.add("restricted");
                        if (!nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED)) caps.add("congested");
                        connData.put("caps", caps);
                    }
                }
                networks.add(connData);
            }
            cd.put("nets", networks);
        }
        res.put("connectivity", cd);

        final BillingProviderImpl bilMgr = BillingManager.provider;
        final HashMap bd = new HashMap();
        // With no billing helper the billing key is null and bd stays unused.
        final BillingTaskManager t = bilMgr.helper;
        if (t == null) {
            res.put("billing", null);
        } else {
            // A failing status query leaves status out but still records the remaining billing
            // fields.
            try {
                bd.put("status", t.getSubscriptionStatus());
            } catch (final Exception e) {
            }
            final BillingTask error = t.completedTask;
            if (error != null) {
                // Task entries combine the task's resource string with its enum ordinal, so a task
                // at ordinal 3 ends in (3).
                bd.put("error", BmApp.app.getResources().getString(error.stateId) + "(" + error.ordinal() + ")");
            }
            final BillingTask pendingTask = t.pendingTask;
            if (pendingTask != null) {
                bd.put("pending", BmApp.app.getResources().getString(pendingTask.taskId) + "(" + pendingTask.ordinal() + ")");
            }
            bd.put("inventory", BillingTask.GET_FULL_INVENTORY.done);
            bd.put("purchases", BillingTask.GET_PURCHASED_INVENTORY.done);
            final ReferralStore conf = BmApp.micConfig;
            // Shows the uid only when one exists and consent is given; otherwise one of the two
            // placeholder texts.
            bd.put("ANlOId", !conf.hasUid() ? "no uid" : BmApp.settings.hasConsent() ? conf.getUid() : "no consent");
            final boolean hasReferrer = conf.installReferred;
            {
                final boolean newUser = conf.m1c;
                // With a referrer the value is new or old depending on m1c. Without one, m1c false
                // gives n/a, m1c true with m3c true gives no, and m1c true with m3c false gives
                // TBD: followed by the SUBMIT_REFERRAL status.
                final Object ref = hasReferrer ? (newUser ? "new" : "old") : (newUser ? conf.m3c ? "no" : ("TBD:" + ReferralState.SUBMIT_REFERRAL.status) : "n/a");
                bd.put("referred", ref);
            }
            // refUid and submitted appear only when the install was referred.
            if (hasReferrer) {
                bd.put("refUid", conf.m4c);
                bd.put("submitted", conf.enabled);
            }
            bd.put("credits", conf.referrerValue);
            res.put("billing", bd);
        }

        final SubscriptionManager rtr = app.commandRouter;
        final HashMap ad2 = new HashMap();
        // Three shapes: null with no router, a map holding just initialized false before setup,
        // otherwise the registration details.
        if (rtr == null) res.put("acct", null);
        else if (!rtr.initialized) {
            ad2.put("initialized", false);
            res.put("acct", ad2);
        } else {
            ad2.put("registration", rtr.state);
            final String uid = rtr.uid;
            // The error key is written only when rtr.uid is non-null.
            if (uid != null) {
                ad2.put("error", uid);
            }
            final AbstractCodedOutput quota = rtr.subscription;
            if (quota != null) {
                ad2.put("allowance", quota.getPosition());
            }
            res.put("acct", ad2);
        }


        final HashMap pd2 = new HashMap();
        // Unlike most sections, eventBus is read without a null check, so it must already exist
        // when a report is built; a null here ends in buildReport's catch.
        final PassiveBindingManager dm = app.eventBus;
        final HashMap local = new HashMap();
        local.put("beDiscoverable", dm.enabled);
        local.put("connectivityAllows", dm.wifiAvailable);
        local.put("isDiscoverable", dm.bindingListener != null);
        local.put("discovering", dm.isConnected());
        final NettyProtocol me = dm.connection;
        // joining is true only when the binding has a connection object and that object's own
        // connection is set.
        local.put("joining", me != null && me.connection != null);
        pd2.put("local", local);
        final SessionManager state2 = app.resourceCache;
        if (state2 == null) {
            pd2.put("global", null);
        } else {
            final HashMap global = new HashMap();
            global.put("publisher", state2.getState());
            // A missing sessionHandler forces the consumer to report STOPPED whatever requestState
            // holds.
            global.put("consumer", state2.sessionHandler == null ? RequestState.STOPPED : state2.requestState);
            pd2.put("global", global);
        }
        res.put("pairing", pd2);

        final AudioRecordingMonitor amm = DefaultSettings.DEFAULT;
        final HashMap ad3 = new HashMap();
        // All audio fields are read while holding amm's monitor, so they come from one moment with
        // respect to any code that also synchronizes on it.
        synchronized (amm) {
            final ObjectPool buf = amm.buffer;
            final HashMap bufData;
            if (buf != null) {
                bufData = new HashMap();
                // dumpState fills the supplied map; a missing buffer records null.
                buf.dumpState(bufData);
            } else {
                bufData = null;
            }
            ad3.put("recordingBuf", bufData);
            final AudioCaptureThread rdpThread = amm.rdpThread;
            final HashMap d;
            if (rdpThread != null) {
                d = new HashMap();
                rdpThread.collectEffectStatus(d);
            } else {
                d = null;
            }
            ad3.put("rdp", d);
            ad3.put("rdpError", amm.rdpState);
            // For the capture thread only its presence is recorded, unlike rdp, which gets a full
            // effect status map.
            ad3.put("rdc", amm.rdcThread != null);
            ad3.put("rdcError", amm.rdcState);
            ad3.put("audioSessionId", amm.sourceFailures);
            ad3.put("silenced", amm.silenced);
            final HashMap sd = new HashMap(4);
            sd.put("acquired", amm.running);
            sd.put("left", amm.sources);
            sd.put("available", AudioSource.available());
            final AudioSource current = amm.source;
            sd.put("current", current == null ? null : current.name());
            ad3.put("source", sd);
            final HashMap ts = new HashMap(2);
            ts.put("smart", BmApp.settings.childMicAutoSensitivity);
            ts.put("manualValue", BmApp.settings.childMicSensitivity);
            ad3.put("sensitivity", ts);
        }

        res.put("audio", ad3);

        final Muxer nl = Muxer.getInstance();
        final HashMap ud = new HashMap();
        // Muxer fields are read under its monitor; dataChannel and sender are copied to locals
        // before they are dereferenced.
        synchronized (nl) {
            ud.put("wantSendAudio", nl.wantSendAudio);
            ud.put("wantSendVideo", nl.wantSendVideo);
            ud.put("wantRecvAudio", nl.wantRecvAudio);
            ud.put("wantRecvVideo", nl.wantRecvVideo);
            ud.put("isStreamingAudio", nl.streamingAudio);
            ud.put("dataAddr", String.valueOf(nl.dataAddr));
            ud.put("hasDataChannel", nl.dataChannel != null);
            final UdpChannel dataChannel2 = nl.dataChannel;
            ud.put("dataChOpen", dataChannel2 != null && dataChannel2.channel.isOpen());
            final UdpChannel dataChannel3 = nl.dataChannel;
            ud.put("dataChLocal", dataChannel3 != null && dataChannel3.isLocalAddress());
            ud.put("hasSender", nl.sender != null);
            final Thread nLTransceiver = nl.sender;
            ud.put("senderAlive", nLTransceiver != null && nLTransceiver.isAlive());
            ud.put("hasReceiver", nl.receiver != null);
            ud.put("hasPuncher", nl.puncher != null);
            ud.put("hasAudioSink", nl.audioSink != null);
            final ObjectPool buf1 = nl.sendBuffer;
            final HashMap sendData;
            if (buf1 != null) {
                sendData = new HashMap();
                buf1.dumpState(sendData);
            } else {
                sendData = null;
            }
            ud.put("sendBuf", sendData);
            final ObjectPool buf2 = nl.recvBuffer;
            final HashMap recvData;
            if (buf2 != null) {
                recvData = new HashMap();
                buf2.dumpState(recvData);
            } else {
                recvData = null;
            }
            ud.put("recvBuf", recvData);
        }
        res.put("muxer", ud);

        final HashMap cd2 = new HashMap();
        cd2.put("restartType", KillCounter.restartType);
        cd2.put("restartMode", KillCounter.crashedMode);
        cd2.put("crashCount", KillCounter.crashCount());
        cd2.put("deathCount", KillCounter.deathCount());
        final CrashRestoreStore store = BmApp.crashRestore;
        final Boolean restore = store == null ? null : (Boolean) store.getValue("SESSION_CRASHED_PEERS_OK_REACHED");
        // Defaults to true: only a stored Boolean false makes peersOkReached false, and a missing
        // store or key counts as reached.
        cd2.put("peersOkReached", restore == null || restore);
        res.put("crashHandler", cd2);

        final CameraVideoSession vs = CameraController.instance;
        final HashMap vd = new HashMap();
        // Without a camera session the section holds only type null.
        if (vs == null) vd.put("type", null);
        else {
            vd.put("type", "advanced");
            vd.put("cOC", CameraController.initialized);

            final CameraSettings cs = vs.targetConfig;
            final HashMap stateData = new HashMap();
            // putInto writes the settings' fields into the given map.
            cs.putInto(stateData);
            vd.put("state", stateData);

            final StateChangeThread et = vs.cameraThread;
            final CameraSettings target = et == null ? null : et.stateTracker;
            // toState exists only while a camera thread is present; the text state means its
            // tracked settings equal targetConfig, avoiding a duplicate dump.
            if (et != null) {
                final Object data;
                if (cs.sameAs(target)) {
                    data = "state";
                } else {
                    final HashMap toStateData = new HashMap();
                    data = toStateData;
                    target.putInto(toStateData);
                }
                vd.put("toState", data);
            }
            final Object targetData;
            // Likewise target is the text toState when activeConfig equals the thread's tracked
            // settings; otherwise activeConfig is dumped in full.
            if (target != null && vs.activeConfig.sameAs(target)) {
                targetData = "toState";
            } else {
                final CameraSettings ts = vs.activeConfig;
                final HashMap tsData = new HashMap();
                ts.putInto(tsData);
                targetData = tsData;
            }
            vd.put("target", targetData);
            vd.put("canUpdate", vs.isRunning);
            vd.put("cCSS", vs.cameraState);
            vd.put("iCO", vs.isRecording);
            vd.put("aCB", vs.isFlashing);
            vd.put("CBc", vs.isPreviewing);
            vd.put("cam", vs.cameraDevice != null);
            vd.put("camErr", vs.openErrorMessage);
            vd.put("dI", vs.encoder);
            vd.put("frames", vs.frameCount);
            // The total adds the current count to the stored total, e.g. 1000 stored plus 25
            // current gives 1025.
            vd.put("framesTotal", vs.totalFrames + vs.frameCount);

            CameraCloseThread c = vs.deviceCallback;
            if (c != null) {
                final HashMap cc = new HashMap();
                cc.put("alive", c.isAlive());
                cc.put("camId", c.cameraId);
                // elapsedRealtime is monotonic, so the duration is unaffected by wall-clock
                // changes.
                final long duration = SystemClock.elapsedRealtime() - c.startTime;
                cc.put("duration", duration);
                cc.put("closed", c.closed);
                vd.put("closing", cc);
            }
            // The thread's stack and message queue are captured only when there is no tracked
            // settings object or targetConfig differs from it.
            if (target == null || !vs.targetConfig.sameAs(target)) {
                final Handler h = et == null ? null : et.handler;
                if (h == null) {
                    // asce true here means the camera thread exists but has no handler; false
                    // means there is no thread.
                    vd.put("asce", et != null);
                    vd.put("handler", null);
                } else {
                    //stack
                    try {
                        final StackTraceElement[] stackTrace = h.getLooper().getThread().getStackTrace();
                        // Capacity assumes about 100 characters per frame, and each frame becomes
                        // one line starting with at.
                        final StringBuilder stb = new StringBuilder(stackTrace.length * 100);
                        for (final StackTraceElement element : stackTrace) {
                            stb.append("at ").append(element).append('\n');
                        }
                        vd.put("doing", stb);
                    } catch (final Throwable ex) {
                    }
                    //queue
                    try {
                        final StringBuilder s3 = new StringBuilder();
                        // Handler.dump prints the looper's pending messages with ASCE as the line
                        // prefix; any failure leaves queue out.
                        h.dump(new StringBuilderPrinter(s3), "ASCE");
                        vd.put("queue", s3);
                    } catch (final Throwable ignored) {
                    }
                }
            }
            final HashMap extra = new HashMap();
            extra.put("manExpExc", CameraVideoSession.debugEnabled);
            final CameraExposureController ec = vs.outputSurfaceHolder;
            if (ec != null) {
                final HashMap eci = new HashMap();
                eci.put("manualSupported", ec.isFpsRangeSupported);
                eci.put("mode", ec.active ? "manual" : "auto");
                // Exposure details need manual support, and the iso and exposure entries also need
                // manual mode to be active.
                if (ec.isFpsRangeSupported) {
                    if (ec.active) {
                        eci.put("iso", CameraExposureController.describeEntry(ec.isoValues, ec.isoIndex, ec.lastIsoIndex));
                        eci.put("exposure", CameraExposureController.describeEntry(ec.exposureTimesNs, ec.exposureIndex, ec.lastExposureIndex));
                    }
                    // Rounds to two decimals: 0.12345 becomes 12.345, rounds to 12 and divides
                    // back to 0.12.
                    eci.put("lastAvgLum", Math.round(ec.lastEvValue * 100.0) / 100.0);
                    final Slot slot = ec.callbackHolder;
                    final HashMap exw = new HashMap();
                    // The slot's fields are cast to their expected boxed types; a different type
                    // throws ClassCastException and ends in buildReport's catch.
                    exw.put("expNs", (Long) slot.first);
                    exw.put("iso", (Integer) slot.second);
                    exw.put("boost", (Integer) slot.third);
                    exw.put("ae", (Integer) slot.fourth);
                    exw.put("af", (Integer) slot.fifth);
                    eci.put("stash", exw);
                }
                extra.put("expCtrl", eci);
            }
            final RenderThread trinity;
            // The render thread reference is read under surfaceLock, and the fields below are read
            // from that local copy.
            synchronized (vs.surfaceLock) {
                trinity = vs.cameraDevice2;
            }
            if (trinity != null) {
                final HashMap tt = new HashMap();
                tt.put("running", trinity.ready);
                final RenderHandler handler = trinity.handler;
                if (handler != null) {
                    final Surface captureSurface = handler.surface;
                    // Each surface entry is the text null when the object is missing and otherwise
                    // a boolean; for textures, true means not yet released.
                    tt.put("cs", captureSurface == null ? "null" : captureSurface.isValid());
                    tt.put("csR", handler.surfaceChanged);
                    final SurfaceTexture previewTexture = handler.surfaceTexture;
                    tt.put("ps", previewTexture == null ? "null" : !previewTexture.isReleased());
                    tt.put("psR", handler.surfaceTextureChanged);
                    final SurfaceTexture captureTexture = handler.inputTexture;
                    tt.put("cst", captureTexture == null ? "null" : !captureTexture.isReleased());
                }
                extra.put("trinity", tt);
            }
            vd.put("extra", extra);
        }
        res.put("videoEncoder", vd);

        res.put("reportInfo", reportInfo);
        report = res;
    }

    /**
     * Builds and renders in one call; any Exception from either step is logged, and its message,
     * which may be null, is returned in place of the report.
     */
    public static String buildReport(final HashMap reportInfo) {
        try {
            return new DiagnosticsReport(reportInfo).toString();
        } catch (final Exception e) {
            LOG.e("Error building diagnostics", e);
            return e.getMessage();
        }
    }

    /**
     * Backslashes are escaped before double quotes so that the backslashes added for quotes are
     * not doubled again. Booleans print as true or false and enums by name. Numbers come out as
     * text that callers then quote, so 1001 is written as a quoted string.
     */
    public static String formatValue(final Object value) {
        if (value == null) return "null";
        if (value instanceof String) {
            return ((String) value).replace("\\", "\\\\").replace("\"", "\\\"");
        } else if (value instanceof Boolean) {
            return ((Boolean) value) ? "true" : "false";
        } else if (value instanceof Enum) {
            return ((Enum) value).name();
        } else {
            return value.toString().replace("\\", "\\\\").replace("\"", "\\\"");
        }
    }

    /**
     * Writes one field on its own line: a comma only when a field precedes it, a newline, four
     * spaces per indent level, then the key and the quoted value. The value is written as passed,
     * so callers escape it first.
     */
    public final void appendStringField(final StringBuilder result, final String key, final String value, final boolean needComma) {
        if (needComma) result.append(",");
        result.append("\n");
        for (int i = 0; i < indent; i++) {
            result.append("    ");
        }
        result.append("\"").append(key).append("\": ").append("\"").append(value).append("\"");
    }

    /**
     * Same layout as appendStringField but the value goes in unquoted, for nested maps and lists
     * that are already rendered as text.
     */
    public final void appendRawField(final StringBuilder result, final String key, final String value, final boolean needComma) {
        if (needComma) result.append(",");
        result.append("\n");
        for (int i = 0; i < indent; i++) {
            result.append("    ");
        }
        result.append("\"").append(key).append("\": ").append(value);
    }

    /**
     * Renders a sequence on one line: nested iterables, arrays and maps recurse, and other
     * elements go through formatValue and are quoted. An empty sequence gives [ ], and one holding
     * a and b gives [ "a", "b" ].
     */
    public final String formatIterable(final Iterable list) {
        final StringBuilder result = new StringBuilder("[ ");
        // Despite its name, firstField becomes true once any element has been written and controls
        // the separator before each later element.
        boolean firstField = false;
        for (final Object element : list) {
            if (element instanceof Iterable) {
                final String field = formatIterable((Iterable) element);
                if (firstField) result.append(", ");
                result.append(field);
            } else if (element instanceof Object[]) {
                final String field = formatArray((Object[]) element);
                if (firstField) result.append(", ");
                result.append(field);
            } else if (element instanceof Map) {
                try {
                    final String field = formatMap((Map) element);
                    if (firstField) result.append(", ");
                    result.append(field);
                } catch (final ClassCastException e) {
                    final String field = e.getMessage();
                    if (firstField) result.append(", ");
                    result.append("\"").append(field).append("\"");
                }
            } else {
                final String field = formatValue(element);
                if (firstField) result.append(", ");
                result.append("\"").append(field).append("\"");
            }
            firstField = true;
        }

        // The padding space before ] is added only when something was written, matching the space
        // after [.
        if (firstField) result.append(" ");
        result.append("]");
        return result.toString();
    }

    /**
     * Copies the elements into a list so arrays share formatIterable's rendering.
     */
    public final String formatArray(final Object[] list) {
        final ArrayList converted = new ArrayList();
        Collections.addAll(converted, (Object[]) list);
        return formatIterable(converted);
    }

    /**
     * Renders one map as a block: an opening brace, each entry on its own indented line, and a
     * closing brace indented to the enclosing level. At the top level indent goes from 0 to 1, so
     * fields get four spaces and the closing brace none.
     */
    public final String formatMap(final Map map) {
        final StringBuilder res = new StringBuilder(200);
        indent++;
        res.append("{");
        boolean appendComma = false;
        // Keys are read as String; a map with other key types throws ClassCastException when a key
        // is read, which a calling formatMap or formatIterable turns into an error string.
        final ArrayList<Map.Entry<String, Object>> list = new ArrayList(map.entrySet());
        list.sort(this.guard);
        for (final Map.Entry<String, Object> entry : list) {
            final String key = entry.getKey();
            final Object value = entry.getValue();
            if (value instanceof Map) {
                try {
                    final String field = formatMap((Map) value);
                    appendRawField(res, key, field, appendComma);
                } catch (final ClassCastException e) {
                    final String errorMessage = e.getMessage();
                    appendStringField(res, key, errorMessage, appendComma);
                }
            } else if (value instanceof Iterable) {
                final String field = formatIterable((Iterable) value);
                appendRawField(res, key, field, appendComma);
            } else if (value instanceof Object[]) {
                final String field = formatArray((Object[]) value);
                appendRawField(res, key, field, appendComma);
            } else if (value instanceof int[]) {
                final String field = formatArray(Arrays.stream((int[]) value).boxed().toArray());
                appendRawField(res, key, field, appendComma);
            } else if (value instanceof long[]) {
                final String field = formatArray(Arrays.stream((long[]) value).boxed().toArray());
                appendRawField(res, key, field, appendComma);
            } else if (value instanceof double[]) {
                final String field = formatArray(Arrays.stream((double[]) value).boxed().toArray());
                appendRawField(res, key, field, appendComma);
            } else {
                final String value2 = formatValue(value);
                appendStringField(res, key, value2, appendComma);
            }
            appendComma = true;
        }
        // The closing brace goes on its own line after indent is lowered, aligning it with the
        // parent field.
        res.append("\n");
        --indent;
        for (int i = 0; i < indent; i++) {
            res.append("    ");
        }
        res.append("}");
        return res.toString();
    }

    @Override
    public final String toString() {
        return formatMap(report);
    }
}
