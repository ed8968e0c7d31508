/*
 * A Runnable that carries up to three objects and a case id; run() casts them as the case requires
 * and performs one deferred action. The actions are: upserting recorder state, handing a prepared
 * MediaPlayer to an alarm player, and attaching an encoder surface to the camera session. Others
 * report codec errors, deliver multicast discovery results, start emoji font loading, handle
 * billing purchase and product-detail callbacks, or pass a group secret on. The types of first,
 * second and third depend on caseId, so a mismatched pairing fails with ClassCastException. Most
 * cases first check that their target is still current and drop stale results.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.Surface;

import com.android.billingclient.api.Purchase;
import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.security.GroupSecret;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class DispatchRunnable3 implements Runnable{

    /**
     * Picks the branch in run(): 0 to 9 have their own cases, and any other byte value takes the
     * default branch.
     */
    public final byte caseId;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable3(Object first, Object second, Object third, byte caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            // Cases 0 and 1 run the same code and ignore first; the trailing true is passed to
            // upsert in both.
            case 0:
                BmApp.app.getRecorderState().upsert((Result) this.second, (KeyExchangeCallback) this.third, true);
                break;
            case 1:
                BmApp.app.getRecorderState().upsert((Result) this.second, (KeyExchangeCallback) this.third, true);
                break;
            case 2:
                AlarmPlayer2 alarmPlayer2 = (AlarmPlayer2) this.first;
                MediaPlayer mediaPlayer = (MediaPlayer) this.second;
                BeepTone beep = (BeepTone) this.third;
                // Holding the player's monitor keeps the loading/playing check and the player
                // handoff in one step against other code that locks the same object.
                synchronized (alarmPlayer2) {
                    alarmPlayer2.loading = false;
                    // Playback still wanted: a null player means creation failed and is reported;
                    // otherwise the player and tone are installed and update() applies them.
                    // Playback no longer wanted: a created player is released so its native
                    // resources are freed.
                    if (alarmPlayer2.playing) {
                        if (mediaPlayer == null) {
                            ErrorReporter.reportException(new IllegalStateException("MediaPlayer init failed"), null);
                        } else {
                            alarmPlayer2.player = mediaPlayer;
                            alarmPlayer2.sound = beep;
                            alarmPlayer2.update();
                        }
                    } else if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                }
                break;
            case 3:
                ContentInfoWrapper wrapper = (ContentInfoWrapper) this.first;
                MediaEncoder encoder = (MediaEncoder) this.second;
                Surface surface = (Surface) this.third;
                // Only the encoder that is still the streamer's current one may install its
                // surface; a surface from a replaced encoder is ignored.
                if (((StreamingController) wrapper.target).encoder == encoder) {
                    CameraController controller = CameraController.getInstance();
                    StreamingController streamer = (StreamingController) wrapper.target;
                    // The singleton must be a CameraVideoSession or this cast throws.
                    CameraVideoSession session = (CameraVideoSession) controller;
                    synchronized (session.configLock) {
                        // The encoder surface is fed by the render thread once the capture
                        // session runs at the encoder's camera and quality, which it asks for.
                        session.setTargetModeCapture2(streamer.currentCamera.cameraId, streamer.videoQuality);
                        session.recordSurface = surface;
                        session.captureConfig = new SurfaceConfig(streamer.currentCamera, streamer.videoQuality);
                        // The surface goes to the camera device right away only when the new
                        // capture config is compatible with the pending one and a device exists.
                        // Otherwise only recordSurface and captureConfig are stored and attached
                        // is not changed.
                        if (session.captureConfig.isCompatible(session.pendingConfig) && session.cameraDevice2 != null) {
                            session.captureConfig.attached = true;
                            session.cameraDevice2.setSurface(surface);
                        }
                    }
                }
                break;
            case 4:
                ContentInfoWrapper wrapper4 = (ContentInfoWrapper) this.first;
                MediaEncoder encoder2 = (MediaEncoder) this.second;
                Exception exception = (Exception) this.third;
                StreamingController streamer2 = (StreamingController) wrapper4.target;
                // Errors from an encoder that is no longer current are dropped without logging.
                if (streamer2.encoder == encoder2) {
                    StreamingController.LOG.error("Media Codec error", exception);
                    ErrorReporter.report(exception, null);
                }
                break;
            case 5:
                ServerLink link = (ServerLink) this.first;
                MulticastDiscoverer discoverer = (MulticastDiscoverer) this.second;
                AddressHolder holder = (AddressHolder) this.third;
                // Addresses that arrive after the discoverer has begun stopping, or when no
                // listener is set, are dropped.
                if (!discoverer.stopping) {
                    ServerListener listener = link.listener;
                    if (listener != null) {
                        listener.onAddress(holder);
                    }
                }
                break;
            case 6:
                ServerLink link2 = (ServerLink) this.first;
                MulticastDiscoverer discoverer2 = (MulticastDiscoverer) this.second;
                Exception exception2 = (Exception) this.third;
                if (!discoverer2.stopping && link2.listener != null) {
                    // The listener is checked for null before stopAndTakeListener is called;
                    // onFailure then goes to the listener that call returns.
                    link2.stopAndTakeListener().onFailure(exception2);
                }
                break;
            case 7:
                EmojiInitializer initializer = (EmojiInitializer) this.first;
                ArrayUtil arrayUtil = (ArrayUtil) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    // Any throwable from creating the config or starting initialization goes to
                    // the catch below. That includes the RuntimeException thrown when no config is
                    // available. On failure the loader is told and the executor is shut down. On
                    // success the break exits the switch and leaves the executor running.
                    ChannelState config = ArrayUtil.createConfig(initializer.context);
                    if (config != null) {
                        FontLoadTask loader = (FontLoadTask) config.owner;
                        // The executor is set under the loader's lock before initialize is called,
                        // so the loader already holds it when initialization starts.
                        synchronized (loader.lock) {
                            loader.executor = threadPoolExecutor;
                        }
                        config.owner.initialize(new ShutdownOnTerminateSubscriber(arrayUtil, threadPoolExecutor));
                        break;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable failure) {
                    arrayUtil.onLoadFailed(failure);
                    threadPoolExecutor.shutdown();
                }
                break;
            case 8:
                ConnectionSettings purchasesContext = (ConnectionSettings) this.first;
                ResponseInfo responseInfo = (ResponseInfo) this.second;
                List<Purchase> list = (List) this.third;
                BillingTaskManager manager = purchasesContext.owner;
                // Callbacks from a billing client other than the manager's current one are ignored
                // without a report.
                if (manager.billingClient != purchasesContext.handle) {
                    break;
                } else {
                    // flags[0] marks this context's callback as handled; a second delivery is
                    // reported with the task and type and otherwise ignored.
                    if (purchasesContext.flags[0]) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("task", purchasesContext.callbacks.name());
                        hashMap.put("type", purchasesContext.tag);
                        ErrorReporter.report(new RuntimeException("Duplicate purchases callback"), hashMap);
                        break;
                    } else {
                        purchasesContext.flags[0] = true;
                        // If the manager's pending task is no longer this one, the state is
                        // reported and the result is dropped, and processNextTask is not called.
                        if (purchasesContext.callbacks != manager.pendingTask) {
                            HashMap hashMap2 = new HashMap();
                            hashMap2.put("task", purchasesContext.callbacks.name());
                            hashMap2.put("type", purchasesContext.tag);
                            BillingTask billingTask = manager.pendingTask;
                            hashMap2.put("tPending", billingTask == null ? "null" : billingTask.name());
                            hashMap2.put("inProgress", purchasesContext.callbacks.queued ? "true" : "false");
                            hashMap2.put("isDone", purchasesContext.callbacks.done ? "true" : "false");
                            BillingTask billingTask2 = manager.completedTask;
                            hashMap2.put("tError", billingTask2 != null ? billingTask2.name() : "null");
                            ErrorReporter.report(new RuntimeException("Task changed!"), hashMap2);
                            break;
                        } else {
                            boolean runNext = true;
                            // A non-zero response code completes the task through completeTask,
                            // and the next task then runs.
                            if (responseInfo.responseCode != 0) {
                                manager.completeTask(purchasesContext.callbacks);
                            } else {
                                ArrayList arrayList = new ArrayList(list.size());
                                ArrayList arrayList2 = new ArrayList(list.size());
                                // Every purchase goes to addUnacknowledgedPurchase, but only those
                                // passing verifyPurchase are kept, with their product ids
                                // gathered. Example: 3 purchases with 2 verified give 2 kept
                                // purchases and those 2 purchases' product ids.
                                for (Purchase purchase : list) {
                                    manager.addUnacknowledgedPurchase(purchase);
                                    if (BillingTaskManager.verifyPurchase(purchase)) {
                                        arrayList.add(purchase);
                                        arrayList2.addAll(purchase.getProducts());
                                    }
                                }
                                CrashRestoreStore crashRestoreStore = manager.ownedPurchases;
                                // "inapp" results replace the list held in crashRestoreStore.lock,
                                // and "subs" results replace removedEntries; both clear
                                // consistent. Any other tag is only logged, and the details query
                                // below still runs when purchases were kept.
                                if ("inapp".equals(purchasesContext.tag)) {
                                    ArrayList arrayList3 = (ArrayList) crashRestoreStore.lock;
                                    arrayList3.clear();
                                    arrayList3.addAll(arrayList);
                                    crashRestoreStore.consistent = false;
                                } else if ("subs".equals(purchasesContext.tag)) {
                                    ArrayList arrayList4 = (ArrayList) crashRestoreStore.removedEntries;
                                    arrayList4.clear();
                                    arrayList4.addAll(arrayList);
                                    crashRestoreStore.consistent = false;
                                } else {
                                    BillingTaskManager.LOG.debug("Unknown purchased product type: " + purchasesContext.tag + ", ignored!");
                                }
                                // With kept purchases the task continues in queryProductDetails
                                // and processNextTask is deferred; with none, the task is failed
                                // and the next task runs at once.
                                if (!arrayList.isEmpty()) {
                                    manager.queryProductDetails(purchasesContext.callbacks, purchasesContext.tag, arrayList2);
                                    runNext = false;
                                } else {
                                    manager.failTask(purchasesContext.callbacks);
                                }
                            }
                            if (runNext) {
                                manager.processNextTask();
                                break;
                            } else {
                                break;
                            }
                        }
                    }
                }
            case 9:
                ConnectionSettings purchasesContext2 = (ConnectionSettings) this.first;
                ResponseInfo responseInfo2 = (ResponseInfo) this.second;
                PolyVector polyVector = (PolyVector) this.third;
                BillingTaskManager manager2 = purchasesContext2.owner;
                // Product details are merged into the shared map by product id, overwriting
                // entries with the same id from earlier queries.
                HashMap map = (HashMap) manager2.ownedPurchases.entries;
                if (manager2.billingClient != purchasesContext2.handle) {
                    break;
                } else {
                    if (purchasesContext2.flags[0]) {
                        HashMap hashMap3 = new HashMap();
                        hashMap3.put("task", purchasesContext2.callbacks.name());
                        hashMap3.put("type", purchasesContext2.tag);
                        ErrorReporter.report(new RuntimeException("Duplicate productDetails callback"), hashMap3);
                        break;
                    } else {
                        purchasesContext2.flags[0] = true;
                        if (purchasesContext2.callbacks != manager2.pendingTask) {
                            HashMap hashMap4 = new HashMap();
                            hashMap4.put("task", purchasesContext2.callbacks.name());
                            hashMap4.put("type", purchasesContext2.tag);
                            BillingTask billingTask3 = manager2.pendingTask;
                            hashMap4.put("tPending", billingTask3 == null ? "null" : billingTask3.name());
                            hashMap4.put("inProgress", purchasesContext2.callbacks.queued ? "true" : "false");
                            hashMap4.put("isDone", purchasesContext2.callbacks.done ? "true" : "false");
                            BillingTask billingTask4 = manager2.completedTask;
                            hashMap4.put("tError", billingTask4 != null ? billingTask4.name() : "null");
                            ErrorReporter.report(new RuntimeException("Task changed!"), hashMap4);
                            break;
                        } else {
                            List list2 = (List) polyVector.value;
                            // A non-zero response code or an empty details list completes the
                            // task.
                            if (responseInfo2.responseCode != 0 || list2.isEmpty()) {
                                manager2.completeTask(purchasesContext2.callbacks);
                            } else {
                                for (Object product : list2) {
                                    map.put(((ProductDetails) product).productId, product);
                                }
                                // Copies every value in the map, including details stored by
                                // earlier callbacks, not only those from this response.
                                ArrayList arrayList5 = new ArrayList(map.values());
                                if (arrayList5.isEmpty()) {
                                    Logger2 logger = BillingTaskManager.LOG;
                                    BillingTask task = purchasesContext2.callbacks;
                                    logger.debug((BmApp.app.getResources().getString(task.taskId) + "(" + task.ordinal() + ")") + ": no products returned, stub billing?");
                                    manager2.completeTask(purchasesContext2.callbacks);
                                } else {
                                    manager2.failTask(purchasesContext2.callbacks);
                                }
                            }
                            // Whichever branch ran above, the next queued task is started.
                            manager2.processNextTask();
                            break;
                        }
                    }
                }
            // Any case id not matched above lands here. The secret is passed on only when detach()
            // on the first holder returns true.
            default:
                StateHolder stateHolder = (StateHolder) this.first;
                StateHolder stateHolder2 = (StateHolder) this.second;
                GroupSecret groupSecret = (GroupSecret) this.third;
                if (stateHolder.detach()) {
                    stateHolder2.onSecretResult(groupSecret);
                    break;
                }
                break;
        }
    }
}
