/*
 * Routes Android broadcasts to a single target chosen by kind. Kinds 0 to 3 call a fixed method on
 * a component, screen-timeout, battery or audio handler. Every other kind, including the 4 set by
 * the TaskExecutor constructor, treats the target as a TaskExecutor and refreshes its state on
 * tethering, hotspot, airplane-mode and Bluetooth changes. Each branch casts without checking, so
 * the target's type must match the kind.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Objects;

public final class SystemEventReceiver extends BroadcastReceiver {
    public final Object target;
    public final byte kind;

    public SystemEventReceiver(Object box, byte b) {
        this.kind = b;
        this.target = box;
    }


    public SystemEventReceiver(TaskExecutor container) {
        this.kind = 4;
        this.target = container;
        new Logger2(TaskExecutor.class, "Broadcast");
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        final byte kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0:
                ((ComponentBinder2) target).onUpdate();
                return;

            case 1:
                ((ScreenTimeoutHandler) target).processState();
                return;

            case 2:
                ((BatteryMonitor) target).onBatteryIntent(intent);
                return;

            case 3: {
                AudioStateListener listener = (AudioStateListener) target;
                // Intents without an action or without extras are ignored, even a ringer-mode
                // change that reads no extras.
                String action = intent.getAction();
                if (action != null) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        if (action.equals("android.media.VOLUME_CHANGED_ACTION")) {
                            // Volume changes count only for stream type 2; a missing extra reads
                            // as 0 and is ignored.
                            if (extras.getInt("android.media.EXTRA_VOLUME_STREAM_TYPE") == 2) {
                                listener.onAudioChanged();
                            }
                        } else if (action.equals("android.media.RINGER_MODE_CHANGED")) {
                            listener.onAudioChanged();
                        }
                    }
                }

                return;
            }

            default: {
                TaskExecutor executor = (TaskExecutor) target;
                Handler handler = executor.handler;
                String action = intent.getAction();
                Bundle extras = intent.getExtras();
                if ("android.net.conn.TETHER_STATE_CHANGED".equals(action)) {
                    // The tetherArray extra is only read below API 36.
                    if (Build.VERSION.SDK_INT < 36 && extras != null && extras.containsKey("tetherArray")) {
                        ArrayList<String> newState = extras.getStringArrayList("tetherArray");
                        // Objects.equals handles null lists, so a null-to-null update does
                        // nothing; only a real change stores the list and refreshes.
                        if (!Objects.equals(newState, executor.tetheredInterfaces)) {
                            executor.tetheredInterfaces = newState;
                            executor.refreshState();
                        }
                    }
                } else if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
                    // A missing wifi_state reads as -1 and counts as disabled.
                    int apState = intent.getIntExtra("wifi_state", -1);
                    // 13: Wi-Fi hotspot enabled
                    boolean isEnabled = apState == 13;
                    String iface = intent.getStringExtra("android.net.wifi.extra.WIFI_AP_INTERFACE_NAME");
                    // The flag and interface name are stored before the interface is checked, so a
                    // repeat broadcast with the same values does nothing.
                    if (isEnabled != executor.apEnabled || !Objects.equals(iface, executor.apInterface)) {
                        executor.apEnabled = isEnabled;
                        executor.apInterface = iface;
                        boolean up = false;
                        if (isEnabled && iface != null) {
                            try {
                                // An absent interface or a SocketException counts as not up.
                                NetworkInterface byName = NetworkInterface.getByName(iface);
                                up = byName != null && byName.isUp();
                            } catch (SocketException e) {
                                up = false;
                            }
                        }
                        // A disabled hotspot, or one whose interface is already up, refreshes now.
                        // Otherwise message 2 with arg1 1 is posted after 500 ms, and any earlier
                        // copy is removed first so only one waits.
                        if (!isEnabled || up) {
                            executor.refreshState();
                        } else {
                            // Interface not up yet, check again later
                            handler.removeMessages(2);
                            handler.sendMessageDelayed(handler.obtainMessage(2, 1, 0), 500L);
                        }
                    }
                } else if ("android.intent.action.AIRPLANE_MODE".equals(action)) {
                    // Airplane mode and both Bluetooth actions refresh without reading extras; any
                    // other action is ignored.
                    executor.refreshState();
                } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action) || "android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED".equals(action)) {
                    executor.refreshState();
                }
                return;
            }

        }
    }



}
