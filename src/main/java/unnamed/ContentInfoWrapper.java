/*
 * Serves many unrelated roles from a single class. Each constructor stores a kind byte and a
 * target object, and each interface method casts target to the type its role needs, so a method
 * works only on an instance built for that role and otherwise fails with ClassCastException. Kinds
 * 1, 6, 19, 26 and the default build their own target in the byte constructor, while the others
 * wrap a passed-in object. Roles include reading and building a ContentInfo, a per-operation HTTPS
 * request gate, a compare-and-set state holder, message field writing, a stream cipher step, peer
 * discovery, billing, menu, insets and consent callbacks.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Thin ContentInfo wrapper: dispatch on kind, read the backing object, or delegate.
 */
public class ContentInfoWrapper implements ValueCallback, PacketListener, BillingStateListener,
        InsetsListener, DiscoveryCallback, MenuActionListener, DeepLinkBuilder, ContentPayload,
        ServiceBindingCallback, ModelFactory, BillingClientStateListener {

    /**
     * Shared by every default-kind instance as the second source of its PolyVector.
     */
    public static final EmptyInfoSource marker = new EmptyInfoSource();

    /**
     * Only toString reads kind; every other method relies on the runtime type of target.
     */
    public final byte kind;
    public final Object target;

    public ContentInfoWrapper(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 9; a null client throws NullPointerException before anything is stored.
     */
    public ContentInfoWrapper(com.google.android.gms.common.internal.BaseGmsClient client) {
        kind = 9;
        Objects.requireNonNull(client);
        this.target = client;
    }

    public ContentInfoWrapper(ServiceHost host, ServiceOptions options) {
        kind = 5;
        this.target = host;
    }

    /**
     * Links both ways: the output's writer field points back to this wrapper, which writeMessage
     * then hands to the schema as the writer of nested fields.
     */
    public ContentInfoWrapper(AbstractCodedOutput output) {
        kind = 15;
        // only the class initialisation of the shared empty array matters here
        byte[] empty = EmptyArrays.BYTES;
        this.target = output;
        output.writer = this;
    }

    public ContentInfoWrapper(TextView view) {
        kind = 23;
        target = new EmojiTextHelper(view);
    }

    public ContentInfoWrapper(EditText text) {
        kind = 22;
        target = new StateHolder(text, (byte) 14);
    }

    /**
     * getClass() serves as a null check, so a null ContentInfo throws NullPointerException here.
     */
    public ContentInfoWrapper(ContentInfo v) {
        v.getClass();
        kind = 17;
        target = v;
    }

    /**
     * Kind 16 holds a ContentInfo.Builder, which setFlags, setData, setExtras and build act on.
     */
    public ContentInfoWrapper(ClipData data, int source) {
        kind = 16;
        target = ContentInfoHelper.createContentInfoBuilder(data, source);
    }

    public ContentInfoWrapper(BottomSheetBehavior behavior) {
        kind = 12;
        this.target = behavior;
        new ReleaseTask(this, (byte) 2);
    }

    /**
     * Kind selects the target: 1 a node provider adapter, 6 an AtomicReference starting at
     * DISCONNECTED for getState and transitionState, 19 a queue bounded at 50 entries, 26 a Long
     * array with one slot per AnchorUtil.values(11) entry for sendRequest, and any other value a
     * PolyVector over two sources.
     */
    public ContentInfoWrapper(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                target = new NodeProviderAdapter(this);
                return;
            case 6:
                {
                    ConnectionState state = ConnectionState.DISCONNECTED;
                    target = new AtomicReference<>(state);
                    return;
                }
            case 19:
                target = new ArrayBlockingQueue<>(50);
                return;
            case 26:
                target = new Long[AnchorUtil.values(11).length];
                return;
            default:
                {
                    int level = ProtoSupport.level;
                    MessageInfoSource[] sources = {new SignatureVerifierUtil(), marker};
                    PolyVector composite = new PolyVector(sources, (byte) 27);
                    Charset charset = ProtoCharsets.UTF_8;
                    target = composite;
                    return;
                }
        }
    }

    /**
     * Valid for kind 17, including wrappers created by build.
     */
    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) target;
    }

    @Override
    public String toString() {
        // Kind 17 prints as ContentInfoCompat{...} around the ContentInfo, kind 6 prints the
        // AtomicReference, whose text is the current state's, and the rest fall back to Object's
        // form.
        switch (kind) {
        case 17:
            return "ContentInfoCompat" + "{" + target + "}";
        case 6:
            return ((AtomicReference) target).toString();
        }
        return super.toString();
    }

    @Override
    public ClipData getClipData() {
        return ((ContentInfo) target).getClip();
    }

    /** ContentPayload's name for the flags. */
    @Override
    public int getSource2() {
        return ((ContentInfo) target).getFlags();
    }

    public AccessibilityNodeInfoCompat peekAt(int position) {
        return null;
    }

    /** ContentPayload's name for the source. */
    @Override
    public int getFlags2() {
        return ((ContentInfo) target).getSource();
    }

    public void shutdown() {
        ((ActivityDelegate) target).dispatcher.dispatchPending();
    }

    /**
     * Allows one request in flight per operation on a kind-26 wrapper. The slot for request.op
     * holds the start time, and a call finding it non-null returns false without sending.
     * Otherwise the call returns true, and every outcome, setup failures included, is reported
     * through the ClearingCallback, which is given the slot and the start time.
     */
    public boolean sendRequest(RequestBase request, ValueCallback callback) {
        final int slot = AnchorUtil.ordinal(request.op);

        final long start;
        // Check and claim happen under the instance lock, so two threads cannot both claim the
        // same slot.
        synchronized (this) {
            if (((Long[]) target)[slot] != null) {
                return false;
            }
            start = SystemClock.elapsedRealtime();
            ((Long[]) target)[slot] = start;
        }

        ClearingCallback wrapped = new ClearingCallback(this, slot, start, callback);

        try {
            Uri uri = new Uri.Builder()
                    .scheme("https").encodedAuthority("")
                    .path(request.tag)
                    .build();
            // requestId 2 marks a POST. The encoded query is always passed to HttpRequestTask, but
            // only other requests also get it as the URI query.
            boolean isPostReq = request.requestId == 2;
            StringBuilder query = new StringBuilder();

            // Each param's first and second are URL-encoded as UTF-8 and joined as key=value pairs
            // separated by '&'; for example, params (a, "b c") and (x, y) give a=b+c&x=y.
            ArrayList params = (ArrayList) request.getParams();
            for (Object item : params) {
                DiscountInfo param = (DiscountInfo) item;
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode((String) param.first, StandardCharsets.UTF_8.name()))
                        .append('=')
                        .append(URLEncoder.encode((String) param.second, StandardCharsets.UTF_8.name()));
            }

            if (!isPostReq) {
                if (query.length() > 0) {
                    uri = uri.buildUpon().encodedQuery(query.toString()).build();
                }
            }

            // getPort returns -1 when the URI names no port, and 443, the HTTPS default, is used
            // in that case.
            URI uriX = new URI(uri.toString());
            HttpRequestTask requestProc = new HttpRequestTask(
                    uriX.getHost(), uriX.getPort() == -1 ? 443 : uriX.getPort(), isPostReq, uriX,
                    query.toString(), request, wrapped);

            try {
                // If the executor rejects the DNS task, the request is finished through
                // parseAndPost with code 6 rather than left pending. A failure inside that path
                // falls back once more to the same call.
                requestProc.executor.execute(new DnsResolveTask(requestProc, (byte) 0));
            } catch (Throwable th) {
                try {
                    ResponseParser.LOG.error("failed to submit to event loop", th);
                    ResponseParser.parseAndPost(requestProc.request, 6, null, requestProc.callback);
                } catch (Exception e) {
                    ResponseParser.LOG.error("Failed to initialize request", e);
                    ResponseParser.parseAndPost(request, 6, null, wrapped);
                }
            }
        } catch (Exception e) {
            // Errors while building the URI or the task, such as a URISyntaxException, also end in
            // parseAndPost with code 6. The method still returns true because the slot was already
            // claimed.
            ResponseParser.LOG.error("Failed to initialize request", e);
            ResponseParser.parseAndPost(request, 6, null, wrapped);
        }
        return true;
    }

    public Enum getState() {
        return (Enum) ((AtomicReference) target).get();
    }

    /**
     * Lock-free loop that retries the compare-and-set only while the reference still holds from,
     * and returns false as soon as another value is seen. The comparison is by identity, which
     * fits enum constants.
     */
    public boolean transitionState(Enum from, Enum to) {
        AtomicReference ref = (AtomicReference) target;
        for (;;) {
            if (ref.compareAndSet(from, to)) {
                return true;
            }
            if (ref.get() != from) {
                return false;
            }
        }
    }

    /**
     * Writes a length-delimited field: the field number with 2 as its wire type, then the
     * message's serialized size, then the message's fields through this wrapper. The size goes
     * first so a reader knows how many bytes the body takes.
     */
    public void writeMessage(int fieldNumber, Object value,
            MessageCodec fieldSchema) {
        MessageBase message = (MessageBase) value;
        AbstractCodedOutput out = (AbstractCodedOutput) target;
        out.writeFixed32Field(fieldNumber, 2);
        out.writeTagValue(message.getSerializedSize(fieldSchema));
        fieldSchema.writeFields(message, this);
    }

    public boolean onCommand(int b, int wrapFlags, Bundle resultCallback) {
        return false;
    }

    public AccessibilityNodeInfoCompat peekItem(int index) {
        return null;
    }

    /**
     * Builds an 8-byte nonce from the first 8 bytes of the client public key, XORed big-endian
     * with offset in bytes 0 to 3 and with the low 48 bits of lastTs in bytes 2 to 7, so bytes 2
     * and 3 mix both. The engine is then keyed with the session id and processes remaining bytes
     * from input into output. For example, offset 1 and lastTs 0 flip only the lowest bit of
     * nonce[3].
     */
    public void cipherBlock(int offset, long lastTs, byte[] input, int inOff,
            int outOff, byte[] output, int remaining) {
        ClientSession cs = (ClientSession) target;
        NonceState c = SessionCipher.currentState();
        ChaChaEngine csS = c.lock;

        // The nonce array belongs to the current NonceState and is overwritten on each call.
        byte[] nonce = c.nonce;
        System.arraycopy(cs.keys.clientPublicKey, 0, nonce, 0, 8);

        nonce[0] ^= (byte) (offset >>> 24);
        nonce[1] ^= (byte) (offset >>> 16);
        nonce[2] ^= (byte) (offset >>> 8);
        nonce[3] ^= (byte) (offset);
        nonce[2] ^= (byte) (lastTs >>> 40);
        nonce[3] ^= (byte) (lastTs >>> 32);
        nonce[4] ^= (byte) (lastTs >>> 24);
        nonce[5] ^= (byte) (lastTs >>> 16);
        nonce[6] ^= (byte) (lastTs >>> 8);
        nonce[7] ^= (byte) (lastTs);

        csS.init(new StateHolder(new PolyVector(cs.keys.sessionId, cs.keys.sessionId.length), nonce));
        csS.processBytes(input, inOff, output, outOff, remaining);
    }

    /**
     * At discovery start, a 4000 ms timeout is armed unless discovery already finished, and every
     * known pairing is marked stale. onPeerFound removes peers seen again from staleIds, and
     * onStopped drops those still listed.
     */
    @Override
    public void onStarted() {
        SiblingInfo service = (SiblingInfo) target;
        service.updateUi();
        if (!service.discoveryDone) {
            final long timeoutMs = 4000L;
            service.handler.postDelayed(service.timeoutTask, timeoutMs);
            service.timeoutAt = SystemClock.uptimeMillis() + timeoutMs;
        }

        service.staleIds.clear();
        service.staleIds.addAll(service.pairings.keySet());
    }

    @Override
    public void onPeerFound(AddressHolder ov1) {
        Result au1 = (Result) ov1;
        SiblingInfo service = (SiblingInfo) target;
        ReleaseTask timeoutTask = service.timeoutTask;
        String zcId = (String) au1.deviceUuid;
        // A peer id counts as new only if it was neither stale nor already paired. Removing a
        // stale id here also spares that peer from removal when discovery stops.
        if (!service.staleIds.remove(zcId) && !service.pairings.containsKey(zcId)) {
            PairingRequest2 zc = new PairingRequest2();
            zc.peerInfo = au1;
            service.pairings.put(zcId, zc);

            FixedSpacingAdapter cla = service.adapter;
            // Assumes the adapter list is non-empty, because the last index is read directly.
            int lastItemIdx = cla.items.size() - 1;

            CardItem lastItem = (CardItem) cla.items.get(lastItemIdx);
            // A trailing item of type 3 is dropped before the new card is appended, so the card
            // ends up last.
            if (lastItem.type == 3) {
                cla.items.remove(lastItemIdx);
            }

            final CardItem hc = new CardItem(zc);
            cla.items.add(hc);
            cla.ids.add((String) zc.peerInfo.deviceUuid);
            cla.notifyDataSetChanged();

            View announcer = cla.attachedView;
            if (announcer != null) {
                announcer.announceForAccessibility(BmApp.app.getString(StringResourceIds.binding_local_card_announce_fmt, (String) zc.peerInfo.deviceName));
            }
            if (service.isActive()) {
                service.updateUi();
            }
            // Each new peer pushes the timeout to at least 2000 ms from now. For example, a
            // timeout due in 1500 ms is rescheduled to 2000 ms, while one due in 3000 ms is left
            // alone.
            long now = SystemClock.uptimeMillis();
            if (!service.discoveryDone) {
                long deadline = now + 2000L;
                if (service.timeoutAt < deadline) {
                    service.handler.removeCallbacks(timeoutTask);
                    service.handler.postDelayed(timeoutTask, 2000L);
                    service.timeoutAt = deadline;
                }
            }
        } else {
            // A known peer only refreshes its stored info, and only while its pairing is not yet
            // handled.
            PairingRequest2 zc = (PairingRequest2) service.pairings.get(zcId);
            if (zc != null && !zc.handled) {
                zc.peerInfo = au1;
            }
        }
    }

    @Override
    public void onPeerEvent(ResponseInfo ni1) {
        Handler mainHandler = BmApp.uiHandler;
        ConnectionOptions conn = (ConnectionOptions) target;

        // The event is handled on the UI thread through the app's main handler.
        mainHandler.post(new DispatchTask(conn, ni1, (byte) 22));
    }

    public void reloadCurrent() {
        BmClientConnection manager = (BmClientConnection) target;
        manager.send(manager.linkHandler.currentTrack(), true, false);
    }

    @Override
    public void onResult(ConnectionOutcome dp1) {
        // Status code 0 counts as success and fetches the remote service with the client's scopes.
        // Any other status goes to the connection-failed listener when one is set.
        boolean success = dp1.statusCode == 0;

        com.google.android.gms.common.internal.BaseGmsClient client = (com.google.android.gms.common.internal.BaseGmsClient) target;

        if (success) {
            client.getRemoteService(null, client.scopes);
            return;
        }
        PolyVector handle = client.connectionFailedListener;
        if (handle != null) {
            ((ConnectionFailedListener) handle.value).onConnectionFailed(dp1);
        }
    }

    /**
     * Returns a new SavedStateModel when any initializer's type equals modelClass, whichever one
     * matched. Otherwise it logs an error and returns null.
     */
    @Override
    public ResourceRegistry createViewModel(Class modelClass,
            CopiedAllowance extras) {
        ClassRef[] initializers = (ClassRef[]) target;
        SavedStateModel model = null;
        for (ClassRef aInitializer : initializers) {
            if (aInitializer.type.equals(modelClass)) {
                model = new SavedStateModel();
            }
        }
        if (model != null) {
            return model;
        }
        Logger3.error("No initializer set for given class " + modelClass.getName());
        return null;
    }

    @Override
    public void onError(Exception e) {
        SiblingInfo service = (SiblingInfo) target;

        service.discoveryDone = true;
        // A null exception is stored as an empty message.
        service.errorMessage = (e==null ? "" : e.getMessage());
        service.onDiscoveryError();
    }

    /**
     * Cancels the timeout and marks discovery done. After a successful stop while active, it
     * schedules finishTask after 1000 ms and removes every peer still in staleIds, meaning peers
     * not seen again since onStarted.
     */
    @Override
    public void onStopped(boolean failed, Exception e) {
        SiblingInfo service = (SiblingInfo) target;

        service.handler.removeCallbacks(service.timeoutTask);
        service.discoveryDone = true;
        if (failed) {
            service.errorMessage = (e==null ? "" : e.getMessage());
            service.onDiscoveryError();
        }

        if (service.isActive()) {
            if (!failed) {
                service.finishPending = true;
                service.handler.postDelayed(service.finishTask, 1000);

                for (final String zcId : (HashSet<String>) service.staleIds) {
                    service.removePairing(zcId);
                }
            }
            service.updateUi();
        }
    }

    @Override
    public boolean accepts(FragmentResult item) {
        OverflowMenuPopup session = (OverflowMenuPopup) target;

        // The root menu itself is never accepted. Any other item must be a Sub and is passed to
        // the popup's callback, giving false when no callback is set.
        if (item != session.menu) {
            FragmentResult.Sub sItem = (FragmentResult.Sub) item;
            FragmentResult.Item appMenuItem = sItem.item;

            PacketListener activeLab = session.callback;
            if (activeLab != null) {
                return activeLab.accepts(item);
            }
        }
        return false;
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.applyFlags((ContentInfo.Builder) target, flags);
    }

    @Override
    public void setData(Uri uri) {
        ContentInfoHelper.applyLinkUri((ContentInfo.Builder) target, uri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentInfoHelper.applyExtras((ContentInfo.Builder) target, extras);
    }

    /**
     * The built ContentInfo is wrapped as kind 17, so getContentInfo and the other getters work on
     * the result.
     */
    @Override
    public ContentInfoCompat build() {
        return new ContentInfoCompat(
                new ContentInfoWrapper(((ContentInfo.Builder) target).build()));
    }

    @Override
    public void onPacket(FragmentResult ia1, boolean isBroadcast) {
        // Selecting a sub-menu item closes the whole menu tree before the event is forwarded.
        if (ia1 instanceof FragmentResult.Sub) {
            FragmentResult.Sub sItem = (FragmentResult.Sub) ia1;
            sItem.parentMenu.getRootMenu().close(false);
        }

        PacketListener lab = ((OverflowMenuPopup) target).callback;
        if (lab == null) {
            return;
        }
        lab.onPacket(ia1, isBroadcast);
    }

    @Override
    public void onDisconnected() {
        BmApp.uiHandler.post(new DispatchRunnable2(
                (ConnectionOptions) target, (byte) 23));
    }

    /**
     * Code 0 records each purchase as unacknowledged and adds those passing verifyPurchase to
     * ownedPurchases. It then either ends a pending PURCHASE_ITEM task and notifies listeners, or
     * queues an inventory refresh. Code 1 ends a pending purchase through failTask, and other
     * codes log the debug message and complete it. processNextTask runs in every case, so the task
     * queue keeps moving.
     */
    public void onPurchasesUpdated(final ResponseInfo ni1,
        final List list) {
        final BillingTaskManager l = (BillingTaskManager) target;

        // Codes other than 0 are ignored unless the pending task is PURCHASE_ITEM.
        final boolean purchasing = l.pendingTask == BillingTask.PURCHASE_ITEM;
        switch (ni1.responseCode) {
        case 0: {
            if (list != null) {
                for (Purchase p : (List<Purchase>) list) {
                    l.addUnacknowledgedPurchase(p);

                    if (BillingTaskManager.verifyPurchase(p)) {
                        CrashRestoreStore owned = l.ownedPurchases;
                        owned.mergePending();
                        ((ArrayList) owned.app).add(p);
                    }
                }
            }
            if (purchasing) {
                {
                    BillingTask t = BillingTask.PURCHASE_ITEM;
                    l.failTask(t);
                    t.queued = false;
                    PurchaseEvents.notifyPurchased();
                }
            } else {
                l.enqueueTask(BillingTask.GET_PURCHASED_INVENTORY, null);
            }
            break;
        }
        case 1:
            if (! purchasing) {
                break;
            }

            {
                BillingTask t = BillingTask.PURCHASE_ITEM;
                l.failTask(t);
                t.queued = false;
            }
            break;
        default:
            if (! purchasing) {
                break;
            }

            {
                BillingTask t = BillingTask.PURCHASE_ITEM;
                BillingTaskManager.LOG.debug(BmApp.app.getResources().getString(t.taskId) + ": " + ni1.debugMessage);
                l.completeTask(t);
            }
            break;
        }

        l.processNextTask();
    }

    @Override
    public void onMenuItemSelected(FragmentResult currItem, MenuItem item) {
        CascadingPopup self = (CascadingPopup) target;

        // Cancels any HoverTask that onMenuPrepared posted with this item as its token.
        self.handler.removeCallbacksAndMessages(currItem);
    }

    /**
     * Clears every pending callback, finds the showing menu whose childTag is the current item,
     * and posts a HoverTask 200 ms later with that item as token. It returns without posting if
     * the item is not among the showing menus.
     */
    @Override
    public void onMenuPrepared(FragmentResult currItemResp, FragmentResult.Item mf) {
        CascadingPopup self = (CascadingPopup) target;
        final ArrayList items = self.showingMenus;
        final Handler myHandler = self.handler;
        myHandler.removeCallbacksAndMessages(null);

        int currItemIdx = -1;
        for (int i=0, n=items.size(); i<n; i++) {
            if (currItemResp == ((PeerSnapshot) items.get(i)).childTag) {
                currItemIdx = i;
                break;
            }
        }
        if (currItemIdx == -1) {
            return;
        }
        // nextItem is the menu after the match, or null when the match is the last one.
        PeerSnapshot nextItem = (currItemIdx+1 < items.size() ? (PeerSnapshot) items.get(currItemIdx+1) : null);
        myHandler.postAtTime(new HoverTask(this, nextItem, mf, currItemResp), currItemResp, SystemClock.uptimeMillis()+200);
    }

    @Override
    public BaseConfig onApplyWindowInsets(View v,
            BaseConfig insets) {
        BottomSheetHelper bsh = (BottomSheetHelper) target;

        // Only the left, top and right insets are copied before applyInsets, and the insets object
        // is returned unchanged.
        bsh.insetLeft = insets.getLeft();
        bsh.insetTop = insets.getTop();
        bsh.insetRight = insets.getRight();

        bsh.applyInsets();

        return insets;
    }

    @Override
    public void accept(Object object) {
        LicenseResult decision = (LicenseResult) object;

        SubscriptionManager service = (SubscriptionManager) target;
        // Requires the manager to be in PENDING state.
        Validate.isTrue(service.state == ConsentState.PENDING);

        // Result code 1 applies the decision. A revoked decision sets consent status 2; otherwise
        // the decision's time and status are stored. Details and sync status 2 are saved either
        // way, and any other code reports an error with the decision's text.
        if (1 == decision.resultCode) {
            // Read before the decision is applied, so the reset below depends on consent as it
            // stood before this result.
            boolean prevConsent = BmApp.settings.hasConsent();

            decision.load();
            if (decision.revoked) {
                BmApp.settings.setConsentStatus(2);
            } else {
                decision.checkLoaded();
                service.cachedTime = decision.acceptedAt;
                decision.checkLoaded();
                BmApp.settings.setConsentStatus(decision.consentStatus);
            }
            BmApp.settings.setConsentDetails(decision.getDetails());
            BmApp.settings.setSyncStatus(2);

            if (prevConsent) {
                service.resetLocal();
            }
            service.updateConsent();
        } else {
            service.setError(BmApp.app.getString(StringResourceIds.privacy_policy_action_error), decision.toString());
        }
    }
}
