package com.dortavan.dormi.connection;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Pair;

import com.dortavan.common.ConnectivityStrategy;
import com.dortavan.common.Validate;
import unnamed.ConnectivityType;
import unnamed.ErrorReporter;
import unnamed.Logger2;
import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.InstallState;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Watches broadcasts and phone state and keeps one cached NetworkStatus. Each interface is typed
 * by a sequence of heuristics, and changes are published on the handler thread.
 */
public class ConnectivityMonitorImpl extends BroadcastReceiver implements ConnectivityMonitor {

	// ----------------------------------------------------------------------------
	// members
	//

	/** logger */

	protected static final Logger2 logger = new Logger2(ConnectivityMonitorImpl.class);

	/**
	 * network types used to enumerate the hidden
	 * ConnectivityManager.getLinkProperties method, to discover network
	 * interfaces used by mobile connections.
	 */
	private final static int[] linkPropertyTypes = new int[] { //
					android.net.ConnectivityManager.TYPE_MOBILE,//
					android.net.ConnectivityManager.TYPE_MOBILE_DUN,//
					android.net.ConnectivityManager.TYPE_MOBILE_HIPRI,//
					android.net.ConnectivityManager.TYPE_MOBILE_MMS,//
					android.net.ConnectivityManager.TYPE_MOBILE_SUPL
					//
	};//
	/**
	 * name prefixes of network interfaces which may be used by mobile
	 * network technologies.
	 */
	private final static String[] tunnelIfacePrefixes = new String[] { //
					"rmnet", //
					"pdp", //
					"usb", //
					"uwbr", //
					"vsnet", //
					"wimax", //
					"wwan", //
					"bond1", //
					"cc2mni", //
					"ccemni", //
					"ccmni", //
					"cdma_rmnet", //
					"clat4", //
					"qmi", //
					"svnet0" //
	};

	/** message id for state broadcasting */
	private static final int MSG_BROADCAST_STATE = 1;
	/** message id sent with a delay after the receiver has been registered */
	private static final int MSG_REGISTER_RECEIVER = 2;
	/** message id sent with a delay after the receiver has been registered */
	private static final int MSG_REGISTER_LISTENER = 3;

	boolean receiverRegistered = false;

	@SuppressLint("HandlerLeak")
	final Handler handler = new MonitorHandler(this);

	/** current network state, shared across all application components */
	NetworkStatus state;
	/**
	 * current network type (a broader, simpler category than connected
	 * devices)
	 */
	private ConnectivityType currentType;
	/** last known WIFI/AP enabled state */
	Boolean wifiApEnabled;
	/** last known roaming state */
	Boolean roaming;
	/** mobile phone state listener */
	private PhoneStateListener signalListener;

	/** proxy object for connectivity state monitoring */
	private ConnectivityManager connectivityManager;

	/** external object responsible for connectivity monitoring */
	private ConnectivityStrategy connectivityStrategy;

	// ////////////////////////////////////////////////////////////////
	//
	// Reflection helpers
	//
	//

	/** cached method for checking whether WIFI/AP is enabled */
	private Method wifiApEnabledMethod;
	/** true once the lookup of the WIFI/AP enabled method was performed */
	private boolean wifiApEnabledResolved;
	/** cached method for retrieving the WIFI/AP configuration */
	private Method wifiApConfigMethod;
	/** true once the lookup of the WIFI/AP configuration method was performed */
	private boolean wifiApConfigResolved;

	/** cached mWifiApProfile field of WifiConfiguration */
	private Field wifiApProfileField;

	/** cached SSID field of the WIFI/AP profile class */
	private Field ssidField;

	/**
	 * cached value as true if reflection for WIFI/AP profile field has been
	 * performed
	 */
	private boolean wifiApProfileResolved;

	/**
	 * cached value as true if reflection for WIFI/AP SSID field has been
	 * performed
	 */
	private boolean ssidResolved;

	/** Telephony Manager instance */
	private TelephonyManager telephonyManager;

	// ////////////////////////////////////////////////////////
	//
	// WIFI P2P global states
	//
	//

	/** is Wifi-Direct-connected to other peer ? */
	protected volatile static boolean p2pConnected = false;
	/**
	 * when in Wifi-Direct connected mode, this is the name of the p2p network
	 * interface
	 */
	protected volatile static String p2pInterfaceName = null;
	/**
	 * when in Wifi-Direct connected mode, this is the hardware address of
	 * the p2p network interface
	 */
	protected volatile static String p2pHardwareAddress = null;
	/** when in Wifi-Direct connected mode, this is the remote peer SSID. */
	protected volatile static String p2pSsid = null;

	// ----------------------------------------------------------------------------
	// class methods
	//

	// ////////////////////////////////////////////////////////////////
	//
	// Dormi-specific code
	//
	//

	// create default listener for global state changes
	private Runnable stateRunnable = new StateRunnable(this);

	/**
	 * notifies listeners on connectivity type change
	 */
	private Runnable typeRunnable = new TypeRunnable(this);

	/** create ConnectivityMonitor instance and start monitoring if supported */
	public ConnectivityMonitorImpl() {
		telephonyManager = (TelephonyManager) BmApp.app
						.getSystemService(Context.TELEPHONY_SERVICE);
		connectivityStrategy = new ConnectivityWatcher(this, true);
		setMonitoring(connectivityStrategy.isSupported());
	}

	private boolean registerReceivers() {
		boolean result = false;
		if (!receiverRegistered) {
			result = true;

			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			if (Build.VERSION.SDK_INT >= 11) {
				intentFilter
								.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
			}
			if (Build.VERSION.SDK_INT >= 14) {
				intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
				intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
			}

			BmApp.app.registerReceiver(this, intentFilter);
			receiverRegistered = true;

			// These delayed messages are removed again in unregisterReceivers, so they cannot fire
			// after monitoring is switched off.
			handler.sendEmptyMessageDelayed(MSG_REGISTER_RECEIVER, 5000);
			handler.sendEmptyMessageDelayed(MSG_REGISTER_LISTENER, 5000);
		}
		return result;
	}

	private void unregisterReceivers() {
		if (receiverRegistered) {
			// The flag ensures unregisterReceiver is called only for a registered receiver.
			// Android throws IllegalArgumentException otherwise.
			BmApp.app.unregisterReceiver(this);
			receiverRegistered = false;
			handler.removeMessages(MSG_REGISTER_RECEIVER);
			handler.removeMessages(MSG_REGISTER_LISTENER);
		}
	}

	private boolean registerPhoneListener() {
		boolean result = false;
		// A non-null listener means it is already registered, so a second registration is skipped.
		if (this.signalListener != null) {
			// signalListener already registered
		} else {
			result = true;
			signalListener = new SignalListener(this);
			telephonyManager.listen(signalListener,
							PhoneStateListener.LISTEN_SERVICE_STATE
											| PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
		}
		return result;
	}

	private void unregisterPhoneListener() {
		if (this.signalListener != null) {
			// Listening with no events stops delivery. Clearing the field lets the listener be
			// registered again later.
			telephonyManager.listen(signalListener, 0);
			signalListener = null;
		}
	}

	/** (re-)assess connectivity and broadcast new state */

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			scheduleUpdate();
		} else if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
			scheduleUpdate();
		} else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)
						|| "android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED"
										.equals(action)) {
			scheduleUpdate();
		} else {
			// P2P actions are registered only from API 14, so other intents reach the helper only
			// there.
			if (Build.VERSION.SDK_INT >= 14) {
				// handle WifiP2p intents
				WifiP2pHelper.handleIntent(intent, this);
			}
		}
	}

	/** Schedule state recalculation after a short delay */
	public void scheduleUpdate() {
		// Debounce: a burst of broadcasts within one second collapses into a single state rebuild.
		handler.removeMessages(MSG_BROADCAST_STATE);
		handler.sendEmptyMessageDelayed(MSG_BROADCAST_STATE, 1000);
	}

	/**
	 * recompute the state immediately and notify all interested subscribers
	 * of changes.
	 */
	final synchronized void refreshNow() {
		updateState(true);
	}

	/**
	 * return most recently computed state, if available, otherwise perform a
	 * state update.
	 */

	@Override
	public synchronized NetworkStatus getState() {
		return updateState(false);
	}

	/**
	 * With true, the state is always rebuilt. With false, the cached state is returned unless the
	 * active network type changed or nothing has been computed yet.
	 */
	public synchronized NetworkStatus updateState(boolean scheduleUpdate) {

		boolean changed = false;
		boolean typeChanged = false;
		if (state != null) {
			if (scheduleUpdate) {
				// computing new state!
				Pair<NetworkStatus, ConnectivityType> pair = buildState();

				// typeChanged is narrower than changed: it fires only when the type or flags codes
				// differ, not on other differences such as addresses or labels.
				if (!pair.first.equals(state)) {
					changed = true;
					if (pair.first.getTypeCode() != state.getTypeCode()
									|| pair.first.getFlagsCode() != state
													.getFlagsCode()) {
						typeChanged = true;
					}
					state = pair.first;
					currentType = pair.second;
				}

				// The state was just recomputed, so a pending delayed broadcast would only rebuild
				// it again.
				handler.removeMessages(MSG_BROADCAST_STATE);
			} else {
				// quickly check if active network type have changed
				// if it did, state must be recalculated
				ConnectivityManager cm = getConnectivityManager();
				NetworkInfo activeNetworkInfo = cm != null ? cm
								.getActiveNetworkInfo() : null;
				ConnectivityType newType = resolveType(cm, activeNetworkInfo);
				// A null newType means there is no connected active network. That does not discard
				// the cached state; only a change to a known type forces a rebuild.
				if (this.currentType != newType && newType != null) {
					state = null;
					currentType = null;
				}
			}
		}

		if (state == null) {
			Pair<NetworkStatus, ConnectivityType> pair = buildState();

			state = pair.first;
			currentType = pair.second;
			changed = true;
			typeChanged = true;

			handler.removeMessages(MSG_BROADCAST_STATE);
		}

		// Listeners are posted to the handler rather than called here, so they run after this
		// synchronized method returns and outside its lock.
		if (changed)
			handler.post(stateRunnable);
		if (typeChanged)
			handler.post(typeRunnable);
		return state;
	}

	/** Return whether the device is currently connected */

	@Override
	public boolean isConnected() {
		return getState().isConnected();
	}

	private ConnectivityType resolveType(ConnectivityManager cm,
					NetworkInfo activeNetworkInfo) {
		ConnectivityType currentType = null;
		if (cm == null) {
			currentType = ConnectivityType.UNKNOWN;
		} else if (activeNetworkInfo != null
						&& activeNetworkInfo.isConnected()) {
			switch (activeNetworkInfo.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				currentType = ConnectivityType.WIFI;
				break;
			case ConnectivityManager.TYPE_MOBILE:
				currentType = ConnectivityType.MOBILE;
				break;
			default:
				// we never know...
				currentType = ConnectivityType.UNKNOWN;
				break;
			}
		} else {
			currentType = null;
			// we have no idea whatsoever
		}
		return currentType;
	}

	/**
	 * Returns null when the state cannot be read. Callers treat null as not enabled.
	 */
	private Boolean readMobileDataEnabled(ConnectivityManager manager) {
		Boolean result = null;
		if (manager == null) {

		} else {
			try {
				Class<?> cmClass = manager.getClass();
				Method method_getMobileDataEnabled = cmClass
								.getDeclaredMethod("getMobileDataEnabled");
				if (method_getMobileDataEnabled == null) {
				} else {
					Object invokeResult = method_getMobileDataEnabled
									.invoke(manager);
					result = (Boolean) invokeResult;
				}
			} catch (Exception e) {
				// ignore - information not available
			}
		}
		return result;
	}

	private Pair<NetworkStatus, ConnectivityType> buildState() {
		List<NetworkInterfaceInfo> networks = new LinkedList<NetworkInterfaceInfo>();

		ConnectivityType currentType = null;
		boolean isRoaming = false;
		Boolean wifiApEnabled = null;
		try {
			ConnectivityManager connectivityManager = getConnectivityManager();
			NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager
							.getActiveNetworkInfo() : null;
			currentType = resolveType(connectivityManager, activeNetworkInfo);
			isRoaming = isRoaming(currentType, activeNetworkInfo);

			NetworkInterfaceInfo wifiNetworkInfo = getWifiNetworkInfo();
			wifiApEnabled = isWifiApEnabled();
			Boolean mobileDataEnabled = readMobileDataEnabled(connectivityManager);

			// The roaming and AP fields are updated before enumeration, so they change even if
			// enumeration later throws.
			this.wifiApEnabled = wifiApEnabled;
			this.roaming = isRoaming;

			Enumeration<NetworkInterface> ifaces = null;

			try {
				ifaces = NetworkInterface.getNetworkInterfaces();
			} catch (Exception e) {
				// ignore
			}

			if (ifaces != null) {
				// accumulate available network addresses
				if (ifaces.hasMoreElements()
								|| !InstallState.isChromiumInstall()) {
					while (ifaces.hasMoreElements()) {
						NetworkInterface ni = null;
						NetworkInterface iface = ifaces.nextElement();
						// Only interfaces that are up, non-loopback and non-virtual are
						// considered.
						if (iface != null && iface.isUp()
										&& !iface.isLoopback()
										&& !iface.isVirtual()) {
							ni = iface;
						}

						if (ni != null) {
							// identify suitable interface
							List<Inet6Address> ipv6 = new LinkedList<Inet6Address>();

							Inet4Address ipv4 = null, ipv4Broadcast = null, ipv4Mask = null;
							for (InterfaceAddress interfaceAddress : ni
											.getInterfaceAddresses()) {
								InetAddress address = interfaceAddress
												.getAddress();
								if (address.isLoopbackAddress()) {

								} else {
									if (address instanceof Inet4Address) {
										// If an interface has several IPv4 addresses, the last one
										// enumerated is kept along with its broadcast and mask.
										ipv4 = (Inet4Address) address;
										ipv4Broadcast = (Inet4Address) interfaceAddress
														.getBroadcast();
										int shift = 32 - interfaceAddress
														.getNetworkPrefixLength();
										// The mask is all ones shifted left by the number of host
										// bits. For example, a prefix length of 24 gives a shift
										// of 8 and 0xffffff00, which is 255.255.255.0. Each byte
										// is then taken from the most significant end, and the
										// (byte) casts keep only the low 8 bits of the
										// sign-extended shifts.
										int intMask = 0xffffffff << shift;
										byte[] maskBytes = new byte[] {
														(byte) (intMask >> 24),
														(byte) ((intMask >> 16) & 0xff),
														(byte) ((intMask >> 8) & 0xff),
														(byte) (intMask & 0xff) };
										try {
											ipv4Mask = (Inet4Address) Inet4Address
															.getByAddress(maskBytes);
										} catch (UnknownHostException e) {
											// unchecked error from correct
											// array contents
											Validate.illegalState(e);
										}
									} else if (address instanceof Inet6Address) {
										// Link-local IPv6 addresses are not recorded, so an
										// interface with only those and no IPv4 is dropped.
										if (!address.isLinkLocalAddress()) {
											ipv6.add((Inet6Address) address);
										}
									} else {
										// unknown address
									}
								}
							}
							// Interfaces without a usable address are never added, so assignTypes
							// sees only addressable interfaces.
							if (ipv4 != null || !ipv6.isEmpty()) {
								NetworkInterfaceInfo iii = new NetworkInterfaceInfo(//
												ni, //
												iface.getName(), //
												ConnectivityType.UNKNOWN, //
												ipv4, //
												ipv4Broadcast, //
												null, //
												ipv4Mask, //
												ipv6, //
												false//
								);
								// read MAC address
								byte[] hardwareAddress = iface
												.getHardwareAddress();
								if (hardwareAddress != null) {
									StringBuilder sb = new StringBuilder(18);
									for (byte b : hardwareAddress) {
										if (sb.length() > 0)
											sb.append(':');
										// For a byte, %02x prints the unsigned value, so -1
										// becomes "ff" and 2 becomes "02". A 6-byte MAC gives 17
										// characters, which fits the initial capacity of 18.
										sb.append(String.format("%02x", b));
									}
									// The P2P hardware-address pass matches with String.equals, so
									// the case of this string matters there.
									iii.hardwareAddress = sb.toString().toLowerCase(
													Locale.US);
								}
								networks.add(iii);
							}
						}
					}
				} else if (wifiNetworkInfo != null) {
					// chromium exception
					wifiNetworkInfo.name = "chromium"; // interface name
					wifiNetworkInfo.label = "chromium";
					wifiNetworkInfo.ipv6Addresses = Collections.emptyList();
					networks.add(wifiNetworkInfo);
				}
			}

			// assign network types to the collected interfaces
			assignTypes(networks, currentType, wifiNetworkInfo, wifiApEnabled != null
							&& wifiApEnabled, mobileDataEnabled, isRoaming);

		} catch (SocketException e) {
			BmApp.logger.error("cannot retrieve active interface address: "
							+ e.getMessage());
		}

		boolean hasMobileNetwork = isMobileConnection(currentType, networks);

		NetworkStatus networkStatus = new NetworkStatus(//
						networks, //
						isAirplaneModeOn(), //
						isWifiSuspendOptimized(), //
						currentType, //
						hasMobileNetwork, //
						hasMobileNetwork //
										&& isRoaming//
		);

		return new Pair<NetworkStatus, ConnectivityType>(networkStatus, currentType);
	}

	// lazily created cached instance
	final ConnectivityManager getConnectivityManager() {
		// If the service is unavailable the field stays null and the lookup is retried on the next
		// call.
		if (connectivityManager == null) {
			connectivityManager = (ConnectivityManager) BmApp.app
							.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		return connectivityManager;
	}

	private boolean isMobileConnection(ConnectivityType currentType,
					List<NetworkInterfaceInfo> interfaces) {
		// An interface counts as mobile if the active network is mobile, or if there is exactly
		// one interface and it was typed MOBILE.
		return currentType == ConnectivityType.MOBILE ? true : interfaces.size() == 1
						&& interfaces.get(0).type == ConnectivityType.MOBILE;
	}

	// Dormi-specific code - identify specific and generic interfaces
	private void assignTypes(List<NetworkInterfaceInfo> interfaces,//
					ConnectivityType currentType, //
					NetworkInterfaceInfo wifiNetworkInfo, //
					boolean wifiAPEnabled,//
					Boolean mobileDataEnabled, //
					boolean isRoaming//
	) {
		// toBeValidated counts interfaces still believed UNKNOWN. Each pass below runs only while
		// some remain and decrements the count for every interface it types. Passes run in
		// priority order, and all but the first consider only UNKNOWN interfaces, so an earlier
		// pass wins.
		int toBeValidated = interfaces.size();
		if (toBeValidated == 0) {
			// no interfaces
		} else if (toBeValidated == 1) {
			// simple case - if single active interface - take it
			NetworkInterfaceInfo single = interfaces.get(0);
			// For a single interface the priority is Wi-Fi AP, then Wi-Fi Direct, then bt-pan,
			// then the active network type, then mobile data. If none applies, it stays UNKNOWN.
			if (wifiAPEnabled) {
				single.type = ConnectivityType.WIFI_AP;
				single.label = getWifiApSsid();
			} else if (p2pConnected) {
				single.type = ConnectivityType.WIFI_DIRECT;
				String ssid = p2pSsid;
				if (ssid != null) {
					single.label = ssid;
				}
			} else {
				// bt-pan
				if ("bt-pan".equals(single.name)) {
					single.type = ConnectivityType.BLUETOOTH_PAN;
				} else {
					if (currentType == ConnectivityType.MOBILE) {
						single.type = ConnectivityType.MOBILE;
						single.label = getMobileGeneration();
						single.roaming = isRoaming;
					} else if (currentType == ConnectivityType.WIFI) {
						single.type = ConnectivityType.WIFI;
						if (wifiNetworkInfo != null) {
							single.label = wifiNetworkInfo.label;
							single.gateway = wifiNetworkInfo.gateway;
						}
					} else if (mobileDataEnabled != null && mobileDataEnabled) {
						single.type = ConnectivityType.MOBILE;
						single.label = getMobileGeneration();
						single.roaming = isRoaming;
					}
				}
			}
		} else {
			// complex case - identify suitable interface

			// pass through DHCP interface
			if (toBeValidated > 0 && wifiNetworkInfo != null
							&& wifiNetworkInfo.ipv4Address != null) {
				Inet4Address ipv4Address = wifiNetworkInfo.ipv4Address;
				for (NetworkInterfaceInfo networkInterfaceInfo : interfaces) {
					Inet4Address iaddr = networkInterfaceInfo.getIpv4Address();
					if (ipv4Address.equals(iaddr)) {
						networkInterfaceInfo.type = ConnectivityType.WIFI;
						networkInterfaceInfo.label = wifiNetworkInfo.label;
						networkInterfaceInfo.gateway = wifiNetworkInfo.gateway;

						--toBeValidated;
					}
				}
			}

			// pass through wifi interface
			if (toBeValidated > 0 && wifiAPEnabled) {
				// The AP is assigned by name only when no Wi-Fi DHCP info exists, and only if
				// exactly one untyped "wlan" interface is present.
				if (wifiNetworkInfo == null) {
					NetworkInterfaceInfo wlan0 = null;
					wlan0 = findInterfaceWithPrefix(interfaces, "wlan");
					if (wlan0 != null) {
						// winner takes all
						wlan0.type = ConnectivityType.WIFI_AP;
						wlan0.label = getWifiApSsid();
						--toBeValidated;
					}
				}
			}

			// pass through P2P interface if active
			String p2pIface = p2pInterfaceName;
			if (toBeValidated > 0 && p2pConnected && p2pIface != null) {
				for (NetworkInterfaceInfo iff : interfaces) {
					if (iff.type == ConnectivityType.UNKNOWN
									&& p2pIface.equals(iff.name)) {
						iff.type = ConnectivityType.WIFI_DIRECT;
						String ssid = p2pSsid;
						if (ssid != null) {
							iff.label = ssid;
						}
						--toBeValidated;
					}
				}
			}

			// pass through P2P interface if active
			String p2pHardAddr = p2pHardwareAddress;
			if (toBeValidated > 0 && p2pConnected && p2pHardAddr != null) {
				for (NetworkInterfaceInfo iff : interfaces) {
					if (iff.type == ConnectivityType.UNKNOWN
									&& p2pHardAddr.equals(iff.hardwareAddress)) {
						iff.type = ConnectivityType.WIFI_DIRECT;
						String ssid = p2pSsid;
						if (ssid != null) {
							iff.label = ssid;
						}
						--toBeValidated;
					}
				}
			}

			// pass through P2P interface if active
			if (toBeValidated > 0 && p2pConnected) {
				// rely on the P2P interface name prefix
				NetworkInterfaceInfo p2pIfaceInfo = findInterfaceWithPrefix(
								interfaces, "p2p");
				if (p2pIfaceInfo != null) {
					p2pIfaceInfo.type = ConnectivityType.WIFI_DIRECT;
					String ssid = p2pSsid;
					if (ssid != null) {
						p2pIfaceInfo.label = ssid;
					}
					--toBeValidated;
				}
			}

			// pass through bt-pan interface if active
			if (toBeValidated > 0) {
				NetworkInterfaceInfo btpan = findInterfaceWithPrefix(
								interfaces, "bt-pan");
				if (btpan != null) {
					btpan.type = ConnectivityType.BLUETOOTH_PAN;
					--toBeValidated;
				}
			}

			// pass through mobile network if enabled
			if (toBeValidated == 1 && mobileDataEnabled != null && mobileDataEnabled) {
				for (NetworkInterfaceInfo iface : interfaces) {
					if (iface.type == ConnectivityType.UNKNOWN) {
						iface.type = ConnectivityType.MOBILE;
						iface.label = getMobileGeneration();
						iface.roaming = isRoaming;
						--toBeValidated;
						break;
					}
				}
			}

			// pass through set of interfaces mentioned by LinkProperties
			if (toBeValidated > 0) {
				Set<String> linkIfaces = getLinkInterfaceNames();
				for (NetworkInterfaceInfo iface : interfaces) {
					if (iface.type == ConnectivityType.UNKNOWN
									&& linkIfaces.contains(iface.name)) {
						iface.type = ConnectivityType.MOBILE;
						iface.label = getMobileGeneration();
						iface.roaming = isRoaming;
						--toBeValidated;
						// Only the first interface named by LinkProperties is typed as mobile in
						// this pass.
						break;
					}
				}
			}

			// pass through a list of tunnel devices
			if (toBeValidated > 0) {

				for (NetworkInterfaceInfo iface : interfaces) {
					if (iface.type == ConnectivityType.UNKNOWN) {
						for (String prefix : tunnelIfacePrefixes) {
							if (iface.name.startsWith(prefix)) {
								iface.type = ConnectivityType.MOBILE;
								iface.label = getMobileGeneration();
								iface.roaming = isRoaming;
								--toBeValidated;
							}
						}
					}
				}
			}
		}
	}

	private Set<String> getLinkInterfaceNames() {

		Set<String> linkIfaces = new HashSet<String>();
		ConnectivityManager cm = getConnectivityManager();
		if (cm != null) {
			try {
				int sdk = Build.VERSION.SDK_INT;
				// Below API 14 the set is always empty.
				if (sdk < 14) {

				} else {
					Class<?> cmClass = cm.getClass();
					Method method_LinkProperties = cmClass
									.getDeclaredMethod("getLinkProperties",
													int.class);
					if (method_LinkProperties == null) {
					} else {
						Field f_mIfaceName = null;
						for (int netType : linkPropertyTypes) {
							Object invokeResult = method_LinkProperties.invoke(
											cm, netType);
							if (invokeResult != null) {
								// getting private field is EXPENSIVE...
								if (f_mIfaceName == null) {
									f_mIfaceName = invokeResult.getClass()
													.getDeclaredField(
																	"mIfaceName");
									if (f_mIfaceName == null) {
										// giving up immediately
										break;
									}
									f_mIfaceName.setAccessible(true);
								}

								String linkIface = (String) f_mIfaceName
												.get(invokeResult);
								if (linkIface != null && !linkIface.isEmpty()) {
									linkIfaces.add(linkIface);
								}
							}
						}
					}
				}
			} catch (Exception e) {
				// ignore - information not available
			}

		}

		return linkIfaces;
	}

	/**
	 * Returns the one UNKNOWN interface with the prefix. Returns null if there is none or more
	 * than one, since an ambiguous match is not trusted.
	 */
	private NetworkInterfaceInfo findInterfaceWithPrefix(
					List<NetworkInterfaceInfo> interfaces, String prefix) {
		NetworkInterfaceInfo single = null;
		for (NetworkInterfaceInfo iface : interfaces) {
			if (iface.type == ConnectivityType.UNKNOWN
							&& iface.name.startsWith(prefix)) {
				if (single == null) {
					single = iface;
				} else {
					// CANNOT BE SURE
					// more than one candidates
					single = null;
					break;
				}
			}
		}
		return single;
	}

	// ----------------------------------------------------------------------------
	// WIFI / MOBILE connectivity helper methods
	//

	/**
	 * attempt to detect whether device has enabled wifi-access-point.
	 */
	/* default */final Boolean isWifiApEnabled() {
		WifiManager wm = (WifiManager) BmApp.app
						.getSystemService(Context.WIFI_SERVICE);
		Boolean result = null;
		if (wm == null) {

		} else {
			Class<? extends WifiManager> cls = wm.getClass();
			Method m = findWifiApEnabledMethod(cls);
			if (m == null) {
			} else {
				try {
					// if throws, result == null
					result = (Boolean) m.invoke(wm);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	private Boolean isRoaming(ConnectivityType currentType,
					NetworkInfo activeNetworkInfo) {
		// Roaming is reported only when the active network is mobile.
		return currentType == ConnectivityType.MOBILE && activeNetworkInfo != null
						&& activeNetworkInfo.isRoaming();
	}

	private String getWifiApSsid() {

		Object wifiApProfile = null;
		String ssid = null;
		WifiManager wm = (WifiManager) BmApp.app
						.getSystemService(Context.WIFI_SERVICE);
		if (wm == null) {

		} else {

			WifiConfiguration config = null;
			Method m = findWifiApConfigMethod(wm.getClass());
			if (m == null) {
			} else {
				try {
					config = (WifiConfiguration) m.invoke(wm);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (config == null) {

			} else {
				// The public SSID is preferred. The profile field is read only when the SSID is
				// null.
				if (config.SSID != null) {
					ssid = config.SSID;
				} else {
					// hidden WifiConfiguration.mWifiApProfile
					Field f = findWifiApProfileField(config.getClass());

					if (f == null) {

					} else {
						try {
							f.setAccessible(true);
							wifiApProfile = f.get(config);
							f.setAccessible(false);
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (wifiApProfile == null) {

						} else {
							Class<? extends Object> profileClass = wifiApProfile
											.getClass();
							Field profileSsidField = findSsidField(profileClass);
							if (profileSsidField == null) {
							} else {
								try {
									profileSsidField.setAccessible(true);
									ssid = (String) profileSsidField.get(wifiApProfile);
									profileSsidField.setAccessible(false);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}

		}
		return ssid;
	}

	final String getMobileGeneration() {
		int networkType = telephonyManager.getNetworkType();
		return networkTypeToGeneration(networkType);
	}

	/**
	 * Returns null for unknown types and for any type not listed here.
	 */
	private String networkTypeToGeneration(int networkType) {
		// maps network type to generation numbering only
		String result = null;
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			result = "2G";
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			result = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			result = "4G";
			break;
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
		default:
			result = null;
			break;
		}
		return result;
	}

	/**
	 * Find \"isWifiApEnabled\" method of WIFI manager, if such exists
	 * 
	 * @param cls
	 *            WifiManager class reference
	 * @return WIFI/AP enabled method reference
	 */
	private Method findWifiApEnabledMethod(Class<?> cls) {
		// The resolved flag caches a failed lookup too, so an absent method is searched for only
		// once per instance.
		if (!wifiApEnabledResolved) {
			try {
				wifiApEnabledMethod = cls.getDeclaredMethod("isWifiApEnabled");
			} catch (NoSuchMethodException e) {
			}
			wifiApEnabledResolved = true;
		}
		return wifiApEnabledMethod;
	}

	/**
	 * Find \"getWifiApConfiguration\" method of WIFI manager, if such exists
	 * 
	 * @param cls
	 *            WifiManager class reference
	 * @return WIFI/AP configuration getter method reference
	 */
	private Method findWifiApConfigMethod(Class<?> cls) {
		if (!wifiApConfigResolved) {
			try {
				wifiApConfigMethod = cls.getDeclaredMethod("getWifiApConfiguration");
			} catch (NoSuchMethodException e) {
			}
			wifiApConfigResolved = true;
		}
		return wifiApConfigMethod;
	}

	/**
	 * Search field with WIFI/AP profile data in WIFI configuration.
	 * 
	 * @param cls
	 *            WifiConfiguration class reference
	 * @return WIFI/AP profile field
	 */
	private Field findWifiApProfileField(Class<?> cls) {
		if (!wifiApProfileResolved) {
			try {
				wifiApProfileField = cls.getDeclaredField("mWifiApProfile");
			} catch (NoSuchFieldException e) {
			}
			wifiApProfileResolved = true;
		}
		return wifiApProfileField;
	}

	/**
	 * Search \"SSID\" field on WIFI/AP profile
	 * 
	 * @param cls
	 *            WIFI/AP profile class reference
	 * @return SSID field reference
	 */
	private Field findSsidField(Class<?> cls) {
		// The field found for the first profile class is cached and reused for later profiles.
		if (!ssidResolved) {
			try {
				ssidField = cls.getDeclaredField("SSID");
			} catch (NoSuchFieldException e) {
			}
			ssidResolved = true;
		}
		return ssidField;
	}

	/**
	 * Converts a packed int whose least significant byte is the first octet, as DhcpInfo stores
	 * addresses. For example, 0x0101A8C0 yields the bytes C0 A8 01 01, which is 192.168.1.1. The
	 * >> sign-extends, but only the low byte is kept on each step, so negative ints convert
	 * correctly.
	 */
	public static Inet4Address intToInet4Address(int intIp) {
		byte[] b = new byte[4];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) (intIp & 0x00ff);
			intIp = intIp >> 8;
		}
		Inet4Address address = null;
		try {
			address = (Inet4Address) Inet4Address.getByAddress(b);
		} catch (UnknownHostException e) {
			// ignore
		}
		return address;
	}

	public static NetworkInterfaceInfo getWifiNetworkInfo() {
		NetworkInterfaceInfo result = null;
		try {
			WifiManager wifi = ((WifiManager) BmApp.app
							.getSystemService(Context.WIFI_SERVICE));
			boolean wifiEnabled = wifi.isWifiEnabled();
			if (!wifiEnabled) {
				// nothing connected
			} else {
				DhcpInfo d = wifi.getDhcpInfo();
				if (d != null) {
					Inet4Address dhcpAddress = intToInet4Address(d.ipAddress);
					Inet4Address dhcpNetmask = intToInet4Address(d.netmask);

					Inet4Address dhcpBroadcast = intToInet4Address(d.ipAddress
									& d.netmask | ~d.netmask);
					Inet4Address dhcpGateway = intToInet4Address(d.gateway);
					result = new NetworkInterfaceInfo(
									null,
									null,
									ConnectivityType.WIFI,
									dhcpAddress,
									dhcpBroadcast,
									dhcpGateway,
									dhcpNetmask,
									null, false);
					WifiInfo connectionInfo = wifi.getConnectionInfo();
					if (connectionInfo != null) {
						String ssidRaw = connectionInfo.getSSID();
						if (ssidRaw != null) {
							String ssid;
							// Quotes are stripped only when both are present and something remains
							// between them. The length check also keeps a lone "\"" from reaching
							// substring(1, 0), which would throw.
							if (ssidRaw.startsWith("\"")
											&& ssidRaw.endsWith("\"")
											&& ssidRaw.length() > 2) {
								ssid = ssidRaw.substring(1,
												ssidRaw.length() - 1);
							} else {
								ssid = ssidRaw;
							}
							result.label = ssid;
						}
					} else {
						// no connection state
					}
				}
			}
		} catch (Exception e) {
			// Any failure, including a missing Wi-Fi service, is reported and yields null, so
			// callers must handle null.
			ErrorReporter.report(e, null);
			result = null;
		}
		return result;
	}

	/**
	 * detect whether airplane mode is on, as reported by system settings.
	 * 
	 * @return true if airplane mode has been enabled, otherwise false.
	 */
	@SuppressLint({ "InlinedApi", "NewApi" })
	private static boolean isAirplaneModeOn() {
		boolean result = false;
		// The airplane-mode setting is in Settings.Global from API 17 (JELLY_BEAN_MR1) and in
		// Settings.System before that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			result = Settings.Global.getInt(BmApp.app.getContentResolver(),
							Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
		} else {
			result = Settings.System.getInt(BmApp.app.getContentResolver(),
							Settings.System.AIRPLANE_MODE_ON, 0) != 0;
		}
		return result;
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	static boolean isWifiSuspendOptimized() {
		boolean result = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			result = Settings.Global.getInt(BmApp.app.getContentResolver(),
							"wifi_suspend_optimizations_enabled",
							1) == 1;
		}
		return result;
	}

	// //////////////////////////////////////////////////////////////////////////////////
	//
	// Monitoring control
	//
	//

	private void setMonitoring(boolean enabled) {
		if (enabled) {
			// A first-time registration returns true and forces an initial update.
			boolean forceUpdate = registerReceivers();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
							&& WifiHelper.needsRefresh(this)) {
				forceUpdate = true;
			}
			// |= always evaluates the right side, so the phone listener is registered even when
			// forceUpdate is already true. A short-circuit || would skip that registration.
			forceUpdate |= registerPhoneListener();

			if (forceUpdate) {
				scheduleUpdate();
			} else {
				// no changes
			}
		} else {
			unregisterReceivers();

			// WifiHelper is released under the same API 17 condition that guards needsRefresh.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				WifiHelper.release();
			}

			unregisterPhoneListener();
		}
	}
}
