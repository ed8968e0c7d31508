/*
 * Runs billing work as a queue of BillingTask steps against a single billing client. enqueueTask
 * adds a task, and processNextTask pops one at a time, putting a task back behind any dependency
 * that is not yet done. It then dispatches on the task's ordinal to connect, load promotions,
 * query purchases or product details, or launch a purchase flow. Only one task is pending at once:
 * asynchronous callbacks must finish that same task through completeTask or failTask and then call
 * processNextTask. Each step change is reported to the LifecycleListener2 from the service
 * locator, while unacknowledged purchases are acknowledged one after another and
 * getSubscriptionStatus derives the user's status.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.BmActivity;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;

public final class BillingTaskManager {
    public static final Logger2 LOG = new Logger2(BillingTaskManager.class);

    /**
     * Null until startConnection builds it; endConnection disconnects it and sets it back to null,
     * so isClientDisconnected treats null as disconnected.
     */
    public BillingClient billingClient;
    /**
     * When false, the subscription purchase query and the subscription product-detail query skip
     * their work.
     */
    public boolean subscriptionsSupported;

    /**
     * Owned-purchase store: launchPurchaseFlow looks up ProductDetails by product id in its
     * entries map, and getSubscriptionStatus scans its purchase list.
     */
    public final CrashRestoreStore ownedPurchases = new CrashRestoreStore((byte) 1);
    /**
     * The task currently executing; processNextTask returns at once while this is non-null, so
     * only one task runs at a time.
     */
    public BillingTask pendingTask;
    /**
     * Last task finished through completeTask. Its stateId is reported to the listener, and if it
     * still has a parent, its whole dependency chain is removed on the next processNextTask.
     */
    public BillingTask completedTask;
    /**
     * enqueueTask appends at the tail, while a blocked task and its dependency are pushed back
     * onto the front.
     */
    public final LinkedList taskQueue = new LinkedList();
    /**
     * acknowledgeNextPurchase works on the last element, and addUnacknowledgedPurchase starts the
     * chain only when the list grows from empty to one.
     */
    public final LinkedList unacknowledgedPurchases = new LinkedList();
    /**
     * Handed to the client builder as its purchases-updated listener.
     */
    public final ContentInfoWrapper updateListener = new ContentInfoWrapper(this, (byte) 27);

    /**
     * Verifies the signed data against the signature with SHA1withRSA, using the embedded X.509
     * RSA public key after Base64-decoding it. It returns false when the data or signature is
     * empty, when verification fails, or when verification throws. A malformed key or a failed key
     * decoding instead throws IllegalArgumentException.
     */
    public static boolean verifyPurchase(Purchase purchase) {
        String signedData = purchase.a;
        String signature = purchase.b;
        if (!TextUtils.isEmpty(signedData) && !TextUtils.isEmpty("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyHfugz5kQF6CpIdYbUF1AkYpa+k50cGSOd9KrG7ZL/K3YZr6G/Zo8AX0eLEEKDDdY78SFjyIIbnWDIiWUKgzYqbghui1dFc5uE7/M5KDPWw8IDo5wK3TFDHcgxPIpee614a1aAygaFVpxZaQS+cTZ93mBOOcyObxIvsPK5yhwCwcAvVl283l+SBcsaLy1xRxlVkj5n5muOzEGyT6ahAFu8oBnaGpZL24kbr7bJ2exzhVmHZA02Kbxybc2ZL+ALAz01GHB55yEv2Y3ipg0jk+H+P7vgWRxsAYMiSjlwu8SxhbbHGVieyO11E/xDhnt6gSEI68QNvaVrRBm6D6xfoRswIDAQAB") && !TextUtils.isEmpty(signature)) {
            PublicKey key;
            try {
                byte[] keyBytes = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyHfugz5kQF6CpIdYbUF1AkYpa+k50cGSOd9KrG7ZL/K3YZr6G/Zo8AX0eLEEKDDdY78SFjyIIbnWDIiWUKgzYqbghui1dFc5uE7/M5KDPWw8IDo5wK3TFDHcgxPIpee614a1aAygaFVpxZaQS+cTZ93mBOOcyObxIvsPK5yhwCwcAvVl283l+SBcsaLy1xRxlVkj5n5muOzEGyT6ahAFu8oBnaGpZL24kbr7bJ2exzhVmHZA02Kbxybc2ZL+ALAz01GHB55yEv2Y3ipg0jk+H+P7vgWRxsAYMiSjlwu8SxhbbHGVieyO11E/xDhnt6gSEI68QNvaVrRBm6D6xfoRswIDAQAB".getBytes();
                byte[] decodedKey = Base64.decodeBytes(keyBytes, keyBytes.length, Base64.DECODE_TABLE);
                key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
            } catch (NoSuchAlgorithmException e) {
                Logger3.logException(e);
                return false;
            } catch (InvalidKeySpecException e) {
                Log.e("IABUtil", "Invalid key specification.");
                throw new IllegalArgumentException(e);
            } catch (Base64DecodeException e) {
                Log.e("IABUtil", "Base64 decoding failed.");
                throw new IllegalArgumentException(e);
            }
            try {
                Signature sig = Signature.getInstance("SHA1withRSA");
                sig.initVerify(key);
                // The signature is checked over the bytes of the signed data string in the
                // platform default charset.
                sig.update(signedData.getBytes());
                if (!sig.verify(Base64.decode(signature))) {
                    Log.e("IABUtil", "Signature verification failed.");
                    return false;
                }
                return true;
            } catch (NoSuchAlgorithmException e) {
                Log.e("IABUtil", "NoSuchAlgorithmException.");
            } catch (InvalidKeyException e) {
                Log.e("IABUtil", "Invalid key specification.");
            } catch (SignatureException e) {
                Log.e("IABUtil", "Signature exception.");
            } catch (Base64DecodeException e) {
                Log.e("IABUtil", "Base64 decoding failed.");
            }
            return false;
        }
        Log.e("IABUtil", "Purchase verification failed: missing data.");
        return false;
    }

    /**
     * Depth-first: recurses into every queued task whose parent is root before adding root itself,
     * so the set ends with root plus every queued descendant reachable through parent links.
     */
    public final void collectDependentTasks(BillingTask root, HashSet toRemove) {
        for (BillingTask task : (LinkedList<BillingTask>) taskQueue) {
            if (task.parent == root) {
                collectDependentTasks(task, toRemove);
            }
        }
        toRemove.add(root);
    }

    /**
     * Ignored when the task is already flagged queued. Otherwise the task is flagged queued and
     * not done, and its payload is replaced. The idle NONE task is dropped so real work does not
     * wait behind it. A task that is pending right now is still appended, with a warning, and will
     * run again.
     */
    public final void enqueueTask(BillingTask task, Object payload) {
        if (task.queued) {
            return;
        }
        task.queued = true;
        task.done = false;
        task.payload = payload;
        BillingTask none = BillingTask.NONE;
        LinkedList linkedList = taskQueue;
        // Example: with NONE queued and PURCHASE_ITEM enqueued, NONE is removed and its queued
        // flag cleared before PURCHASE_ITEM is appended.
        if (task != none && none.queued && linkedList.remove(none)) {
            none.queued = false;
        }
        // Keeps a single queue entry per task even if its queued flag was reset while it was still
        // listed.
        if (!linkedList.contains(task)) {
            if (pendingTask == task) {
                LOG.warn("The task " + task + " is being executed right now!");
            }
            linkedList.addLast(task);
        }
        // Starts the new task only if nothing is pending; otherwise this returns immediately.
        processNextTask();
    }

    /**
     * The query and purchase steps use this to finish early through completeTask instead of
     * calling a client that cannot serve them.
     */
    public final boolean isClientDisconnected() {
        BillingClient client = billingClient;
        return client == null || !client.isReady();
    }

    /**
     * Walks parent links up to the topmost task, then collects it and every queued descendant,
     * clears their parent and queued flags and removes them from the queue. Example: if B waited
     * on dependency A (A.parent is B), passing A removes both A and B.
     */
    public final void removeTaskWithDependents(BillingTask root) {
        BillingTask task = root;
        while (task.parent != null) {
            task = task.parent;
        }
        HashSet toRemove = new HashSet();
        collectDependentTasks(task, toRemove);
        Iterator iterator = toRemove.iterator();
        while (iterator.hasNext()) {
            BillingTask t = (BillingTask) iterator.next();
            t.parent = null;
            t.queued = false;
        }
        taskQueue.removeAll(toRemove);
    }

    /**
     * Does nothing while a task is pending. Otherwise it pops the queue head, skips tasks already
     * done, and defers a task whose dependency is unfinished. A runnable task becomes pendingTask,
     * the listener is notified, and the ordinal switch starts its work. Any exception from that
     * work completes the task and moves on. With an empty queue it only reports the current
     * states.
     */
    public final void processNextTask() {
        if (this.pendingTask != null) {
            return;
        }
        BillingTask previous = this.completedTask;
        // A dependency finished through completeTask keeps its parent link, so the whole chain up
        // to the topmost waiting task is dropped here instead of running.
        if (previous != null && previous.parent != null) {
            removeTaskWithDependents(previous);
        }

        if (taskQueue.isEmpty()) {
            LifecycleListener2 listener = (LifecycleListener2) ServiceLocator.get(LifecycleListener2.class);
            int completedState = 0;
            int pendingState = 0;
            if (completedTask != null) {
                completedState = completedTask.stateId;
            }
            if (pendingTask != null) {
                pendingState = pendingTask.taskId;
            }
            listener.onTaskStateChanged(completedState, pendingState);
            return;
        }

        BillingTask task = (BillingTask) this.taskQueue.pop();
        // A task left done, as failTask leaves it, is discarded and the next one is tried; the
        // recursion continues until a runnable task or an empty queue.
        if (task.done) {
            completedTask = null;
            pendingTask = null;
            processNextTask();
            return;
        }

        // A task with an unfinished dependency goes back to the queue behind that dependency.
        Iterator dependenciesIterator = task.dependencies.iterator();
        while (dependenciesIterator.hasNext()) {
            BillingTask dependency = (BillingTask) dependenciesIterator.next();
            if (!dependency.done) {
                dependency.parent = task;
                // Example: queue [T] with T depending on unfinished D becomes [D, T], because push
                // adds to the front and D is pushed last. If D is already queued, T is not pushed
                // back and stays only as D's parent.
                if (!taskQueue.contains(dependency)) {
                    taskQueue.push(task);
                    taskQueue.push(dependency);
                }
                processNextTask();
                return;
            }
        }

        // completedTask is cleared before notifying, so the listener gets 0 as the completed state
        // here and the new task's taskId as the pending state.
        completedTask = null;
        pendingTask = task;
        LifecycleListener2 listener = (LifecycleListener2) ServiceLocator.get(LifecycleListener2.class);
        int completedState = 0;
        if (completedTask != null) {
            completedState = completedTask.stateId;
        }

        int pendingState = 0;
        if (pendingTask != null) {
            pendingState = pendingTask.taskId;
        }
        listener.onTaskStateChanged(completedState, pendingState);

        try {
            // Cases follow BillingTask declaration order. An unmatched ordinal throws, and the
            // catch below completes the task.
            switch (task.ordinal()) {
                case 0:
                    // Posts a runnable to the UI handler after 3000 ms and returns with the task
                    // still pending.
                    BmApp.uiHandler.postDelayed(new DispatchRunnable2(this, (byte) 22), 3000L);
                    return;
                case 1:
                    startConnection();
                    return;
                case 2:
                    endConnection();
                    // failTask acts only if NONE is the pending task; otherwise it just logs the
                    // mismatch.
                    failTask(BillingTask.NONE);
                    return;
                case 3:
                    queryPurchases();
                    return;
                case 4:
                    queryPromoCodeMapping();
                    return;
                case 5:
                    if (subscriptionsSupported) {
                        queryPurchasesByType(BillingTask.GET_PURCHASED_SUBSCRIPTIONS, "subs");
                    }
                    return;
                case 6:
                    queryPurchasesByType(BillingTask.GET_PURCHASED_PRODUCTS, "inapp");
                    return;
                case 7:
                    // By the time an aggregate step runs, the dependency check has seen every
                    // dependency done, so it has no work of its own. It is marked done, and its
                    // dependencies are reset to not done so a later run queries them again.
                    failTask(BillingTask.GET_PURCHASED_INVENTORY);
                    Iterator iter = BillingTask.GET_PURCHASED_INVENTORY.dependencies.iterator();
                    while (iter.hasNext()) {
                        ((BillingTask) iter.next()).done = false;
                    }
                    processNextTask();
                    return;
                case 8:
                    querySubsProductDetails();
                    return;
                case 9:
                    queryInAppProductDetails();
                    return;
                case 10:
                    // Like the case above, this aggregate step is marked done and the queue
                    // continues.
                    failTask(BillingTask.GET_PRODUCT_DETAILS);
                    processNextTask();
                    return;
                case 11:
                    failTask(BillingTask.GET_FULL_INVENTORY);
                    processNextTask();
                    return;
                case 12:
                    launchPurchaseFlow();
                    return;
                default:
                    throw new RuntimeException("FixMe! (" + task + ")");
            }
        } catch (Exception ignored) {
            completeTask(task);
            processNextTask();
        }
    }

    /**
     * Collects the ids of every catalogue item whose type is not a subscription type and requests
     * their details as "inapp". An empty catalogue passes an empty list, which queryProductDetails
     * only logs.
     */
    public final void queryInAppProductDetails() {
        BillingTask task = BillingTask.GET_INAPP_PRODUCT_DETAILS;
        PromoDiscountManager promoManager = BillingManager.provider.getInstance();
        ArrayList productIds = new ArrayList();
        ArrayList items = promoManager.productItems;
        int size = items.size();
        int index = 0;
        while (index < size) {
            Object item = items.get(index);
            index++;
            ProductInfo catalogItem = (ProductInfo) item;
            if (!ProtoUtil.isSubscriptionType(catalogItem.type)) {
                productIds.add(catalogItem.productId);
            }
        }
        queryProductDetails(task, "inapp", productIds);
    }

    /**
     * Loads promotions under the LOAD_PROMOTIONS task. If they are already loaded, the task is
     * marked done at once; otherwise one request is sent and its handler receives the result. If
     * the request cannot be sent, the handler slot is cleared and the task completed. The trailing
     * processNextTask returns immediately while LOAD_PROMOTIONS is still pending.
     */
    public final void queryPurchases() {
        TaskCallback handler;
        PromoDiscountManager promoManager = BillingManager.provider.getInstance();
        boolean loaded;
        // Read under the manager's lock, then rechecked under the lock before sending, so a load
        // that finishes in between does not cause a second request.
        synchronized (promoManager.lock) {
            loaded = promoManager.loaded;
        }
        if (loaded) {
            failTask(BillingTask.LOAD_PROMOTIONS);
        } else {
            handler = new TaskCallback(this, (byte) 14);
            PromoDiscountManager promoManager2 = promoManager;
            synchronized (promoManager2.lock) {
                if (!promoManager2.loaded) {
                    // The field holds the in-flight handler; a second request while one is
                    // outstanding throws, and processNextTask's catch turns that into
                    // completeTask.
                    if (promoManager2.monthlySubscription != null) {
                        throw new RuntimeException("Only one request at a time, please!");
                    }
                    promoManager2.monthlySubscription = new GroupSecretHandler(promoManager2, handler, (byte) 3);
                    if (!BmApp.app.keyProvider.sendRequest(new TypedResultFactory(1, "bms", 10, null, (byte) 1), promoManager2.monthlySubscription)) {
                        promoManager2.monthlySubscription = null;
                        completeTask(BillingTask.LOAD_PROMOTIONS);
                        processNextTask();
                    }
                }
            }
        }
        processNextTask();
    }

    /**
     * Sends the code stored as GET_REMOTE_PROMOCODE_MAPPING's payload, which enqueueTask set, with
     * a handler parked in yearlySubscription. A failed send is reported to the callback with
     * onListLoaded(false) right away. A request already outstanding throws.
     */
    public final void queryPromoCodeMapping() {
        String code = (String) BillingTask.GET_REMOTE_PROMOCODE_MAPPING.payload;
        PromoDiscountManager manager = BillingManager.provider.getInstance();
        BindingCallback callback = new BindingCallback(this, manager, code);
        synchronized (manager.lock) {
            if (manager.yearlySubscription != null) {
                throw new RuntimeException("Only one request at a time, please!");
            }
            manager.yearlySubscription = new GroupSecretHandler(manager, callback, (byte) 2);
            if (!BmApp.app.keyProvider.sendRequest(new SecretRequest(code, (byte) 1), manager.yearlySubscription)) {
                manager.yearlySubscription = null;
                callback.onListLoaded(false);
            }
        }
    }

    /**
     * Same as the in-app variant but for subscription-type items with type "subs". Without
     * subscription support it returns without querying or finishing the task.
     */
    public final void querySubsProductDetails() {
        if (subscriptionsSupported) {
            BillingTask task = BillingTask.GET_SUBS_PRODUCT_DETAILS;
            PromoDiscountManager promoManager = BillingManager.provider.getInstance();
            ArrayList productIds = new ArrayList();
            ArrayList items = promoManager.productItems;
            int size = items.size();
            int index = 0;
            while (index < size) {
                Object item = items.get(index);
                index++;
                ProductInfo catalogItem = (ProductInfo) item;
                if (ProtoUtil.isSubscriptionType(catalogItem.type)) {
                    productIds.add(catalogItem.productId);
                }
            }
            queryProductDetails(task, "subs", productIds);
        }
    }

    /**
     * Builds the billing client once from the application context, the purchases-updated listener
     * and a SignatureVerifierUtil, choosing ChannelOps when billing override testing is enabled.
     * It then starts the connection with a listener that holds this manager and a timeout
     * runnable, and posts that runnable 10 s later. If a client already exists, it only logs,
     * leaving the task pending.
     */
    public final void startConnection() {
        if (billingClient == null) {
            SignatureVerifierUtil purchasesUpdatedListener = new SignatureVerifierUtil();
            BmApp app = BmApp.app;
            BillingContextHolder billingClientBuilder = new BillingContextHolder(app);
            billingClientBuilder.cachedState = updateListener;
            billingClientBuilder.cachedResult = purchasesUpdatedListener;
            // These checks only log; on failure no client is created and the task stays pending.
            if (app == null) {
                Logger3.warn("Please provide a valid Context.");
            } else if (billingClientBuilder.cachedState == null) {
                Logger3.warn("Please provide a valid listener for purchases updates.");
            } else if (billingClientBuilder.cachedResult == null) {
                Logger3.warn("Pending purchases for one-time products must be supported.");
            } else {
                SignatureVerifierUtil cachedResult = (SignatureVerifierUtil) billingClientBuilder.cachedResult;
                ContentInfoWrapper cachedState = (ContentInfoWrapper) billingClientBuilder.cachedState;
                BillingClient client;
                if (cachedState != null) {
                    if (billingClientBuilder.isBillingOverrideTestingEnabled()) {
                        client = new ChannelOps(cachedResult, app, cachedState, billingClientBuilder);
                    } else {
                        client = new BillingClient(cachedResult, app, cachedState, billingClientBuilder);
                    }
                } else if (billingClientBuilder.isBillingOverrideTestingEnabled()) {
                    client = new ChannelOps(cachedResult, app, billingClientBuilder);
                } else {
                    client = new BillingClient(cachedResult, app, billingClientBuilder);
                }
                billingClient = client;
                DispatchTask3 connectionTimeout = new DispatchTask3(this);
                ConnectionOptions connectionListener = new ConnectionOptions(this, connectionTimeout);
                client.startConnection(new ContentInfoWrapper(connectionListener, (byte) 28));
                BmApp.uiHandler.postDelayed(connectionTimeout, 10000L);
            }
        } else {
            Logger3.debug("BillingClient already exists");
        }
    }

    /**
     * Builds billing flow parameters for PURCHASE_ITEM's PurchaseInfo payload and launches the
     * flow on the current activity. The product's ProductDetails must already be in
     * ownedPurchases.entries; its offer token is used unless the payload carries one. An old
     * purchase in the payload adds replacement settings and its purchase token. Validation
     * failures log and return without calling processNextTask, leaving the task pending.
     */
    public final void launchPurchaseFlow() {
        if (isClientDisconnected()) {
            completeTask(BillingTask.PURCHASE_ITEM);
        } else {
            PurchaseInfo purchase = (PurchaseInfo) BillingTask.PURCHASE_ITEM.payload;

            HashMap purchasesMap = (HashMap) this.ownedPurchases.entries;
            String id = purchase.productId;
            // A product id with no entry yields null, and the next call throws
            // NullPointerException, which processNextTask's catch turns into completeTask.
            ProductDetails offer = (ProductDetails) purchasesMap.get(id);

            ConnectionOptions offerSettings = new ConnectionOptions((byte) 3);
            offerSettings.productDetails = offer;
            if (offer.getOfferDetails() != null) {
                String token = offer.getOfferDetails().offerToken;
                if (token != null) {
                    offerSettings.offerToken = token;
                }
            }
            // A non-null but empty offer token in the payload aborts the flow; a null one keeps
            // the token taken from the details.
            String offerToken = purchase.offerToken;
            if (offerToken != null) {
                if (TextUtils.isEmpty(offerToken)) {
                    Logger3.warn("offerToken can not be empty");
                    return;
                }
                offerSettings.offerToken = offerToken;
            }
            ItemSpec secondPartySetting = new ItemSpec();
            int subsUpdateEnabled = 1;
            secondPartySetting.enabled = true;

            Purchase oldPurchase = purchase.oldPurchase;
            ChannelOptions subSettings = null;
            if (oldPurchase != null) {
                String oldProductId = (String) oldPurchase.getProducts().get(0);

                UpdateParams updateParams = new UpdateParams();
                updateParams.purchaseToken = oldProductId;
                updateParams.replacementMode = purchase.prorationMode;
                offerSettings.updateParams = updateParams;

                // Prefers the "token" field of the purchase JSON and falls back to
                // "purchaseToken".
                String purchaseToken = oldPurchase.c.optString("token", oldPurchase.c.optString("purchaseToken"));
                int hasPurchaseToken;
                // TextUtils.isEmpty(null) is true, so both checks reduce to whether a purchase
                // token exists: with one the flow continues, without one it logs and returns.
                if (TextUtils.isEmpty(purchaseToken) && TextUtils.isEmpty(null)) {
                    hasPurchaseToken = 0;
                } else {
                    hasPurchaseToken = 1;
                }
                boolean noOriginalId = TextUtils.isEmpty(null);
                if (hasPurchaseToken != 0 && !noOriginalId) {
                    Logger3.warn("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    return;
                }
                if (hasPurchaseToken == 0 && noOriginalId) {
                    Logger3.warn("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                    return;
                }
                ChannelOptions oldSkuSettings = new ChannelOptions();
                oldSkuSettings.oldPurchaseToken = purchaseToken;
                secondPartySetting = new ItemSpec();
                secondPartySetting.name = oldSkuSettings.oldPurchaseToken;
            }

            ArrayList products = new ArrayList(1);
            if ((ProductDetails) offerSettings.productDetails == null) {
                Logger3.error("ProductDetails is required for constructing ProductDetailsParams.");
                return;
            }
            products.add(new ProductDetailsParams(offerSettings));
            ArrayList productParams = new ArrayList(products);

            BmActivity activity = ((ActivityProvider) ServiceLocator.get(ActivityProvider.class)).getActivity();

            BillingClient client = billingClient;
            boolean isEmpty = productParams.isEmpty();
            if (isEmpty) {
                Logger3.warn("Details of the products must be provided.");
                return;
            }
            for (Object product : productParams) {
                if (product == null) {
                    Logger3.warn("ProductDetailsParams cannot be null.");
                    return;
                }
            }

            PinInput request = new PinInput();
            // True when the first product's details JSON has a non-empty packageName.
            request.masked = (!isEmpty) && !((ProductDetailsParams) productParams.get(0)).productDetails.json.optString("packageName").isEmpty();

            // Traced through both paths, the final else branch is the one reached: subSettings
            // carries the old purchase token, or the unset name when no old purchase was given.
            if (TextUtils.isEmpty(secondPartySetting.name) && TextUtils.isEmpty(null)) {
                subsUpdateEnabled = 0;
            }
            boolean noOriginalId2 = TextUtils.isEmpty(null);
            if (subsUpdateEnabled != 0 && !noOriginalId2) {
                Logger3.warn("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            } else if (!secondPartySetting.enabled && subsUpdateEnabled == 0 && noOriginalId2) {
                Logger3.warn("Old SKU purchase information(token/id) or original external transaction id must be provided.");
            } else {
                subSettings = new ChannelOptions();
                subSettings.oldPurchaseToken = secondPartySetting.name;
            }
            // PinInput also serves as the billing flow parameters: v holds the subscription update
            // settings and listener the extra parameters.
            request.v = subSettings;
            request.listener = new ArrayList();
            request.digits = ImmutableList.copyOf(productParams);
            client.launchBillingFlow(activity, request);
        }
        // Returns at once while the task is still pending; it moves the queue only after
        // completeTask on a disconnected client.
        processNextTask();
    }

    /**
     * Queues a purchase only when its state is 1 and its JSON marks "acknowledged" as false; a
     * missing key counts as acknowledged. A purchase already listed, by equals, is ignored.
     * Acknowledgement starts only when the list goes from empty to one entry.
     */
    public final void addUnacknowledgedPurchase(Purchase purchase) {
        boolean acknowledged = true;
        if (purchase.getPurchaseState() != 1) {
            return;
        }
        if (purchase.c.optBoolean("acknowledged", acknowledged)) {
            return;
        }
        LinkedList linkedList = unacknowledgedPurchases;
        if (linkedList.contains(purchase)) {
            return;
        }
        linkedList.addLast(purchase);
        int length = linkedList.size();
        if (length == 1) {
            acknowledgeNextPurchase();
        }
    }

    /**
     * Returns the pending task's taskId, or 0 when none is pending, the same value processNextTask
     * passes to the listener.
     */
    public final int getPendingTaskState() {
        if (pendingTask == null) {
            return 0;
        }
        return pendingTask.taskId;
    }

    /**
     * Once GET_PURCHASED_INVENTORY is done, the owned purchases decide: any purchase in state 1
     * not marked "suspended" gives PURCHASED. That result is written to the "alphabet_status"
     * preference only when it changed. Before then, the saved flag is used. Otherwise the
     * allowance comes from the initialized subscription manager, or from a second saved flag.
     */
    public final PurchaseStatus getSubscriptionStatus() {
        boolean active = false;

        if (BillingTask.GET_PURCHASED_INVENTORY.done) {
            CrashRestoreStore manager = this.ownedPurchases;

            manager.mergePending();
            Iterator iter = Collections.unmodifiableList((ArrayList) manager.app).iterator();
            while (iter.hasNext()) {
                Purchase purchase = (Purchase) iter.next();
                if (purchase.getPurchaseState() == 1 && !purchase.c.optBoolean("suspended")) {
                    active = true;
                    break;
                }
            }

            AppSettings settings = BmApp.settings;
            if (settings.alphabetStatus != active) {
                settings.alphabetStatus = active;
                settings.getPreferences().edit().putBoolean("alphabet_status", settings.alphabetStatus).apply();
            }
        } else {
            active = BmApp.settings.alphabetStatus;
        }

        if (active) {
            return PurchaseStatus.PURCHASED;
        }

        boolean hasAllowance;
        SubscriptionManager subManager = BmApp.app.commandRouter;
        if (subManager != null && subManager.initialized) {
            hasAllowance = subManager.getSubscription().isActive();
        } else {
            hasAllowance = BmApp.settings.alphabetStatus2;
        }
        return hasAllowance
                ? PurchaseStatus.FREE_WITH_ALLOWANCE
                : PurchaseStatus.FREE_NO_ALLOWANCE;
    }

    /**
     * Returns the completed task's stateId, or 0 if none. Completed tasks report stateId while
     * pending ones report taskId.
     */
    public final int getCompletedTaskState() {
        if (completedTask == null) {
            return 0;
        }
        return completedTask.stateId;
    }

    /**
     * Dropping the client lets the next startConnection build a fresh one. END_CONNECTION is reset
     * to not done and not queued so it can be enqueued again.
     */
    public final void endConnection() {
        BillingClient client = billingClient;
        if (client != null) {
            client.disconnect();
            billingClient = null;
        }
        BillingTask task = BillingTask.END_CONNECTION;
        task.done = false;
        task.queued = false;
    }

    /**
     * Works from the tail of the list, and an empty list ends the chain. A purchase no longer in
     * state 1, or already acknowledged, is removed, and the method recurses. For an unacknowledged
     * one, its token is sent with an acknowledge call whose handler holds the purchase. If the
     * client is disconnected, the purchase is dropped instead and the chain stops.
     */
    public final void acknowledgeNextPurchase() {
        Purchase purchase;
        LinkedList linkedList = unacknowledgedPurchases;
        try {
            purchase = (Purchase) linkedList.getLast();
        } catch (NoSuchElementException nse) {
            return;
        }
        if (purchase.getPurchaseState() == 1) {
            boolean acknowledged = purchase.c.optBoolean("acknowledged", true);
            if (!acknowledged) {
                String token = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                if (token == null) {
                    Logger3.warn("Purchase token must be set");
                } else {
                    ChannelOptions builder = new ChannelOptions();

                    builder.oldPurchaseToken = token;
                    if (isClientDisconnected()) {
                        linkedList.remove(purchase);
                        return;
                    } else {
                        GroupSecretHandler ackHandler = new GroupSecretHandler(this, purchase, (byte) 1);
                        billingClient.acknowledgePurchase(builder, new TaskCallback(ackHandler, (byte) 11));
                    }
                    // The purchase stays listed while acknowledgement is in flight, so a later
                    // addUnacknowledgedPurchase sees more than one entry and does not start a
                    // second chain.
                    return;
                }
                return;
            }
        }
        linkedList.remove(purchase);
        acknowledgeNextPurchase();
    }

    /**
     * Wraps each id in a Product with the given type and requires a non-empty list of one product
     * type; "play_pass_subs" is left out of that check. It then queries details with a callback
     * holding this manager, the client, a shared cancel flag, the task and the type. A
     * disconnected client completes the task and continues the queue. Validation failures only
     * log, leaving the task pending.
     */
    public final void queryProductDetails(BillingTask task, String type, ArrayList productList) {
        if (isClientDisconnected()) {
            completeTask(task);
            processNextTask();
            return;
        }

        BillingClient client = billingClient;
        // A one-element array, so the flag is shared by reference with the callback.
        boolean[] hasCancel = new boolean[]{false};

        ArrayList products = new ArrayList(productList.size());
        for (Object productIdObj : productList) {
            String productId = (String) productIdObj;
            Product product = new Product();
            // Product keeps the id in its type field and the product type in digits.
            product.type = productId;
            product.digits = type;
            if ("first_party".equals(type)) {
                Logger3.warn("Serialized doc id must be provided for first party products.");
                return;
            } else if (product.type == null) {
                Logger3.warn("Product id must be provided.");
                return;
            } else {
                products.add(new ProductRequest(product));
            }
        }

        EncoderHolder encoder = new EncoderHolder();

        if (!products.isEmpty()) {
            HashSet types = new HashSet();
            for (Object productObj : products) {
                ProductRequest product = (ProductRequest) productObj;
                if (!"play_pass_subs".equals(product.productType)) {
                    types.add(product.productType);
                }
            }

            if (types.size() > 1) {
                Logger3.warn("All products should be of the same product type.");
            } else {
                ImmutableList productsList = encoder.encoder = ImmutableList.copyOf(products);
                ConnectionSettings callback = new ConnectionSettings(this, client, hasCancel, task, type);
                BillingClient client2 = billingClient;
                if (productsList != null) {
                    EncoderHolder params = new EncoderHolder();
                    params.encoder = encoder.encoder;
                    client2.querySkuDetails(params, new TaskCallback(callback, (byte) 13));
                } else {
                    Logger3.warn("Product list must be set to a non empty list.");
                }
            }
        } else {
            Logger3.warn("Product list cannot be empty.");
        }
    }

    /**
     * Queries owned purchases of one type with a 30 s timeout on the client's executor. The
     * timeout runnable and the normal result both go to the same TaskCallback around a
     * ConnectionSettings for this task. If executeWithTimeout returns null, the client's
     * disconnected response and an empty list are posted to that callback at once.
     */
    public final void queryPurchasesByType(BillingTask task, String type) {
        if (isClientDisconnected()) {
            completeTask(task);
            processNextTask();
            return;
        }

        BillingClient client = billingClient;
        boolean[] hasCancel = new boolean[]{false};
        ConnectionSettings callback = new ConnectionSettings(this, client, hasCancel, task, type);

        // Suspended subscriptions are requested only for the "subs" type.
        boolean includeSuspended = "subs".equals(type);
        if (includeSuspended && !type.equals("subs")) {
            Logger3.warn("includeSuspendedSubscriptions is only supported for subscription purchases");
            return;
        }

        BillingClient client2 = billingClient;
        TaskCallback callback2 = new TaskCallback(callback, (byte) 12);

        if (BillingClient.executeWithTimeout(new PurchaseQueryTask(client2, callback2, type, includeSuspended), 30000L, new DispatchTask3(client2, callback2, (byte) 18), client2.getHandler(), client2.getExecutor()) == null) {
            ResponseInfo response = client2.getDisconnectedResponse();

            client2.logStatus(25, 9, response);
            ImmutableList list = ImmutableList.EMPTY;
            callback2.postListUpdate(response, RegularImmutableList2.EMPTY);
        }
    }

    /**
     * Acts only on the pending task. It records the task as completedTask with done and queued
     * reset, so it can be enqueued again and its stateId is reported. If the task still has a
     * parent, processNextTask later drops its dependency chain. A mismatched task is only logged.
     */
    public final void completeTask(BillingTask task) {
        if (pendingTask == task) {
            task.done = false;
            task.queued = false;
            completedTask = task;
            pendingTask = null;
        } else {
            Logger3.warnFormat("Unexpected task: pending=", pendingTask, ", task=", task);
        }
    }

    /**
     * Also acts only on the pending task, but marks it done and detaches it from its parent,
     * leaving no completed task. Tasks waiting on it can then run, and a queued copy of it is
     * skipped as done.
     */
    public final void failTask(BillingTask task) {
        if (pendingTask == task) {
            task.done = true;
            task.queued = false;
            task.parent = null;
            completedTask = null;
            pendingTask = null;
        } else {
            Logger3.warnFormat("Unexpected task: pending=", pendingTask, ", task=", task);
        }
    }
}
