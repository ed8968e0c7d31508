/*
 * Runnable that bundles many unrelated deferred tasks. The kind byte, set at construction, picks
 * the task, and payload is the object that task works on. run() switches on kind and casts payload
 * to the type that case expects, so a kind paired with the wrong payload fails with
 * ClassCastException. Kind 1 advances spring animations by one frame and reposts itself through
 * the Choreographer while any remain. Kind 26 blocks on a synchronous Netty connect. The other
 * kinds are short callbacks into sessions, views, billing and connection state, and any unlisted
 * kind falls to ControlActionHandler.handleAction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.TrafficStats;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.session.impl.SessionController;
import com.dortavan.dormi.ui.view.ControlView;

import io.netty.channel.ChannelOption;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.MappedByteBuffer;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedList;

public final class DispatchRunnable2 implements Runnable {

    /**
     * Chooses the branch in run(); it never changes after construction.
     */
    public final byte kind;
    /**
     * Object the chosen branch works on; its expected type differs per kind, for example a
     * ControlView for 12 or a LinkedList of file names for 13.
     */
    public final Object payload;

    public DispatchRunnable2(final Object obj, final byte kind) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                final ThreadLocalChoreographer handler = (ThreadLocalChoreographer) ((ThreadLocalChoreographer) this.payload).contentCallback.target;
                // frameTime is read once and used for every animator in this pass, so all of them
                // step against the same clock; currentTime is used only to check start delays.
                final long frameTime = SystemClock.uptimeMillis();
                final ArrayList animations = handler.frameCallbacks;
                final long currentTime = SystemClock.uptimeMillis();
                // The size is re-read on each pass of the loop. Finished animators are set to null
                // rather than removed, so indices stay valid during the pass; nulls are skipped
                // here and purged after the loop.
                for (int index = 0; index < animations.size(); index++) {
                    final SpringAnimator animator = (SpringAnimator) animations.get(index);
                    if (animator != null) {
                        final AbstractArrayMap delayedStartTimes = handler.callbackMap;
                        // A callbackMap entry holds the time before which an animator must wait.
                        // Once that time has passed, the entry is removed and the animator runs
                        // from this frame.
                        final Long startTime = (Long) delayedStartTimes.get(animator);
                        if (startTime != null) {
                            // still waiting for its start delay
                            if (startTime >= currentTime) {
                                continue;
                            }
                            delayedStartTimes.remove(animator);
                        }
                        final long lastFrameTime = animator.lastFrameTime;
                        // A lastFrameTime of 0 marks the first frame after a start. Only the
                        // current value is applied then, since there is no earlier frame to
                        // measure elapsed time from.
                        if (lastFrameTime == 0L) {
                            animator.lastFrameTime = frameTime;
                            animator.setPropertyValue(animator.value);
                        } else {
                            animator.lastFrameTime = frameTime;
                            final float timeScale = ThreadLocalChoreographer.getInstance().scale;
                            // Elapsed time is divided by the duration scale: frames 16 ms apart
                            // with scale 0.5 give deltaT 32. Scale 0 gives deltaT 2147483647, so
                            // the step covers an effectively unlimited time.
                            final long deltaT = timeScale == 0.0F ? 2147483647L : (long) ((frameTime - lastFrameTime) / timeScale);
                            final boolean endRequested = animator.endRequested;
                            final float pendingPosition = animator.pendingPosition;
                            boolean finished;
                            // An end request skips the physics step. A waiting target becomes the
                            // final position, and the value jumps there with zero velocity.
                            if (endRequested) {
                                // Float.MAX_VALUE in pendingPosition means that no new target is
                                // waiting.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    animator.spring.finalPosition = pendingPosition;
                                    animator.pendingPosition = Float.MAX_VALUE;
                                }
                                animator.value = (float) animator.spring.finalPosition;
                                animator.velocity = 0.0F;
                                animator.endRequested = false;
                                finished = true;
                            } else {
                                final SpringSpec spring = animator.spring;
                                final float value = animator.value;
                                final float velocity = animator.velocity;
                                float newValue;
                                if (pendingPosition != Float.MAX_VALUE) {
                                    // advance half a frame towards the old target, then the rest towards the new one
                                    final long halfDelta = deltaT / 2L;
                                    final MassState firstHalf = spring.updateValues(value, velocity, halfDelta);
                                    final SpringSpec target = animator.spring;
                                    target.finalPosition = animator.pendingPosition;
                                    animator.pendingPosition = Float.MAX_VALUE;
                                    // With deltaT 32, each half covers 16. The first half uses the
                                    // old final position; the second uses the waiting one, which
                                    // is consumed here.
                                    final MassState secondHalf = target.updateValues(firstHalf.value, firstHalf.velocity, halfDelta);
                                    newValue = secondHalf.value;
                                    animator.value = newValue;
                                    animator.velocity = secondHalf.velocity;
                                } else {
                                    final MassState state = spring.updateValues(value, velocity, deltaT);
                                    newValue = state.value;
                                    animator.value = newValue;
                                    animator.velocity = state.velocity;
                                }
                                // Keeps the value within finite float range; for example, negative
                                // infinity from a step becomes -3.4028235E38.
                                final float clamped = animator.value = Math.min(animator.value = Math.max(newValue, -3.4028235E38F), Float.MAX_VALUE);
                                final float currentVelocity = animator.velocity;
                                final SpringSpec spec = animator.spring;
                                // The spring counts as done only when its speed is below
                                // velocityThreshold and its distance to finalPosition is below
                                // valueThreshold; it then snaps exactly to the target. With
                                // velocity 0.1 against threshold 0.5 but distance 3 against
                                // threshold 1, it keeps running.
                                if (!(Math.abs(currentVelocity) < spec.velocityThreshold) || !(Math.abs(clamped - (float) spec.finalPosition) < spec.valueThreshold)) {
                                    finished = false;
                                } else {
                                    animator.value = (float) animator.spring.finalPosition;
                                    animator.velocity = 0.0F;
                                    finished = true;
                                }
                            }
                            // The value is clamped again after any snap or end request, then
                            // written to the animated property every frame, including the
                            // finishing one.
                            animator.setPropertyValue(animator.value = Math.max(animator.value = Math.min(animator.value, Float.MAX_VALUE), -3.4028235E38F));
                            if (finished) {
                                final ArrayList endListeners = animator.endListeners;
                                // When an animator finishes, it is marked not running and its
                                // start-delay entry is dropped. Its list slot is set to null and
                                // dirty is set, so the list is compacted after the pass.
                                // lastFrameTime and startValueSet are reset, so a restart begins
                                // again with a first-frame step.
                                animator.running = false;
                                final ThreadLocalChoreographer instance = ThreadLocalChoreographer.getInstance();
                                instance.callbackMap.remove(animator);
                                final ArrayList instanceAnimations = instance.frameCallbacks;
                                final int position = instanceAnimations.indexOf(animator);
                                if (position >= 0) {
                                    instanceAnimations.set(position, null);
                                    instance.dirty = true;
                                }
                                animator.lastFrameTime = 0L;
                                animator.startValueSet = false;
                                // Each non-null end listener is cast to ProgressEndListener. Its
                                // indicator reacts only when its progress drawable is at level
                                // 10000.
                                for (int j = 0; j < endListeners.size(); j++) {
                                    if (endListeners.get(j) != null) {
                                        final com.google.android.material.progressindicator.a indicator = ((ProgressEndListener) endListeners.get(j)).indicator;
                                        if (indicator.getProgressDrawable() != null
                                                && indicator.getProgressDrawable().getLevel() == 10000) {
                                            final HideRunnable hideRunnable = indicator.v;
                                            // If the indicator is not visible, only runnable u is
                                            // cancelled. If it is visible, any queued hide is
                                            // cancelled, and the hide runs now once n ms have
                                            // passed since o, or later otherwise. For example,
                                            // with o at 1000, n at 500 and now at 1200, the hide
                                            // is posted 300 ms later.
                                            if (indicator.getVisibility() != 0) {
                                                indicator.removeCallbacks(indicator.u);
                                            } else {
                                                indicator.removeCallbacks(hideRunnable);
                                                final long elapsed = SystemClock.uptimeMillis() - indicator.o;
                                                final long minDelay = indicator.n;
                                                if (elapsed >= minDelay) {
                                                    hideRunnable.run();
                                                } else {
                                                    indicator.postDelayed(hideRunnable, minDelay - elapsed);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Null listeners are removed back to front, so each removal does
                                // not shift the entries still to be checked.
                                for (int j = endListeners.size() - 1; j >= 0; j--) {
                                    if (endListeners.get(j) == null) {
                                        endListeners.remove(j);
                                    }
                                }
                            }
                        }
                    }
                }
                // The list is compacted once, after the pass. When it ends up empty on API 33 or
                // later, the duration-scale listener is unregistered and its holder is cleared.
                if (handler.dirty) {
                    for (int index = animations.size() - 1; index >= 0; index--) {
                        if (animations.get(index) == null) {
                            animations.remove(index);
                        }
                    }
                    if (animations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        final StateHolder scaleHolder = handler.holder;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) scaleHolder.value);
                        scaleHolder.value = null;
                    }
                    handler.dirty = false;
                }
                // While any animators remain, the frame runnable is posted as the next
                // Choreographer frame callback, which keeps this loop running. Once the list is
                // empty, nothing is posted and the loop stops.
                if (animations.size() > 0) {
                    final StateHolder choreographerHolder = handler.stateHolder;
                    final DispatchRunnable2 frameRunnable = handler.frameRunnable;
                    ((Choreographer) choreographerHolder.value).postFrameCallback(new RunnableFrameCallback(frameRunnable));
                }
                break;
            }
            case 9: {
                final ChildSession multiplexedSession = ((LocalServerCallback) this.payload).owner;
                // channelInfo stays null when no client is connected, and that null is what gets
                // published.
                ConnectionInfo channelInfo = null;
                final Connection connectedChannel = multiplexedSession.getConnectedClient();
                if (connectedChannel != null) {
                    final InetSocketAddress remoteAddress = connectedChannel.getLocalAddress();
                    final Integer id = connectedChannel.getId();
                    final Short code = connectedChannel.getCode(true);
                    channelInfo = new ConnectionInfo(remoteAddress, id, code);
                }
                final StreamingController streamingServer = multiplexedSession.childFsm;
                if (streamingServer != null) {
                    ConnectionInfoHub.getInstance().publish(channelInfo);
                    // The sequence number is the code's low byte, sign-extended. A code of 300
                    // gives 44, a code of 200 gives -56, and a missing code or client gives 0.
                    int n2 = 0;
                    if (channelInfo != null) {
                        final Short n3 = channelInfo.code;
                        if (n3 != null) {
                            n2 = (short) n3.byteValue();
                        }
                    }
                    streamingServer.sequenceNumber = (short) n2;
                }
                break;
            }
            case 27:
                ((PassiveBindingManager) ((CallbackDispatcher) this.payload).target).updateBinding();
                break;
            case 16: {
                final Thread listenerThread = (ListenerThread) this.payload;
                // A still-running discovery thread is only reported, not stopped; a null or
                // finished thread passes silently.
                if (listenerThread != null && listenerThread.isAlive()) {
                    ErrorReporter.report(new RuntimeException("discovery thread should be stopped!"), null);
                }
                break;
            }
            case 8:
                ((SessionController) this.payload).scheduleStatusCheck();
                break;
            case 28:
                ((SeekBarView) this.payload).reset();
                break;
            case 23:
                ((ConnectionOptions) this.payload).release();
                break;
            case 21: {
                final GidPublisherFragment publisherFragment = (GidPublisherFragment) this.payload;
                publisherFragment.LOG.debug("updateStateRunnable.run()");
                publisherFragment.updateView(false);
                break;
            }
            case 14: {
                final StateHolder stateHolder = (StateHolder) this.payload;
                final LanConnectionFsm m2 = (LanConnectionFsm) stateHolder.holder;
                final ConnectionAttempt currentAttempt = m2.currentAttempt;
                final ArrayList pending = m2.pendingQueue;
                // The attempt captured when this task was created is compared with the current
                // one. Only if no newer attempt has replaced it are the queued items moved to
                // pending, the queue emptied and the state listener run, so a stale task does
                // nothing.
                if (currentAttempt == ((ConnectionAttempt[]) stateHolder.value)[0]) {
                    m2.currentAttempt = null;
                    m2.pending.addAll(pending);
                    pending.clear();
                    final Runnable v = m2.stateListener;
                    if (v != null) {
                        v.run();
                    }
                }
                break;
            }
            case 6:
                ((ContentInfoWrapper) this.payload).reloadCurrent();
                break;
            case 7:
                ((ServiceHolder) this.payload).service.shutdown();
                break;
            case 22: {
                final BillingTaskManager billingTaskManager = (BillingTaskManager) this.payload;
                // The current task is failed with NONE before the next one is started.
                billingTaskManager.failTask(BillingTask.NONE);
                billingTaskManager.processNextTask();
                break;
            }
            case 10: {
                final DrawWaitExecutor decorDrawListener = (DrawWaitExecutor) this.payload;
                final Runnable pendingTask = decorDrawListener.pendingTask;
                if (pendingTask != null) {
                    pendingTask.run();
                    // The task is cleared after it runs, so it runs at most once per assignment.
                    decorDrawListener.pendingTask = null;
                }
                break;
            }
            case 20:
                ((GidConsumerFsm) this.payload).onResult(ConnectionError.TIMED_OUT);
                break;
            case 19: {
                final FontLoadTask fontLoadTask2 = (FontLoadTask) this.payload;
                // A null callback under the lock means no one is waiting for the result, so the
                // load is skipped.
                synchronized (fontLoadTask2.lock) {
                    if (fontLoadTask2.callback == null) {
                        return;
                    }
                }
                try {
                    final FontInfo font = fontLoadTask2.fetchFont();
                    final int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        // waits until no other thread holds the lock
                        synchronized (fontLoadTask2.lock) {
                        }
                    }
                    // Any code other than 0 fails, including 2 after the wait above. The exception
                    // lands in the catch below and is reported through onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    final MenuItemListener metadata;
                    // Trace sections nest: the one from CollectionUtils.beginTrace and the
                    // MetadataRepo.create one each close in their own finally, and the outer one
                    // closes last. Each begin is therefore matched even when a step throws.
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                    try {
                        final Context context = fontLoadTask2.context;
                        final FontInfo[] fonts = new FontInfo[] { font };
                        CollectionUtils.beginTrace("TypefaceCompat.createFromFontInfo");
                        final Typeface typeface;
                        try {
                            typeface = TypefaceHelper.impl.createFromFontInfo(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        final MappedByteBuffer buffer = CryptoUtil.mapFontFile(fontLoadTask2.context, font.source);
                        // Both the typeface and the mapped font buffer are required; if either is
                        // missing, the load fails.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                        try {
                            metadata = new MenuItemListener(typeface, CryptoUtil.readMetadata(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock because it may have changed during
                    // loading. cleanUp runs on the success path and the failure path alike.
                    synchronized (fontLoadTask2.lock) {
                        final ArrayUtil g = fontLoadTask2.callback;
                        if (g != null) {
                            g.onLoaded(metadata);
                        }
                    }
                    fontLoadTask2.cleanUp();
                } catch (Throwable ex3) {
                    synchronized (fontLoadTask2.lock) {
                        final ArrayUtil g = fontLoadTask2.callback;
                        if (g != null) {
                            g.onFailed(ex3);
                        }
                    }
                    fontLoadTask2.cleanUp();
                }
                break;
            }
            case 2:
                ((AppSettings) this.payload).apply();
                break;
            case 25: {
                final Exception ex4 = (Exception) this.payload;
                ((ErrorDisplay) ServiceLocator.get(ErrorDisplay.class)).showError(ex4.getMessage());
                break;
            }
            case 24:
                JoinGroupRequestDialog.showJoinRequest(((JoinGroupRequestDialog) this.payload).requireActivity().l0());
                break;
            case 17: {
                final MonitoringServiceController monitoringServiceController = (MonitoringServiceController) this.payload;
                final Logger2 b2 = KillCounter.logger;
                b2.info("Recovering after a crash, service was started, but can not continue, stopping");
                // Exceptions from stopping are logged and swallowed, so this recovery step always
                // completes.
                try {
                    monitoringServiceController.stop();
                }
                catch (Exception cause) {
                    b2.error("ignoring exception while stopping service", cause);
                }
                break;
            }
            case 15: {
                final CompletionCallback e3 = ((Connection2) this.payload).callback;
                if (e3 != null) {
                    e3.onSuccess();
                }
                break;
            }
            case 0:
                ((AlarmPlayer) this.payload).stopAlarmNow();
                break;
            case 13:
                // Each named file is deleted from ErrorReporter.reportDir. A failed delete is
                // logged for that file, and the loop goes on to the rest.
                for (final String name : (LinkedList<String>) this.payload) {
                    if (new File(ErrorReporter.reportDir, name).delete()) {
                        continue;
                    }
                    ErrorReporter.logger.log("Error deleting report file: " + name);
                }
                break;
            case 18:
                ((FragmentManager2) this.payload).dispatchPending();
                break;
            case 11:
                ComponentDialog.callSuperOnBackPressed((ComponentDialog) this.payload);
                break;
            case 3: {
                final SiblingInfo siblingInfo = (SiblingInfo) this.payload;
                // refreshScheduled is reset before refreshState runs, so it is already false
                // during the refresh.
                siblingInfo.refreshScheduled = false;
                siblingInfo.refreshState();
                break;
            }
            case 26: {
                final NettyProtocol nettyProtocol = (NettyProtocol) this.payload;
                final ServerConnection b3 = nettyProtocol.connection;
                // The connection is read once to set a new pairing session and again before
                // connecting; each read is checked for null.
                if (b3 != null) {
                    b3.session = PairingContext.create();
                    final ServerConnection b5 = nettyProtocol.connection;
                    if (b5 != null) {
                        b5.state = 1;
                        try {
                            final InterfaceAddressSet networkState = BmApp.app.appExecutor.currentInterfaceSet;
                            // With no network interfaces, the attempt fails at once with
                            // NO_CONNECTION and no socket is opened.
                            if (networkState != null && networkState.hasInterfaces()) {
                                final ChannelBootstrap channel = new ChannelBootstrap();
                                channel.group(NettyProtocol.EVENT_LOOP);
                                channel.channel(NioSocketChannel.class);
                                final ChannelOption<Boolean> option = ChannelOption.TCP_NODELAY;
                                final Boolean enabled = Boolean.TRUE;
                                channel.option(option, enabled);
                                channel.option(ChannelOption.SO_KEEPALIVE, enabled);
                                // Nagle's delay is off, keep-alive is on, and a connect gives up
                                // after 3000 ms; ProtocolChannelInitializer2 sets up the channel
                                // for nettyProtocol.
                                channel.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 3000);
                                channel.handler(new ProtocolChannelInitializer2(nettyProtocol));
                                nettyProtocol.logger.debug("connecting to binding server at " + b5.host + ":" + b5.port);
                                final InetSocketAddress inetSocketAddress = new InetSocketAddress(b5.host, b5.port);
                                // tags the socket traffic of this connect for network statistics
                                final int threadStatsTag = TrafficStats.getThreadStatsTag();
                                TrafficStats.setThreadStatsTag(1146049101);
                                try {
                                    // sync() blocks this thread until the connect completes or
                                    // fails. A failure throws and is reported as
                                    // CONNECTION_FAILED, and the previous stats tag is restored in
                                    // either case.
                                    channel.connect(inetSocketAddress).sync();
                                }
                                finally {
                                    TrafficStats.setThreadStatsTag(threadStatsTag);
                                }
                            } else {
                                nettyProtocol.fail(b5, PairingFailure.NO_CONNECTION);
                            }
                        }
                        catch (Exception cause2) {
                            nettyProtocol.logger.warn("connection failed", cause2);
                            nettyProtocol.fail(b5, PairingFailure.CONNECTION_FAILED);
                        }
                    }
                }
                break;
            }
            // Clearing updatePosted lets the throttle post its next update.
            case 4:
                ((UpdateThrottle) this.payload).updatePosted = false;
                break;
            case 5: {
                final SharedPreferences preferences = (SharedPreferences) this.payload;
                preferences.getBoolean("warmup", false);
                final PairingSecretStore initializer = BmApp.secretsPrefs;
                // initCalled makes the initialisation one-shot, so a second run only logs a
                // warning. A failure in load is stored in failure rather than thrown. initLatch is
                // counted down in finally, so waiters are released either way.
                if (!initializer.initCalled) {
                    initializer.initCalled = true;
                    try {
                        initializer.load();
                    } catch (Throwable e) {
                        initializer.failure = e;
                    } finally {
                        initializer.initLatch.countDown();
                    }
                    // touches commonly used classes and services ahead of time
                    NumberFormat.getNumberInstance().format(0.0);
                    BeepTone.valueOf("BEEP_BEEP");
                    MediaWarmup.warmUpPlayback();
                    MediaWarmup.warmUpRecording();
                    MediaWarmup.warmUpCodecs();
                    BmApp.app.getSystemService("audio");
                    NoiseDetector.preload();
                } else {
                    Logger3.warnValue(PairingSecretStore.class.getCanonicalName(), "Init already called for ");
                }
                break;
            }
            case 12: {
                final ControlView view = (ControlView) this.payload;
                final AnimatedToggle[] buttons = view.handles;
                // A pressedIndex of -1 means no press is waiting. Otherwise, the pressed handle
                // becomes the selection only when a listener is set and that handle is enabled.
                final int pending = view.pressedIndex;
                if (pending != -1) {
                    final int previous = view.selectedIndex;
                    boolean handled = false;
                    if (view.controlListener != null && buttons[pending].enabled) {
                        view.selectedIndex = pending;
                        view.pressedIndex = -1;
                        view.animateArcs(pending, true);
                        final int selected = view.selectedIndex;
                        // Handle 0 stops monitoring and handle 2 schedules a wake-up; both always
                        // count as handled. Handle 1 resumes the session when its state is known
                        // and its code is not 3; otherwise, the listener's answer decides.
                        if (selected == 0) {
                            final SessionController session = BmApp.app.activeSession;
                            if (session != null) {
                                session.onMonitoringStopped();
                            }
                            MonitorScreen.refreshAll();
                            handled = true;
                        } else if (selected == 1) {
                            final SessionController session = BmApp.app.activeSession;
                            if (session != null) {
                                final BillingState state = session.getState();
                                // With status 3, the action is left to the listener instead of
                                // resuming.
                                if (state != null && state.code != 3) {
                                    final SessionController current = BmApp.app.activeSession;
                                    if (current != null) {
                                        current.requestResume();
                                    }
                                    MonitorScreen.refreshAll();
                                    handled = true;
                                } else {
                                    handled = view.controlListener.onStartClicked();
                                }
                            } else {
                                handled = view.controlListener.onStartClicked();
                            }
                        } else if (selected == 2) {
                            final SessionController session = BmApp.app.activeSession;
                            if (session != null) {
                                // The wake-up is scheduled only when a session is active, yet the
                                // selection is kept either way.
                                session.scheduleWakeUp(600000L);
                            }
                            handled = true;
                        }
                    }
                    // restore the previous selection when the new one was not taken
                    if (!handled && previous != -1) {
                        view.selectedIndex = previous;
                        view.pressedIndex = -1;
                        final SwipeAnimator indicator = view.centerHandle;
                        final AnimatedToggle button = buttons[previous];
                        indicator.moveTo(button.ax, button.ay);
                        view.animateArcs(view.selectedIndex, true);
                    }
                }
                break;
            }
            // Catches every kind not listed above.
            default:
                ((ControlActionHandler) this.payload).handleAction();
                break;
        }
    }
}
