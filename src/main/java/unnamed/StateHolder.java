/*
 * StateHolder is one class that plays many unrelated roles, chosen by the kind byte fixed in its
 * constructor. Its roles include parallel color and position arrays, a pair of AtomicLong
 * counters, a Choreographer and Looper pair, an emoji helper for an EditText, a pairing callback,
 * a bridge for channel controller callbacks, an action-mode wrapper, a fragment lifecycle
 * dispatcher, a constraint-set reader and a progress drawable tiler. The shared payload and holder
 * fields carry different objects per role, and each method casts them to the types its role
 * expects, so calling a method meant for another role fails with ClassCastException. Several
 * callbacks check BmApp.isMainThread and either act at once or post a runnable to BmApp.uiHandler,
 * so the forwarded work runs on the UI looper.
 */
package unnamed;

import com.dortavan.dormi.R;
import android.animation.Animator;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.Choreographer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import android.widget.Toast;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.security.GroupSecret;

import java.io.IOException;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Multi-purpose holder; {@link #kind} selects which behaviour the shared members implement.
 */
public class StateHolder implements ActionModeCallback, FloatEventListener, ControllerCallbacks, CancelListener, GlyphCallback, PairingCallback, HashKey {
    /**
     * applyStyleAttributes reads index 0 as the indeterminate drawable and index 1 as the progress
     * drawable, so the order of these attributes must match those getDrawable indices.
     */
    public static final int[] PROGRESS_ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    /**
     * Set once by the constructor, since it is final. Methods that serve more than one role switch
     * on it, and any kind they do not match falls to their default branch.
     */
    public final byte kind;
    /**
     * First role slot; its type depends on kind, for example a PairingRequest2, a
     * CopyOnWriteArrayList of listeners, an int[] of colors or the EditText being helped.
     */
    public Object payload;
    /**
     * Second role slot, typed per kind like payload: for instance a PairingSession, a
     * StateDelegatingChannel, an ObjectPool, a float[] of positions or the first bitmap seen by
     * tileDrawable.
     */
    public Object holder;
    /** Value slot of the listener and choreographer holders, and of the connection-attempt holder. */
    public Object value;
    /** Byte counters of a traffic counter: an AtomicLong each. */
    public Object txCounter;
    public Object receivedBytes;
    public Object sentBytes;
    /** The channel a deferred bind goes to. */
    public Object channel;
    /** Owner that results are delivered to, and the items it is checked against. */
    public Object owner;
    public Object items;

    /**
     * The boolean is ignored, and payload stays null until a caller sets it.
     */
    public StateHolder(byte kind, Object holder, boolean z) {
        this.kind = kind;
        this.holder = holder;
    }

    /**
     * Sets only the kind; both role slots start null.
     */
    public StateHolder(byte kind, boolean z) {
        this.kind = kind;
    }

    /**
     * Kind 26: payload gets a fresh copy of the bytes, so later writes to the caller's array do
     * not reach this holder. A null array throws NullPointerException on bytes.length.
     */
    public StateHolder(PolyVector polyVector, byte[] bytes) {
        this.kind = (byte) 26;
        int length = bytes.length;
        byte[] copy = (byte[]) (this.payload = new byte[length]);
        this.holder = polyVector;
        System.arraycopy(bytes, 0, copy, 0, length);
    }

    public StateHolder(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    public StateHolder(Object holder, Object payload, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }

    /**
     * Kind 25 starts an empty list of strings that addValue fills and toString joins.
     */
    public StateHolder(Object holder) {
        this.kind = (byte) 25;
        this.holder = holder;
        this.payload = new ArrayList<>();
    }

    /**
     * Kind 18 pairs a new, empty VertexData in payload with its owning shader program in holder.
     */
    public StateHolder(GrayscaleShaderProgram vertexDataOwner) {
        this.kind = (byte) 18;
        this.payload = new VertexData();
        this.holder = vertexDataOwner;
    }

    public StateHolder(byte kind, Object payload, Object holder, boolean z) {
        this.kind = kind;
        this.payload = payload;
        this.holder = holder;
    }

    /**
     * Kind 17: a CopyOnWriteArrayList lets the dispatch methods iterate over a snapshot while
     * other code adds or removes entries.
     */
    public StateHolder(FragmentManager2 fragmentManager) {
        this.kind = (byte) 17;
        this.payload = new CopyOnWriteArrayList<>();
        this.holder = fragmentManager;
    }

    /**
     * Kind 16 with a view Animation in payload and no Animator. The Animator constructor below
     * fills holder instead, so exactly one of the two slots is non-null.
     */
    public StateHolder(Animation animation) {
        this.kind = (byte) 16;
        this.payload = animation;
        this.holder = null;
    }

    public StateHolder(Animator animator) {
        this.kind = (byte) 16;
        this.payload = null;
        this.holder = animator;
    }

    /**
     * Kind 20 copies the two lists into parallel primitive arrays sized by the colors list.
     * Positions must hold at least as many entries, and a null element fails when unboxed.
     * Example: colors [0xFFFF0000, 0xFF0000FF] with positions [0f, 1f] give payload int[2] and
     * holder float[2] with matching indices.
     */
    public StateHolder(ArrayList colors, ArrayList positions) {
        this.kind = (byte) 20;
        int size = colors.size();
        this.payload = new int[size];
        this.holder = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.payload)[i] = (Integer) colors.get(i);
            ((float[]) this.holder)[i] = (Float) positions.get(i);
        }
    }

    /**
     * Two colors spread evenly: the first at position 0 and the second at 1.
     */
    public StateHolder(int i, int i2) {
        this.kind = (byte) 20;
        this.payload = new int[]{i, i2};
        this.holder = new float[]{0.0f, 1.0f};
    }

    /**
     * Kind 19 starts two AtomicLong counters at zero. Any other kind takes the calling thread's
     * Choreographer and Looper, so it must be built on a thread that has a Looper; otherwise
     * Choreographer.getInstance throws IllegalStateException.
     */
    public StateHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 19:
                this.payload = new AtomicLong();
                this.holder = new AtomicLong();
                return;
            default:
                this.payload = Choreographer.getInstance();
                this.holder = Looper.myLooper();
                return;
        }
    }

    /**
     * Three colors at positions 0, 0.5 and 1, so the middle color sits exactly halfway.
     */
    public StateHolder(int i, int i2, int i3) {
        this.kind = (byte) 20;
        this.payload = new int[]{i, i2, i3};
        this.holder = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Kind 29 keeps the referrer client in payload and the ReferralState in holder, which is where
     * onInstallReferrerResult reads them back.
     */
    public StateHolder(ReferralTracker tracker, ServiceLocatorProvider referrerClient, ReferralState referralState) {
        this.kind = (byte) 29;
        this.payload = referrerClient;
        this.holder = referralState;
    }

    /**
     * Kind 5: the same TextHost fills both slots.
     */
    public StateHolder(TextHost textHost) {
        this.kind = (byte) 5;
        this.holder = textHost;
        this.payload = textHost;
    }

    /**
     * Kind 14 attaches an EmojiWatcher to the field as a text listener and installs a shared
     * EditableFactory. Other kinds wrap the field in a ContentInfoWrapper kept in holder.
     */
    public StateHolder(EditText editText, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 14: {
                this.payload = editText;
                EmojiWatcher watcher = new EmojiWatcher(editText);
                this.holder = watcher;
                editText.addTextChangedListener(watcher);
                // Double-checked creation: the second null test under the lock keeps two threads
                // that both saw null from building two factories.
                if (EditableFactory.instance == null) {
                    synchronized (EditableFactory.lock) {
                        if (EditableFactory.instance == null) {
                            EditableFactory factory = new EditableFactory();
                            // If the class lookup throws, the error is swallowed and the factory
                            // is still published, with editableClass left as it was.
                            try {
                                EditableFactory.editableClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EditableFactory.class.getClassLoader());
                            } catch (Throwable th) {
                            }
                            EditableFactory.instance = factory;
                        }
                    }
                }
                editText.setEditableFactory(EditableFactory.instance);
                return;
            }
            default:
                this.payload = editText;
                this.holder = new ContentInfoWrapper(editText);
                return;
        }
    }

    /**
     * Called on the callback that a PairingSession in holder recorded as its pending request. Only
     * while that request still points at this callback does it clear it, close the session's
     * channel, stop its worker, null both and return true. Otherwise nothing changes and false
     * tells the caller to drop the result. Because pendingRequest is cleared first, a second call
     * from the same callback returns false, so one request's outcome is delivered at most once.
     */
    public boolean detach() {
        if (((PairingSession) this.holder).pendingRequest != null && ((PairingSession) this.holder).pendingRequest.callback == this) {
            ((PairingSession) this.holder).pendingRequest = null;
            PairingSession session = (PairingSession) this.holder;
            Validate.notNull(session.channel);
            Validate.notNull(session.worker);
            ChannelUtils.close(session.channel);
            WorkerUtils.stop(session.worker);
            session.channel = null;
            session.worker = null;
            return true;
        }
        return false;
    }

    /**
     * Returns null for a null connection, and leaves an existing EmojiInputConnection as it is so
     * it is not wrapped twice. Otherwise it wraps the connection with the EditText held in payload
     * of the StateHolder that this holder's ContentInfoWrapper targets.
     */
    public EmojiInputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        if (inputConnection == null) {
            inputConnection = null;
        } else {
            StateHolder stateHolder = (StateHolder) ((ContentInfoWrapper) this.holder).target;
            if (!(inputConnection instanceof EmojiInputConnection)) {
                inputConnection = new EmojiInputConnection(editorInfo, inputConnection, (EditText) stateHolder.payload);
            }
        }
        return (EmojiInputConnection) inputConnection;
    }

    /**
     * Handles the install-referrer response for a kind-29 holder. Code 0 reads the
     * "install_referrer" string from the details bundle, passes it to
     * ReferralTracker.handleReferral and marks the state as received. Codes 1 to 4 are logged as
     * service responses, and any other code is logged and reported as unexpected; both of those
     * cases mark the state as failed.
     */
    public void onInstallReferrerResult(int i) {
        ReferralState referralState = (ReferralState) this.holder;
        ServiceLocatorProvider referrerClient = (ServiceLocatorProvider) this.payload;
        try {
            if (i == 0) {
                String string = ((Bundle) referrerClient.getDetails().bundle).getString("install_referrer");
                ReferralTracker.handleReferral(string);
                ReferralState initState = ReferralState.INIT_UID;
                referralState.onReferrerReceived();
            } else {
                if (i != 1 && i != 2 && i != 3 && i != 4) {
                    String message = "Unhandled response code:" + i;
                    ReferralTracker.LOG.d(message);
                    ErrorReporter.report(new RuntimeException(message), null);
                } else {
                    ReferralTracker.LOG.d("service response: " + i);
                }
                ReferralState initState = ReferralState.INIT_UID;
                referralState.onReferrerFailed();
            }
        } catch (Exception e) {
            // An exception while reading details is logged. It turns into a failure only when the
            // state's status is 3; other statuses are left as they are.
            ReferralTracker.LOG.e("Error retrieving referrer details.", e);
            if (referralState.status == 3) {
                referralState.onReferrerFailed();
            }
        } finally {
            // Sits in finally so the connection is ended on every path, including when
            // handleReferral or the details lookup throws.
            referrerClient.endConnection();
        }
    }

    /**
     * For kind 7, handles the answer to an incoming pairing request. Other kinds act as a relay
     * that hands the secret to the StateHolder in payload.
     */
    public void onSecretResult(Object obj) {
        switch (this.kind) {
            case 7: {
                GroupSecret groupSecret = (GroupSecret) obj;
                PairingRequest2 pairingRequest2 = (PairingRequest2) this.payload;
                // The confirmed flag is cleared and the listener refreshed before any toast,
                // whatever the outcome.
                pairingRequest2.confirmed = false;
                ((PairingListener) this.holder).notifyDataSetChanged();
                // Toasts use the current activity when there is one and fall back to the
                // application otherwise.
                ContextWrapper wrapper = ((ActivityProvider) ServiceLocator.get(ActivityProvider.class)).getCurrentActivity();
                if (wrapper == null) {
                    wrapper = BmApp.app;
                }
                // A null secret shows a long rejection toast naming the peer device. A non-null
                // secret is sent on with a DeviceBindingCallback that carries this holder, the
                // secret, the context and the request.
                if (groupSecret == null) {
                    Toast.makeText(wrapper, Html.fromHtml(BmApp.app.getString(StringResourceIds.binding_local_toast_rejected, (String) pairingRequest2.peerInfo.deviceName), 0), 1).show();
                } else {
                    GroupSecretSender.postSecret(groupSecret, true, new DeviceBindingCallback(this, groupSecret, wrapper, pairingRequest2));
                }
                return;
            }
            default: {
                GroupSecret groupSecret2 = (GroupSecret) obj;
                StateHolder stateHolder = (StateHolder) this.payload;
                // Delivery happens on the UI looper. On that thread the result is forwarded at
                // once, but only if detach succeeds. From any other thread, a DispatchRunnable3
                // carrying this relay, the target and the secret is posted instead.
                Handler handler = BmApp.uiHandler;
                if (handler.getLooper() == Looper.myLooper()) {
                    if (detach()) {
                        stateHolder.onSecretResult(groupSecret2);
                    }
                } else {
                    handler.post(new DispatchRunnable3(this, stateHolder, groupSecret2, (byte) 10));
                }
                return;
            }
        }
    }

    /**
     * Same split as onSecretResult: kind 7 reports a failed pairing to the user, and other kinds
     * relay the failure and its throwable to the StateHolder in payload.
     */
    public void onPairingError(Object obj, Throwable th) {
        switch (this.kind) {
            case 7: {
                PairingFailure pairingFailure = (PairingFailure) obj;
                PairingRequest2 pairingRequest2 = (PairingRequest2) this.payload;
                pairingRequest2.confirmed = false;
                PairingListener pairingListener = (PairingListener) this.holder;
                pairingListener.notifyDataSetChanged();
                Reference reference = pairingListener.hostRef;
                // Branches on the enum's ordinal, so reordering the PairingFailure constants
                // changes which branch each failure takes. An ordinal outside 0 to 8 reaches
                // Validate.illegalState.
                switch (pairingFailure.ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                    case 8: {
                        // The host is held through a Reference whose get may return null once it
                        // is cleared, so the sibling is notified only while it is still reachable.
                        SiblingInfo siblingInfo = (SiblingInfo) reference.get();
                        if (siblingInfo != null) {
                            siblingInfo.onPairingFailed((String) pairingRequest2.peerInfo.deviceUuid);
                        }
                        // If the failure is INCOMPATIBLE_SERVER_VERSION, the sibling is still
                        // notified but the unreachable-device toast is skipped.
                        if (pairingFailure == PairingFailure.INCOMPATIBLE_SERVER_VERSION) {
                            break;
                        }
                        Context context = BmApp.app;
                        Toast.makeText(context, Html.fromHtml(context.getString(StringResourceIds.binding_local_toast_unreachable, (String) pairingRequest2.peerInfo.deviceName), 0), 1).show();
                        break;
                    }
                    // Ordinal 4 is handled silently, with no toast and no sibling notice.
                    case 4:
                        break;
                    // Ordinal 6 shows a long verification toast without the device name and does
                    // not notify the sibling.
                    case 6: {
                        Context context = BmApp.app;
                        Toast.makeText(context, context.getString(StringResourceIds.binding_toast_verification_failed), 1).show();
                        break;
                    }
                    // Ordinal 7 notifies the sibling like the first group, then shows the
                    // unsupported-version toast naming the device.
                    case 7: {
                        SiblingInfo siblingInfo2 = (SiblingInfo) reference.get();
                        if (siblingInfo2 != null) {
                            siblingInfo2.onPairingFailed((String) pairingRequest2.peerInfo.deviceUuid);
                        }
                        Context context = BmApp.app;
                        Toast.makeText(context, context.getString(StringResourceIds.binding_requestor_unsupported_pairing_version, (String) pairingRequest2.peerInfo.deviceName), 1).show();
                        break;
                    }
                    default:
                        Validate.illegalState();
                        break;
                }
                return;
            }
            default: {
                PairingFailure pairingFailure2 = (PairingFailure) obj;
                StateHolder stateHolder = (StateHolder) this.payload;
                // Same hop as in onSecretResult. The ResultDispatcher also carries the throwable,
                // so it reaches the target together with the failure.
                Handler handler = BmApp.uiHandler;
                if (handler.getLooper() == Looper.myLooper()) {
                    if (detach()) {
                        stateHolder.onPairingError(pairingFailure2, th);
                    }
                } else {
                    handler.post(new ResultDispatcher(this, stateHolder, pairingFailure2, th));
                }
                return;
            }
        }
    }

    /**
     * Runs the follow-up on the executor held in holder. Result 0 schedules a task that receives
     * the typeface; any other result schedules a StartupRunnable that receives the code.
     */
    public void onTypefaceLoaded(FontResult fontResult) {
        MainThreadExecutor mainThreadExecutor = (MainThreadExecutor) this.holder;
        PolyVector polyVector = (PolyVector) this.payload;
        if (fontResult.result == 0) {
            mainThreadExecutor.execute(new DispatchTask3(polyVector, fontResult.typeface, (byte) 2));
        } else {
            mainThreadExecutor.execute(new StartupRunnable(polyVector, fontResult.result));
        }
    }

    /**
     * Reads one constraint set whose start tag is the parser's current event, and stores it in the
     * SparseArray held in holder under the set's id. The method returns after handling the first
     * "id" attribute, so later attributes are ignored. If the tag has no id, nothing is parsed or
     * stored.
     */
    public void parseConstraintSet(Context context, XmlResourceParser parser) {
        ConstraintGroup group = new ConstraintGroup();
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            String attributeName = parser.getAttributeName(i);
            String attributeValue = parser.getAttributeValue(i);
            if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
                int identifier;
                // A value such as "@+id/main" is resolved by the name after the slash.
                // getIdentifier returns 0 for an unknown name, which is not -1, so the numeric
                // fallback below runs only for values without a slash.
                if (attributeValue.contains("/")) {
                    String name = attributeValue.substring(attributeValue.indexOf('/') + 1);
                    identifier = context.getResources().getIdentifier(name, "id", context.getPackageName());
                } else {
                    identifier = -1;
                }
                // Fallback for values without a slash: the first character is dropped and the rest
                // is parsed as a decimal int, so "@42" gives 42. A non-numeric rest throws
                // NumberFormatException, and a one-character value is logged with the id left at
                // -1.
                if (identifier == -1) {
                    if (attributeValue.length() > 1) {
                        identifier = Integer.parseInt(attributeValue.substring(1));
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }
                try {
                    // Event codes follow XmlPullParser: 0 is start document, 1 end document, 2
                    // start tag and 3 end tag. The loop walks forward from the current event until
                    // the document ends or the closing constraintset tag is seen.
                    int eventType = parser.getEventType();
                    ConstraintEntry entry = null;
                    parsing:
                    for (; eventType != 1; eventType = parser.next()) {
                        if (eventType == 0) {
                            parser.getName();
                        } else if (eventType == 3) {
                            // End-tag names are lowercased before matching, while start-tag names
                            // below are matched case-sensitively. Closing a guideline, constraint
                            // or constraintoverride stores the open entry under its viewId and
                            // clears it. Closing the set stops the loop, and other end tags are
                            // skipped.
                            switch (parser.getName().toLowerCase(Locale.ROOT)) {
                                case "guideline":
                                case "constraint":
                                case "constraintoverride":
                                    break;
                                case "constraintset":
                                    break parsing;
                                default:
                                    continue;
                            }
                            group.constraints.put(entry.viewId, entry);
                            entry = null;
                        } else if (eventType == 2) {
                            // Constraint, Guideline, Barrier and ConstraintOverride open a new
                            // entry, with Guideline and Barrier also marking its layout. Layout,
                            // Motion, PropertySet and Transform fill the open entry and throw if
                            // there is none. Unknown tags are skipped.
                            switch (parser.getName()) {
                                case "Layout":
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }
                                    entry.layout.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                    continue;
                                case "Motion":
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }
                                    entry.motion.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                    continue;
                                case "ConstraintOverride":
                                    entry = ConstraintGroup.createConstraint(context, Xml.asAttributeSet(parser), true);
                                    continue;
                                case "PropertySet":
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }
                                    entry.propertySet.applyAttributes(context, Xml.asAttributeSet(parser));
                                    continue;
                                case "Transform":
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }
                                    entry.transform.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                    continue;
                                case "Guideline":
                                    entry = ConstraintGroup.createConstraint(context, Xml.asAttributeSet(parser), false);
                                    entry.layout.isGuideline = true;
                                    continue;
                                case "CustomMethod":
                                // Custom attribute and method tags break out of the switch to the
                                // shared entry check and readCustomAttributes below.
                                case "CustomAttribute":
                                    break;
                                case "Barrier":
                                    entry = ConstraintGroup.createConstraint(context, Xml.asAttributeSet(parser), false);
                                    entry.layout.helperType = 1;
                                    continue;
                                case "Constraint":
                                    entry = ConstraintGroup.createConstraint(context, Xml.asAttributeSet(parser), false);
                                    continue;
                                default:
                                    continue;
                            }
                            if (entry == null) {
                                throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                            }
                            CustomAttribute.readCustomAttributes(context, parser, entry.customAttributes);
                        }
                    }
                } catch (XmlPullParserException e) {
                    // Parse errors are logged rather than thrown, and the group built so far is
                    // still stored under the id.
                    Log.e("ConstraintSet", "Error parsing XML resource", e);
                } catch (IOException e) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e);
                }
                ((SparseArray) this.holder).put(identifier, group);
                return;
            }
        }
    }

    /**
     * Returns obj to the pool in holder, but only when its record is in state 2 and owned by this
     * holder. A different owner or state is handed to Checks with a message describing it instead.
     */
    public void release(Object obj) {
        ObjectPool objectPool = (ObjectPool) this.holder;
        RefHolder refHolder = objectPool.findHolder(obj);
        if (refHolder.state == 2) {
            if (refHolder.value == this) {
                objectPool.release(refHolder);
                return;
            }
            Checks.failWith(refHolder.value, "owner=");
            return;
        }
        Checks.fail("state=".concat(TextFormat.stateName(refHolder.state)));
    }

    /**
     * Reaches the EmojiWatcher through the ContentInfoWrapper's target StateHolder, and does
     * nothing if the flag already has the requested value.
     */
    public void setEmojiEnabled(boolean z) {
        EmojiWatcher watcher = (EmojiWatcher) ((StateHolder) ((ContentInfoWrapper) this.holder).target).holder;
        if (watcher.enabled != z) {
            // A pending init callback is removed from the sanitizer under its write lock, which
            // excludes other users of that lock while the list changes. The unlock sits in
            // finally, so an exception cannot leave the lock held.
            if (watcher.initCallback != null) {
                TextSanitizer sanitizer = TextSanitizer.getInstance();
                TaskBase loadCallback = watcher.initCallback;
                sanitizer.getClass();
                CameraUtils.checkNotNull(loadCallback, "initCallback cannot be null");
                ReentrantReadWriteLock reentrantReadWriteLock = sanitizer.lock;
                ((ReadWriteLock) reentrantReadWriteLock).writeLock().lock();
                try {
                    sanitizer.callbacks.remove(loadCallback);
                } finally {
                    ((ReadWriteLock) reentrantReadWriteLock).writeLock().unlock();
                }
            }
            watcher.enabled = z;
            // Enabling reprocesses the text already in the field against the sanitizer's current
            // load state; disabling leaves the text as it is.
            if (z) {
                EmojiWatcher.processText(watcher.editText, TextSanitizer.getInstance().getLoadState());
            }
        }
    }

    /**
     * Rebuilds a drawable so bitmaps tile. A BitmapDrawable becomes a rounded ShapeDrawable
     * painted with a shader of its bitmap, a LayerDrawable is rebuilt layer by layer through this
     * method, and anything else is returned unchanged. With z true, a tiled bitmap is wrapped in a
     * ClipDrawable so its level decides how much shows.
     */
    public Drawable tileDrawable(Drawable drawable, boolean z) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Remembers the first bitmap seen; later calls keep that one.
            if (((Bitmap) this.holder) == null) {
                this.holder = bitmap;
            }
            // Eight radii give each of the four corners a radius of 5 on both axes. The shader
            // repeats the bitmap horizontally and clamps vertically, so rows past the bitmap reuse
            // its edge color. The original paint's color filter is carried over.
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[]{5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f}, null, null));
            shapeDrawable.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // Gravity 3 is Gravity.LEFT and orientation 1 is ClipDrawable.HORIZONTAL, so a level
            // of 5000 out of 10000 shows the left half.
            return z ? new ClipDrawable(shapeDrawable, 3, 1) : shapeDrawable;
        }
        if (!(drawable instanceof LayerDrawable)) {
            return drawable;
        }
        LayerDrawable layerDrawable = (LayerDrawable) drawable;
        int numberOfLayers = layerDrawable.getNumberOfLayers();
        Drawable[] drawableArr = new Drawable[numberOfLayers];
        for (int i = 0; i < numberOfLayers; i++) {
            int id = layerDrawable.getId(i);
            // Only layers whose id is progress or secondaryProgress get clipped, so a background
            // layer stays whole at every level.
            drawableArr[i] = tileDrawable(layerDrawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
        }
        LayerDrawable layerDrawable2 = new LayerDrawable(drawableArr);
        // Ids, gravity, size and insets are copied so the rebuilt layers sit where the originals
        // did, and lookups by id still find them.
        for (int i2 = 0; i2 < numberOfLayers; i2++) {
            layerDrawable2.setId(i2, layerDrawable.getId(i2));
            layerDrawable2.setLayerGravity(i2, layerDrawable.getLayerGravity(i2));
            layerDrawable2.setLayerWidth(i2, layerDrawable.getLayerWidth(i2));
            layerDrawable2.setLayerHeight(i2, layerDrawable.getLayerHeight(i2));
            layerDrawable2.setLayerInsetLeft(i2, layerDrawable.getLayerInsetLeft(i2));
            layerDrawable2.setLayerInsetRight(i2, layerDrawable.getLayerInsetRight(i2));
            layerDrawable2.setLayerInsetTop(i2, layerDrawable.getLayerInsetTop(i2));
            layerDrawable2.setLayerInsetBottom(i2, layerDrawable.getLayerInsetBottom(i2));
            layerDrawable2.setLayerInsetStart(i2, layerDrawable.getLayerInsetStart(i2));
            layerDrawable2.setLayerInsetEnd(i2, layerDrawable.getLayerInsetEnd(i2));
        }
        return layerDrawable2;
    }

    /**
     * For a StateDelegatingChannel bridge, the channel's state is created on the calling thread.
     * On the main thread it is stored and the handler is told at once; otherwise the state and
     * both flags are posted in a MuteStateRunnable to the UI handler.
     */
    @Override
    public void onMuteChanged(boolean z, boolean z2) {
        StateDelegatingChannel stateDelegatingChannel = (StateDelegatingChannel) this.holder;
        ChannelState channelState = stateDelegatingChannel.createState();
        if (BmApp.isMainThread()) {
            stateDelegatingChannel.state = channelState;
            ((ControllerCallbacks) stateDelegatingChannel.handler).onMuteChanged(z, z2);
            return;
        }
        BmApp.uiHandler.post(new MuteStateRunnable(this, channelState, z, z2));
    }

    /**
     * Removes this holder from the pool's inputs under the pool's monitor. The removal result goes
     * to Validate.isTrue, so unregistering a holder that is not in the list passes it false.
     */
    public void unregisterSelf() {
        ObjectPool objectPool = (ObjectPool) this.holder;
        synchronized (objectPool) {
            Validate.isTrue(objectPool.inputs.remove(this));
        }
    }

    /**
     * On the main thread the channel's onReady runs at once. Elsewhere a ChannelRunnable tagged 0
     * is posted, while onPrepared posts tag 1 for its own path.
     */
    @Override
    public void onStart() {
        if (BmApp.isMainThread()) {
            ((StateDelegatingChannel) this.holder).onReady();
            return;
        }
        BmApp.uiHandler.post(new ChannelRunnable(this, (byte) 0));
    }

    @Override
    public Object getResult() {
        // Returns the spannable that addSpan built, or null if no span has been added yet.
        return (SpannableText) this.payload;
    }

    @Override
    public void onProgress(int i) {
        // Same pattern as onMuteChanged, posting an IntStateRunnable tagged 1; onError uses tag 0.
        StateDelegatingChannel stateDelegatingChannel = (StateDelegatingChannel) this.holder;
        ChannelState channelState = stateDelegatingChannel.createState();
        if (BmApp.isMainThread()) {
            stateDelegatingChannel.state = channelState;
            ((ControllerCallbacks) stateDelegatingChannel.handler).onProgress(i);
            return;
        }
        BmApp.uiHandler.post(new IntStateRunnable(this, channelState, i, (byte) 1));
    }

    @Override
    public boolean onActionItemClicked(ActionModeBase actionModeBase, MenuItem menuItem) {
        // Delegates to the wrapped callback in payload and returns its answer unchanged.
        return ((ActionModeCallback) this.payload).onActionItemClicked(actionModeBase, menuItem);
    }

    @Override
    public void onStop() {
        // Same pattern as onMuteChanged, posting a StateRunnable tagged 0; onReset posts tag 1.
        StateDelegatingChannel stateDelegatingChannel = (StateDelegatingChannel) this.holder;
        ChannelState channelState = stateDelegatingChannel.createState();
        if (BmApp.isMainThread()) {
            stateDelegatingChannel.state = channelState;
            ((ControllerCallbacks) stateDelegatingChannel.handler).onStop();
            return;
        }
        BmApp.uiHandler.post(new StateRunnable(this, channelState, (byte) 0));
    }

    @Override
    public boolean onPrepareActionMode(ActionModeBase actionModeBase, Menu menu) {
        ViewGroup viewGroup = ((androidx.appcompat.app.d) this.holder).J;
        WeakHashMap weakHashMap = ViewListenerHelper.registry;
        ViewUtil.requestApply(viewGroup);
        return ((ActionModeCallback) this.payload).onPrepareActionMode(actionModeBase, menu);
    }

    @Override
    public void onDestroyActionMode(ActionModeBase actionModeBase) {
        ((ActionModeCallback) this.payload).onDestroyActionMode(actionModeBase);
        // The wrapped callback is told first. Then, when dVar.F is set, dVar.G is removed from the
        // decor view's queue. When dVar.E is set, any animator in dVar.H is cancelled before a
        // fade of dVar.E to alpha 0 replaces it, so the old and new fades do not overlap. Finally
        // dVar.D is cleared and dVar.J() is called.
        androidx.appcompat.app.d dVar = (androidx.appcompat.app.d) this.holder;
        if (dVar.F != null) {
            dVar.v.getDecorView().removeCallbacks(dVar.G);
        }
        if (dVar.E != null) {
            ViewAnimatorWrapper viewAnimatorWrapper = dVar.H;
            if (viewAnimatorWrapper != null) {
                viewAnimatorWrapper.cancelAnimation();
            }
            ViewAnimatorWrapper animator = ViewListenerHelper.animate(dVar.E);
            animator.animateAlpha(0.0f);
            dVar.H = animator;
            animator.setAnimationListener(new DialogAnimatorListener(this, (byte) 2));
        }
        dVar.D = null;
        ViewGroup viewGroup = dVar.J;
        WeakHashMap weakHashMap = ViewListenerHelper.registry;
        ViewUtil.requestApply(viewGroup);
        dVar.J();
    }

    @Override
    public void onTrackChanged(SessionMessage sessionMessage) {
        // On the main thread the message goes to onData at once; elsewhere it is posted in a
        // DispatchTask tagged 3.
        if (BmApp.isMainThread()) {
            ((StateDelegatingChannel) this.holder).onData(sessionMessage);
            return;
        }
        BmApp.uiHandler.post(new DispatchTask(this, sessionMessage, (byte) 3));
    }

    @Override
    public boolean onCreateActionMode(ActionModeBase actionModeBase, FragmentResult menu) {
        return ((ActionModeCallback) this.payload).onCreateActionMode(actionModeBase, menu);
    }

    @Override
    public boolean addSpan(CharSequence charSequence, int i, int i2, EmojiEntry emojiEntry) {
        // Entries with the 4 bit set in lastOffset get no span. For example, lastOffset 6 is
        // skipped (6 & 4 = 4), while 3 gets a span (3 & 4 = 0). Both paths return true.
        if ((emojiEntry.lastOffset & 4) > 0) {
            return true;
        }
        // The spannable is made on first use: a Spannable input is used directly, and anything
        // else is copied into a SpannableString first. Spans use flag 33,
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not added to the
        // span.
        if (((SpannableText) this.payload) == null) {
            this.payload = new SpannableText(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        ((Constants2) this.holder).getClass();
        ((SpannableText) this.payload).setSpan(new EmojiSpan(emojiEntry), i, i2, 33);
        return true;
    }

    @Override
    public void onValue(int i, float f) {
    }

    @Override
    public void onReset() {
        // Like onStop, but the new state goes through bind instead of a plain field write and
        // handler call.
        StateDelegatingChannel stateDelegatingChannel = (StateDelegatingChannel) this.holder;
        ChannelState channelState = stateDelegatingChannel.createState();
        if (BmApp.isMainThread()) {
            stateDelegatingChannel.bind(channelState);
            return;
        }
        BmApp.uiHandler.post(new StateRunnable(this, channelState, (byte) 1));
    }

    /**
     * Appends "name=value" for toString, with String.valueOf giving "null" for a null value. After
     * addValue(3, "x") and addValue(null, "y") on a holder for a Foo, toString yields "Foo{x=3,
     * y=null}".
     */
    public void addValue(Object obj, String str) {
        ((ArrayList) this.payload).add(str + "=" + String.valueOf(obj));
    }

    @Override
    public SessionMessage currentTrack() {
        // Delegates to the ControllerCallbacks in payload.
        return ((ControllerCallbacks) this.payload).currentTrack();
    }

    /**
     * Asks the pool in holder for this holder's input, passing -1 as the timeout. A
     * TimeoutException goes to Checks.fail, and null is returned if that call returns.
     */
    public Object awaitResult() {
        ObjectPool objectPool = (ObjectPool) this.holder;
        objectPool.getClass();
        try {
            return objectPool.acquireInput(this, -1L);
        } catch (TimeoutException e) {
            Checks.fail("FixMe");
            return null;
        }
    }

    /**
     * Tells the parent fragment's manager first, passing true, so ancestors' callbacks see the
     * event before this manager's own. Then only the first entry of the list is examined: an empty
     * list ends the call, a null entry raises NullPointerException through throw null whichever z
     * is, and a non-null entry goes to Checks.unexpected.
     */
    public void dispatchActivityCreated(boolean z) {
        BaseFragment parent = ((FragmentManager2) this.holder).parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchActivityCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Checks.unexpected();
        }
    }

    /**
     * Same order as dispatchActivityCreated: the parent manager is told first, then the first list
     * entry is checked.
     */
    public void dispatchAttached(boolean z) {
        FragmentManager2 fragmentManager = (FragmentManager2) this.holder;
        androidx.appcompat.app.a context = fragmentManager.host.activity;
        BaseFragment parent = fragmentManager.parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchAttached(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Checks.unexpected();
        }
    }

    /**
     * Parent-first order and first-entry check as in dispatchActivityCreated.
     */
    public void dispatchCreated(boolean z) {
        BaseFragment parent = ((FragmentManager2) this.holder).parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Checks.unexpected();
        }
    }

    /**
     * Parent-first order and first-entry check as in dispatchActivityCreated.
     */
    public void dispatchDestroyed(boolean z) {
        BaseFragment parent = ((FragmentManager2) this.holder).parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchDestroyed(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Checks.unexpected();
        }
    }

    /**
     * Parent-first order and first-entry check as in dispatchActivityCreated.
     */
    public void dispatchDetached(boolean z) {
        BaseFragment parent = ((FragmentManager2) this.holder).parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchDetached(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Checks.unexpected();
        }
    }

    /**
     * end() moves the animator to its final values rather than leaving it mid-way. The operation
     * in holder is then logged when FragmentManager2.isLoggable(2) allows it.
     */
    @Override
    public void onCancel() {
        ((Animator) this.payload).end();
        if (FragmentManager2.isLoggable(2)) {
            StringBuilder sb = new StringBuilder("Animator from operation ");
            sb.append((FragmentState) this.holder);
            sb.append(" has been canceled.");
            Log.v("FragmentManager", sb.toString());
        }
    }

    @Override
    public void onPrepared() {
        // On the main thread the channel's onClose runs at once; elsewhere a ChannelRunnable
        // tagged 1 is posted.
        if (BmApp.isMainThread()) {
            ((StateDelegatingChannel) this.holder).onClose();
            return;
        }
        BmApp.uiHandler.post(new ChannelRunnable(this, (byte) 1));
    }

    @Override
    public void onError(int i) {
        // Same pattern as onProgress; the error code travels in an IntStateRunnable tagged 0.
        StateDelegatingChannel stateDelegatingChannel = (StateDelegatingChannel) this.holder;
        ChannelState channelState = stateDelegatingChannel.createState();
        if (BmApp.isMainThread()) {
            stateDelegatingChannel.state = channelState;
            ((ControllerCallbacks) stateDelegatingChannel.handler).onError(i);
            return;
        }
        BmApp.uiHandler.post(new IntStateRunnable(this, channelState, i, (byte) 0));
    }

    /**
     * Parent-first order and first-entry check as in dispatchActivityCreated.
     */
    public void dispatchPaused(boolean z) {
        BaseFragment parent = ((FragmentManager2) this.holder).parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchPaused(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Checks.unexpected();
        }
    }

    @Override
    public void onPlayingChanged(boolean z) {
        // Here the state and flag go through bindWithFlag rather than a field write plus handler
        // call. Off the main thread they travel together in a FlagStateRunnable.
        StateDelegatingChannel stateDelegatingChannel = (StateDelegatingChannel) this.holder;
        ChannelState channelState = stateDelegatingChannel.createState();
        if (BmApp.isMainThread()) {
            stateDelegatingChannel.bindWithFlag(channelState, z);
            return;
        }
        BmApp.uiHandler.post(new FlagStateRunnable((byte) 0, this, channelState, z));
    }

    @Override
    public SessionMessage nextTrack() {
        // Delegates to the ControllerCallbacks in payload.
        return ((ControllerCallbacks) this.payload).nextTrack();
    }

    /**
     * Same order as dispatchAttached: parent manager first, then the first-entry check.
     */
    public void dispatchPreAttached(boolean z) {
        FragmentManager2 fragmentManager = (FragmentManager2) this.holder;
        androidx.appcompat.app.a context = fragmentManager.host.activity;
        BaseFragment parent = fragmentManager.parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchPreAttached(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Checks.unexpected();
        }
    }

    /**
     * Parent-first order and first-entry check as in dispatchActivityCreated.
     */
    public void dispatchPreCreated(boolean z) {
        BaseFragment parent = ((FragmentManager2) this.holder).parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchPreCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Checks.unexpected();
        }
    }

    /**
     * Parent-first order and first-entry check as in dispatchActivityCreated.
     */
    public void dispatchResumed(boolean z) {
        BaseFragment parent = ((FragmentManager2) this.holder).parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchResumed(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Checks.unexpected();
        }
    }

    /**
     * Parent-first order and first-entry check as in dispatchActivityCreated.
     */
    public void dispatchSaveInstanceState(boolean z) {
        BaseFragment parent = ((FragmentManager2) this.holder).parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchSaveInstanceState(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Checks.unexpected();
        }
    }

    @Override
    public String toString() {
        // Kind 8 wraps payload and Object.toString in "WIBP[...]". Kind 23 adds " name_full_hp"
        // only while a lock is held: payload "sync" gives "WifiLockWrapper{ sync_full_hp }", and a
        // null lock gives "WifiLockWrapper{ }". Kind 25 joins the addValue entries. Kind 27 lists
        // nine matrix values followed by the matrix itself, and a null matrix gives "[ ] null".
        switch (this.kind) {
            case 8:
                return "WIBP[" + ((String) this.payload) + ":" + super.toString() + "]";
            case 23:
                StringBuilder sb = new StringBuilder("WifiLockWrapper{");
                String str = "";
                if (((WifiManager.WifiLock) this.holder) != null) {
                    StringBuilder sb2 = new StringBuilder(" ");
                    sb2.append((String) this.payload);
                    sb2.append("_full_hp");
                    str = sb2.toString();
                }
                sb.append(str);
                sb.append(" }");
                return sb.toString();
            case 25:
                StringBuilder sb3 = new StringBuilder(100);
                int i = 0;
                sb3.append(this.holder.getClass().getSimpleName());
                sb3.append('{');
                ArrayList arrayList = (ArrayList) this.payload;
                int size = arrayList.size();
                // The separator goes only between entries: three entries a, b and c produce "a, b,
                // c" with no trailing comma, and an empty list gives "{}" after the class name.
                while (i < size) {
                    sb3.append((String) arrayList.get(i));
                    if (i < size - 1) {
                        sb3.append(", ");
                    }
                    i++;
                }
                sb3.append('}');
                return sb3.toString();
            case 27:
                String str2 = "[ ";
                if (((TransformMatrix) this.payload) != null) {
                    for (int i2 = 0; i2 < 9; i2++) {
                        str2 = str2 + ((TransformMatrix) this.payload).values[i2] + " ";
                    }
                }
                return str2 + "] " + ((TransformMatrix) this.payload);
            default:
                return super.toString();
        }
    }

    /**
     * Parent-first order and first-entry check as in dispatchActivityCreated.
     */
    public void dispatchStarted(boolean z) {
        BaseFragment parent = ((FragmentManager2) this.holder).parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchStarted(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Checks.unexpected();
        }
    }

    /**
     * Parent-first order and first-entry check as in dispatchActivityCreated.
     */
    public void dispatchStopped(boolean z) {
        BaseFragment parent = ((FragmentManager2) this.holder).parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchStopped(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Checks.unexpected();
        }
    }

    /**
     * Parent-first order and first-entry check as in dispatchActivityCreated.
     */
    public void dispatchViewCreated(boolean z) {
        BaseFragment parent = ((FragmentManager2) this.holder).parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchViewCreated(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Checks.unexpected();
        }
    }

    /**
     * Parent-first order and first-entry check as in dispatchActivityCreated.
     */
    public void dispatchViewDestroyed(boolean z) {
        BaseFragment parent = ((FragmentManager2) this.holder).parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchViewDestroyed(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (z) {
                    throw null;
                }
                throw null;
            }
            Checks.unexpected();
        }
    }

    @Override
    public void onStateChanged(boolean z, boolean z2) {
        // On the main thread the update is sent at once; elsewhere both flags are posted in a
        // StateChangeRunnable.
        if (BmApp.isMainThread()) {
            ((StateDelegatingChannel) this.holder).sendUpdate(z, z2);
            return;
        }
        BmApp.uiHandler.post(new StateChangeRunnable(this, z, z2));
    }

    /**
     * Number listeners and already wrapped listeners are returned as they are, so a listener is
     * not wrapped twice. Null stays null, and any other listener is wrapped once.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if ((keyListener instanceof NumberKeyListener) || (keyListener instanceof WrappedKeyListener)) {
            return keyListener;
        }
        if (keyListener == null) {
            return null;
        }
        return keyListener instanceof NumberKeyListener ? keyListener : new WrappedKeyListener(keyListener);
    }

    public void applyStyleAttributes(AttributeSet attributeSet, int i) {
        switch (this.kind) {
            // Kind 0 styles an AbsSeekBar from PROGRESS_ATTRS; other kinds read the emoji flag for
            // the EditText in payload.
            case 0: {
                AbsSeekBar absSeekBar = (AbsSeekBar) this.payload;
                ConnectionOptions options = ConnectionOptions.obtain(absSeekBar.getContext(), attributeSet, PROGRESS_ATTRS, i);
                Drawable indeterminate = options.getDrawable(0);
                if (indeterminate != null) {
                    // An AnimationDrawable is rebuilt frame by frame, copying one-shot mode and
                    // frame durations. Each frame is tiled and clipped, then set to level 10000,
                    // the top of Drawable's level range, so its ClipDrawable shows the whole
                    // frame. A non-animation drawable is set as it is.
                    if (indeterminate instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable2 = (AnimationDrawable) indeterminate;
                        int numberOfFrames = animationDrawable2.getNumberOfFrames();
                        AnimationDrawable animationDrawable = new AnimationDrawable();
                        animationDrawable.setOneShot(animationDrawable2.isOneShot());
                        for (int i2 = 0; i2 < numberOfFrames; i2++) {
                            Drawable tileDrawable = tileDrawable(animationDrawable2.getFrame(i2), true);
                            tileDrawable.setLevel(10000);
                            animationDrawable.addFrame(tileDrawable, animationDrawable2.getDuration(i2));
                        }
                        animationDrawable.setLevel(10000);
                        indeterminate = animationDrawable;
                    }
                    absSeekBar.setIndeterminateDrawable(indeterminate);
                }
                Drawable progress = options.getDrawable(1);
                if (progress != null) {
                    // The progress drawable is tiled without clipping at the top level; inside a
                    // LayerDrawable, the progress layers are clipped by their ids.
                    absSeekBar.setProgressDrawable(tileDrawable(progress, false));
                }
                // Released once both drawables have been read.
                options.recycle();
                return;
            }
            default: {
                boolean z = true;
                TypedArray obtainStyledAttributes = ((EditText) this.payload).getContext().obtainStyledAttributes(attributeSet, R.styleable.AppCompatTextView, i, 0);
                boolean enabled;
                try {
                    // The flag defaults to true when the style leaves emojiCompatEnabled unset.
                    // The TypedArray is recycled in finally even if reading throws, and only then
                    // is the flag applied through setEmojiEnabled.
                    enabled = obtainStyledAttributes.hasValue(R.styleable.AppCompatTextView_emojiCompatEnabled)
                            ? obtainStyledAttributes.getBoolean(R.styleable.AppCompatTextView_emojiCompatEnabled, true) : z;
                } finally {
                    obtainStyledAttributes.recycle();
                }
                setEmojiEnabled(enabled);
                return;
            }
        }
    }
}
