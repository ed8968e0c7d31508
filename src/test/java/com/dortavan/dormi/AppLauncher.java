package com.dortavan.dormi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dortavan.dormi.ui.BmActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import unnamed.CameraMonitor;
import unnamed.UiIds;

/**
 * Starts the app as on a phone: BmApp and BmActivity under Robolectric in real time, driven by
 * typed commands from stdin (README, "Running the app"). It does the device's part only: the
 * battery, Wi-Fi over this machine's interfaces, the manifest's permissions granted, the started
 * services and intents delivered, the microphone from -Dmic=WAV and the speaker to -Dspeaker=WAV.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private final BlockingQueue<String> input = new LinkedBlockingQueue<>();
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    private Application app;
    private ActivityController<BmActivity> controller;
    private long clock = realNanos(), frame;
    private int startId;
    private int toasts;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        device();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    input.add(line);
                }
            } catch (Exception e) {
                System.out.println("stdin: " + e);
            }
            input.add("quit");
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        controller = Robolectric.buildActivity(BmActivity.class).setup();
        for (String line; ; ) {
            line = input.poll(20, TimeUnit.MILLISECONDS);
            advance();
            if (line == null || line.isBlank()) {
                continue;
            }
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("quit")) {
                System.out.println("quit");
                break;
            }
            try {
                command(words);
            } catch (Exception e) {
                System.out.println(words[0] + ": failed: " + e);
            }
            System.out.flush();
        }
        try {
            controller.pause().stop().destroy();
        } catch (RuntimeException e) {
            System.out.println("app threw on its way out: " + e);
        }
    }

    /** Runs what is due on the main looper after the real time passed, then hands out intents. */
    private void advance() throws ClassNotFoundException {
        long now = realNanos();
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - clock));
        } catch (RuntimeException e) {
            System.out.println("app threw on the main thread (the run goes on):");
            for (Throwable t = e; t != null; t = t.getCause()) {
                System.out.println("  " + t);
                for (StackTraceElement frame : t.getStackTrace()) {
                    if (frame.getClassName().startsWith("org.robolectric.")) {
                        break;
                    }
                    System.out.println("    at " + frame);
                }
            }
        }
        clock = now;
        // A toast shows as a line of its own (the latest, once for each shown).
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (now - frame > 100_000_000L) {
            frame = now;
            for (View root : roots()) {
                // The display draws a frame now and then, which moves what scrolls as it draws (the drawer).
                if (root.isDirty() && root.getWidth() > 0) {
                    Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth() / 4 + 1, root.getHeight() / 4 + 1, Bitmap.Config.ARGB_8888));
                    canvas.scale(0.25f, 0.25f);
                    root.draw(canvas);
                }
            }
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            startService(intent);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            stopService(intent.getComponent());
        }
        for (Map.Entry<ComponentName, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet())) {
            if (shadowOf(e.getValue().get()).isStoppedBySelf()) {
                stopService(e.getKey());
            }
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            ComponentName component = intent.resolveActivity(app.getPackageManager());
            if (component != null && component.getClassName().equals(BmActivity.class.getName())) {
                deliver(intent);
            } else {
                System.out.println("started activity (not on this device): " + intent);
            }
        }
    }

    /** An intent to the running activity: as Android does, it is paused, gets it and is resumed. */
    private void deliver(Intent intent) {
        controller.pause();
        controller.newIntent(intent);
        controller.resume();
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) throws ClassNotFoundException {
        ResolveInfo resolved = app.getPackageManager().resolveService(intent, 0);
        if (resolved == null) {
            System.out.println("started service (not on this device): " + intent);
            return;
        }
        ComponentName component = new ComponentName(resolved.serviceInfo.packageName, resolved.serviceInfo.name);
        ServiceController<? extends Service> service = services.get(component);
        if (service == null) {
            service = Robolectric.buildService((Class<? extends Service>) Class.forName(component.getClassName()), intent).create();
            services.put(component, service);
        }
        service.withIntent(intent).startCommand(0, ++startId);
    }

    private void stopService(ComponentName component) {
        ServiceController<? extends Service> service = services.remove(component);
        if (service != null) {
            service.destroy();
        }
    }

    private void command(String[] words) throws Exception {
        BmActivity activity = controller.get();
        String arg = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "screen":
                System.out.println("screen " + activity.currentScreen);
                Menu menu = ((android.widget.Toolbar) activity.findViewById(UiIds.dormi_toolbar)).getMenu();
                List<String> items = new ArrayList<>();
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    if (item.isVisible()) {
                        items.add(name(item.getItemId()) + " (" + item.getTitle() + ")");
                    }
                }
                for (View root : roots()) {
                    List<String> taps = new ArrayList<>();
                    if (root != activity.getWindow().getDecorView()) {
                        System.out.println("  over it, a window:");
                    }
                    describe(root, taps);
                    System.out.println("  tap: " + String.join(" ", taps));
                    if (root == activity.getWindow().getDecorView()) {
                        System.out.println("  menu: " + String.join(", ", items));
                    }
                }
                break;
            case "tap":
                arg = String.join(" ", Arrays.copyOfRange(words, 1, words.length));
                View view = find("tap", arg);
                if (view != null && !view.isClickable() && view.getParent() instanceof AdapterView) {
                    // a row of a list (as in a dialog's choices): the list hears the tap
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    System.out.println("tap " + arg + ": " + (list.performItemClick(view, position,
                            list.getItemIdAtPosition(position)) ? "clicked" : "no click listener"));
                    break;
                }
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view != null) {
                    System.out.println("tap " + arg + ": " + (view.performClick() ? "clicked" : "no click listener"));
                }
                break;
            case "menu":
                System.out.println("menu " + arg + ": " + (id(arg) != 0 && shadowOf(activity).clickMenuItem(id(arg)) ? "selected" : "no such item"));
                break;
            case "type":
                View edit = find("type", arg);
                if (edit instanceof EditText) {
                    String text = String.join(" ", Arrays.copyOfRange(words, 2, words.length));
                    ((EditText) edit).setText(text);
                    System.out.println("type " + arg + ": " + text);
                } else if (edit != null) {
                    System.out.println("type " + arg + ": not an edit field");
                }
                break;
            case "back":
                activity.onBackPressed();
                System.out.println("back");
                break;
            case "drawer":
                System.out.println("drawer: " + (shadowOf(activity).clickMenuItem(android.R.id.home) ? "home tapped" : "no home button"));
                break;
            case "notifications":
                for (StatusBarNotification posted : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
                    Notification n = posted.getNotification();
                    StringBuilder actions = new StringBuilder();
                    for (int i = 0; n.actions != null && i < n.actions.length; i++) {
                        actions.append(" [").append(n.actions[i].title).append(']');
                    }
                    System.out.println("notification " + posted.getId() + " (" + n.getChannelId() + "): "
                            + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                            + n.extras.getCharSequence(Notification.EXTRA_TEXT) + actions);
                }
                System.out.println("notifications: end");
                break;
            case "notification":
                notification(Integer.parseInt(arg), words.length > 2 ? String.join(" ", Arrays.copyOfRange(words, 2, words.length)) : null);
                break;
            case "broadcast":
            case "intent":
                Intent intent = new Intent(arg);
                for (int i = 2; i < words.length; i++) {
                    String[] pair = words[i].split("=", 2);
                    String value = pair.length > 1 ? pair[1] : "";
                    if (value.matches("-?\\d+")) {
                        intent.putExtra(pair[0], Integer.parseInt(value));
                    } else if (value.equals("true") || value.equals("false")) {
                        intent.putExtra(pair[0], Boolean.parseBoolean(value));
                    } else {
                        intent.putExtra(pair[0], value);
                    }
                }
                System.out.println(words[0] + " " + arg + " " + (intent.getExtras() == null ? "" : intent.getExtras()) + ": sent");
                if (words[0].equals("broadcast")) {
                    app.sendBroadcast(intent);
                } else {
                    deliver(intent.setClass(app, BmActivity.class));
                }
                break;
            case "shot":
                shot(arg);
                break;
            case "slide":
                View surface = find("slide", arg);
                if (surface != null && (words.length == 4 || words.length == 5)) {
                    // a fifth word holds the finger down for that many seconds
                    long stepMs = words.length == 5 ? (long) (Double.parseDouble(words[4]) * 1000 / 21) : 20;
                    slide(surface, point(words[2]), point(words[3]), stepMs);
                    System.out.println("slide " + arg + ": " + words[2] + " to " + words[3]);
                } else if (surface != null) {
                    System.out.println("slide " + arg + ": give the two points as X,Y fractions of the view");
                }
                break;
            case "power":
                // the power button: the screen goes off (the keyguard locks, the activity is paused
                // and stopped) or, pressed again, on and unlocked (the activity comes back)
                PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
                boolean on = !power.isInteractive();
                shadowOf(power).setIsInteractive(on);
                shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(!on);
                if (on) {
                    controller.restart().resume();
                } else {
                    controller.pause().stop();
                }
                app.sendBroadcast(new Intent(on ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
                System.out.println("power: the screen is " + (on ? "on" : "off"));
                break;
            case "wait":
                long end = realNanos() + (long) (Double.parseDouble(arg) * 1e9);
                while (realNanos() < end) {
                    Thread.sleep(20);
                    advance();
                }
                System.out.println("wait " + arg + ": done");
                break;
            default:
                System.out.println("unknown command: " + words[0]
                        + " (screen, tap, menu, type, back, drawer, notifications, notification, broadcast, intent, shot, slide, power, wait, quit)");
        }
    }

    /** A point given as "X,Y", fractions of a view's width and height. */
    private static float[] point(String text) {
        String[] xy = text.split(",");
        return new float[] {Float.parseFloat(xy[0]), Float.parseFloat(xy[1])};
    }

    /** A finger put down at from, drawn to to in 20 moves stepMs apart and lifted there. */
    private void slide(View view, float[] from, float[] to, long stepMs) throws Exception {
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 21; step++) {
            float part = Math.min(step, 20) / 20f;
            float x = (from[0] + (to[0] - from[0]) * part) * view.getWidth();
            float y = (from[1] + (to[1] - from[1]) * part) * view.getHeight();
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 21 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            Thread.sleep(stepMs);
            advance();
        }
    }

    /** The windows shown, the activity's first: dialogs and popups come after it. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(controller.get().getWindow().getDecorView());
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (!roots.contains(root) && root.isShown()) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** Prints each text shown, with its view's id, and gathers the ids of the clickable views. */
    private void describe(View view, List<String> taps) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + name(view.getId()) + ": " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view.isClickable() && view.getId() != View.NO_ID && !taps.contains(name(view.getId()))) {
            taps.add(name(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), taps);
            }
        }
    }

    /** The shown view with that id entry name, or else that text, the topmost window's first. */
    private View find(String command, String name) {
        int id = id(name);
        List<View> roots = roots();
        Collections.reverse(roots);
        for (View root : roots) {
            List<View> found = new ArrayList<>();
            collect(root, id, name, found);
            for (View view : found) {
                if (view.isShown() || inDrawer(view)) {
                    return view;
                }
            }
        }
        System.out.println(command + " " + name + ": no such view shown");
        return null;
    }

    /** Whether the view is a row of the navigation drawer, which a person reaches by opening it. */
    private static boolean inDrawer(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof unnamed.DrawerLayout) {
                return unnamed.DrawerLayout.isDrawerView(v);
            }
        }
        return false;
    }

    private static void collect(View view, int id, String text, List<View> found) {
        if (id != 0 ? view.getId() == id
                : view instanceof TextView && ((TextView) view).getText().toString().replaceAll("\\s+", " ").equalsIgnoreCase(text)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, text, found);
            }
        }
    }

    private int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        return id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
    }

    private String name(int id) {
        try {
            return id == View.NO_ID ? "-" : app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(id);
        }
    }

    private void notification(int id, String action) throws Exception {
        for (StatusBarNotification posted : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            Notification n = posted.getNotification();
            if (posted.getId() != id) {
                continue;
            }
            for (int i = 0; action != null && n.actions != null && i < n.actions.length; i++) {
                if (action.contentEquals(n.actions[i].title)) {
                    n.actions[i].actionIntent.send();
                    System.out.println("notification " + id + ": " + action + " tapped");
                    return;
                }
            }
            if (action == null && n.contentIntent != null) {
                n.contentIntent.send();
                System.out.println("notification " + id + ": tapped");
            } else {
                System.out.println("notification " + id + ": no such action");
            }
            return;
        }
        System.out.println("notification " + id + ": none posted");
    }

    /** Draws the activity's window, and the dialogs over it centred, to a PNG file. */
    private void shot(String file) throws Exception {
        List<View> roots = roots();
        View decor = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            int save = canvas.save();
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, root == decor ? 0 : (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        File out = new File(file).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("shot " + out + ": " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    /** A back camera with a torch, 640x480 frames (the camera2 shadows deliver no pictures). */
    public static void addBackCamera(Context context) {
        addCamera(context, "0", CameraCharacteristics.LENS_FACING_BACK, true);
    }

    /** A camera with manual exposure and sensitivity (night vision), 640x480 frames, a torch or none. */
    public static void addCamera(Context context, String id, int facing, boolean torch) {
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics cameraShadow = Shadow.extract(camera);
        cameraShadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        cameraShadow.set(CameraCharacteristics.LENS_FACING, facing);
        cameraShadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        cameraShadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, torch);
        cameraShadow.set(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE, new android.util.Range<>(100000L, 500000000L));
        cameraShadow.set(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE, new android.util.Range<>(100, 3200));
        cameraShadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 640, 480));
        cameraShadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, new android.util.Size(640, 480)).build());
        ((ShadowCameraManager) Shadow.extract(context.getSystemService(CameraManager.class))).addCamera(id, camera);
    }

    /** The phone around the app: battery, Wi-Fi, permissions, microphone and speaker. */
    private void device() throws Exception {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PRESENT, true));
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        // the person has let the app run unrestricted in the background, as its start asks
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);

        addBackCamera(app);
        // and a front camera without a torch, as a phone has
        addCamera(app, "1", CameraCharacteristics.LENS_FACING_FRONT, false);
        // the app read its cameras and the camera permission at its start, before this part ran:
        // as a phone that had them then
        BmApp.settings.cameraPermissionGranted = true;
        BmApp.startupState = new CameraMonitor();
        // a phone's camera service tells the app's availability callback of each free camera as
        // it registers (the shadow tells only callbacks registered before a camera is added)
        BmApp.startupState.onCameraAvailable("0");
        BmApp.startupState.onCameraAvailable("1");

        // Wi-Fi: the first IPv4 address of an interface that is up, and the default route's gateway.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(wifiInfo);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setSSID("\"home\"");
        shadowOf(connection).setBSSID("02:00:00:00:00:01");
        LinkProperties link = new LinkProperties();
        DhcpInfo dhcp = new DhcpInfo();
        for (NetworkInterface iface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InterfaceAddress address : iface.getInterfaceAddresses()) {
                if (iface.isUp() && !iface.isLoopback() && address.getAddress() instanceof Inet4Address && dhcp.ipAddress == 0) {
                    link.setInterfaceName(iface.getName());
                    link.addLinkAddress(new LinkAddress(address.getAddress(), address.getNetworkPrefixLength()));
                    shadowOf(connection).setInetAddress(address.getAddress());
                    dhcp.ipAddress = littleEndian(address.getAddress().getAddress());
                    dhcp.netmask = Integer.reverseBytes(address.getNetworkPrefixLength() == 0 ? 0 : -1 << (32 - address.getNetworkPrefixLength()));
                }
            }
        }
        for (String route : Files.readAllLines(Paths.get("/proc/net/route"))) {
            String[] fields = route.trim().split("\\s+");
            if (fields.length > 2 && fields[1].equals("00000000") && !fields[2].equals("Gateway")) {
                dhcp.gateway = Integer.parseUnsignedInt(fields[2], 16);
            }
        }
        System.out.println("device: Wi-Fi " + link.getInterfaceName() + " " + link.getLinkAddresses()
                + " gateway " + android.text.format.Formatter.formatIpAddress(dhcp.gateway)
                + ", mic " + System.getProperty("mic", "silent") + ", speaker " + System.getProperty("speaker", "not kept"));
        shadowOf(connectivity).setLinkProperties(connectivity.getActiveNetwork(), link);
        shadowOf(wifi).setConnectionInfo(connection);
        shadowOf(wifi).setDhcpInfo(dhcp);

        byte[] mic = System.getProperty("mic") == null ? new byte[0] : pcm(System.getProperty("mic"));
        // Robolectric asks the provider at every read: one microphone a recording keeps its place.
        Map<AudioRecord, Microphone> mics = Collections.synchronizedMap(new WeakHashMap<>());
        ShadowAudioRecord.setSourceProvider(record -> mics.computeIfAbsent(record, r -> new Microphone(r, mic)));
        if (System.getProperty("speaker") != null) {
            RandomAccessFile speaker = new RandomAccessFile(System.getProperty("speaker"), "rw");
            speaker.setLength(0);
            ShadowAudioTrack.addAudioDataListener((track, data, format) ->
                    speak(speaker, data, format.getSampleRate(), format.getChannelCount()));
            // MediaPlayer: a started player of one of the app's raw sounds (by id or by
            // android.resource URI, 16-bit PCM WAV) or of the phone's default alarm sound plays it
            // to the speaker. A player lasts an hour: the shadow's looping at a short end keeps
            // the main looper busy for good.
            Set<MediaPlayer> played = Collections.newSetFromMap(new WeakHashMap<>());
            ShadowMediaPlayer.setMediaInfoProvider(source -> {
                ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3600000, 0);
                info.scheduleEventAtOffset(1, (player, shadow) -> {
                    if (!played.add(player)) {
                        return; // the shadow may run the event again; a start plays once
                    }
                    Uri uri = shadow.getSourceUri();
                    if (Settings.System.DEFAULT_ALARM_ALERT_URI.equals(uri)) {
                        System.out.println("speaker: plays the phone's default alarm sound");
                        speak(speaker, alarmTone(), 16000, 1);
                        return;
                    }
                    int id = shadow.getSourceResId() != 0 ? shadow.getSourceResId() : uri == null ? 0
                            : uri.getLastPathSegment().matches("\\d+") ? Integer.parseInt(uri.getLastPathSegment())
                            : app.getResources().getIdentifier(uri.getLastPathSegment(), "raw", app.getPackageName());
                    try (InputStream sound = app.getResources().openRawResource(id)) {
                        ByteBuffer wav = ByteBuffer.wrap(sound.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
                        System.out.println("speaker: plays " + app.getResources().getResourceName(id));
                        speak(speaker, pcm(wav, "raw " + id), wav.getInt(24), wav.getShort(22));
                    } catch (Exception e) {
                        System.out.println("speaker: no sound of the app at " + (uri != null ? uri : id) + ": " + e);
                    }
                });
                return info;
            });
        }
    }

    /** The phone's default alarm sound: two seconds of 880 Hz beeps, 16-bit mono at 16 kHz. */
    private static byte[] alarmTone() {
        ByteBuffer tone = ByteBuffer.allocate(64000).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 32000; i++) {
            tone.putShort((short) (i % 4000 < 2000 ? 16000 * Math.sin(2 * Math.PI * 880 * i / 16000) : 0));
        }
        return tone.array();
    }

    /** Appends samples to the speaker's WAV file (its header from the first sound written). */
    private static void speak(RandomAccessFile speaker, byte[] data, int rate, int channels) {
        try {
            synchronized (speaker) {
                if (speaker.length() == 0) {
                    speaker.write(wavHeader(rate, channels));
                }
                speaker.seek(speaker.length());
                speaker.write(data);
                ByteBuffer sizes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
                speaker.seek(4);
                speaker.write(sizes.putInt(0, (int) speaker.length() - 8).array());
                speaker.seek(40);
                speaker.write(sizes.putInt(0, (int) speaker.length() - 44).array());
            }
        } catch (Exception e) {
            System.out.println("speaker: " + e);
        }
    }

    private static int littleEndian(byte[] address) {
        return ByteBuffer.wrap(address).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /** The samples of a PCM WAV file: the bytes of its data chunk. */
    private static byte[] pcm(String file) throws Exception {
        return pcm(ByteBuffer.wrap(Files.readAllBytes(Paths.get(file))).order(ByteOrder.LITTLE_ENDIAN), file);
    }

    private static byte[] pcm(ByteBuffer wav, String file) {
        for (int at = 12; at + 8 <= wav.limit(); at += 8 + wav.getInt(at + 4)) {
            if (wav.getInt(at) == 0x61746164) { // "data"
                byte[] data = new byte[Math.min(wav.getInt(at + 4), wav.limit() - at - 8)];
                wav.position(at + 8);
                wav.get(data);
                return data;
            }
        }
        throw new IllegalArgumentException(file + ": no data chunk");
    }

    private static byte[] wavHeader(int rate, int channels) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.putInt(0x46464952).putInt(36).putInt(0x45564157).putInt(0x20746d66).putInt(16) // RIFF, WAVE, fmt
                .putShort((short) 1).putShort((short) channels).putInt(rate).putInt(rate * channels * 2)
                .putShort((short) (channels * 2)).putShort((short) 16).putInt(0x61746164).putInt(0); // data
        return header.array();
    }

    /** The real time, which Robolectric's clock of the app does not follow by itself. */
    private static long realNanos() {
        return System.nanoTime();
    }

    /** The microphone: the WAV's samples looped (silence without one), given at the recording's real pace. */
    private static final class Microphone implements ShadowAudioRecord.AudioRecordSource {

        private final byte[] samples;
        private final int bytesPerSecond;
        private long start = -1, given, position;

        Microphone(AudioRecord record, byte[] samples) {
            this.samples = samples;
            bytesPerSecond = record.getSampleRate() * record.getChannelCount() * 2;
        }

        private ByteBuffer next(int bytes) {
            if (start < 0) {
                start = realNanos();
            }
            given += bytes;
            long wait = start + given * 1_000_000_000L / bytesPerSecond - realNanos();
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            ByteBuffer out = ByteBuffer.allocate(bytes).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < bytes && samples.length > 0; i++) {
                out.put(i, samples[(int) (position++ % samples.length)]);
            }
            return out;
        }

        @Override
        public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
            next(sizeInBytes).get(audioData, offsetInBytes, sizeInBytes);
            return sizeInBytes;
        }

        @Override
        public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
            next(sizeInShorts * 2).asShortBuffer().get(audioData, offsetInShorts, sizeInShorts);
            return sizeInShorts;
        }

        @Override
        public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
            buffer.duplicate().put(next(sizeInBytes));
            return sizeInBytes;
        }
    }
}
