package unnamed;

/**
 * State of a remote device as reported by its
 * {@link DeviceStatus2} message.
 */
public class DeviceInfo3 {

    public BatteryState batteryState;
    public ConnectivityType connectionType;
    public boolean connectedThroughServer;
    public boolean videoEnabled;
    public StreamState videoStreamQuality;
    public UiThread uiState;
    public boolean wakeOnStreaming;

    /**
     * Creates an instance from a status proto.
     *
     * @param status device status proto.
     * @return new instance, or {@code null} if
     *         the {@code status} param is.
     */
    public static DeviceInfo3 fromProto(final DeviceStatus2 status) {
        DeviceInfo3 retval = null;

        if (null != status) {
            retval = new DeviceInfo3();

            // Battery state.
            {
                final boolean onCharger = status.getBatteryOnCharger();
                // The cast keeps only the low 8 bits, so a level above 127 would become negative;
                // values from 0 to 100 fit.
                final byte batteryLevel = (byte) status.getBatteryLevel();
                final BatteryState batteryState = new BatteryState();
                batteryState.onCharger = onCharger;
                batteryState.batteryPercent = batteryLevel;
                retval.batteryState = batteryState;
            }

            // Connection type + streaming-over-relay flag.
            {
                ConnectivityType type;
                // Mapping is by ordinal, so reordering the proto enum changes the result; ordinal
                // 0 and anything above 8 give UNKNOWN.
                switch (status.getConnectionType().ordinal()) {
                    case 1:
                        type = ConnectivityType.MOBILE;
                        break;
                    case 2:
                        type = ConnectivityType.WIFI;
                        break;
                    case 3:
                        type = ConnectivityType.WIFI_AP;
                        break;
                    case 4:
                        type = ConnectivityType.WIFI_DIRECT;
                        break;
                    case 5:
                        type = ConnectivityType.BLUETOOTH_PAN;
                        break;
                    case 6:
                        type = ConnectivityType.VPN;
                        break;
                    case 7:
                        type = ConnectivityType.TETHER;
                        break;
                    case 8:
                        type = ConnectivityType.ETHERNET;
                        break;

                    default:
                        type = ConnectivityType.UNKNOWN;
                }
                retval.connectionType = type;
                retval.connectedThroughServer = status.getConnectedThroughServer();
            }

            // Video-related flags, with defaults for fields the
            // message doesn't carry.
            retval.videoEnabled = status.hasVideoEnabled() ? status.getVideoEnabled() : false;
            // Absent fields fall back to NO_STREAM and MAIN_UI rather than null, so instances
            // built here never hold null for these.
            retval.videoStreamQuality = status.hasVideoStreamQuality() ? status.getVideoStreamQuality() : StreamState.NO_STREAM;

            // UI state + wake-on-streaming flags.
            retval.uiState = status.hasUiState() ? status.getUiState() : UiThread.MAIN_UI;
            retval.wakeOnStreaming = status.hasWakeOnStreaming() ? status.getWakeOnStreaming() : false;
        }

        return retval;
    }

    /**
     * @return the descriptor of the current battery state.
     */
    public BatteryState getBatteryState() {
        return this.batteryState;
    }

    /**
     * @return the current connectivity type.
     */
    public ConnectivityType getConnectionType() {
        return this.connectionType;
    }

    /**
     * @return {@code true} if the device is connected
     *         through the server.
     */
    public boolean isConnectedThroughServer() {
        return this.connectedThroughServer;
    }

    /**
     * Override the current contents with the ones that come from
     * the given {@link DeviceInfo3} object.
     *
     * @param other other device info instance.
     * @return {@code true} if any properties have changed.
     */
    public final boolean updateFrom(final DeviceInfo3 other) {
        // other and both battery states must be non-null, because they are dereferenced without
        // checks; instances from fromProto always have a battery state.
        boolean retval = false;

        // A null connection type in other never overwrites the current value, while the enum
        // fields below are copied even when null.
        if (this.connectionType != other.connectionType
                && other.connectionType != null) {
            this.connectionType = other.connectionType;
            retval = true;
        }
        if (this.connectedThroughServer != other.connectedThroughServer) {
            this.connectedThroughServer = other.connectedThroughServer;
            retval = true;
        }
        if (this.videoEnabled != other.videoEnabled) {
            this.videoEnabled = other.videoEnabled;
            retval = true;
        }
        if (this.videoStreamQuality != other.videoStreamQuality) {
            this.videoStreamQuality = other.videoStreamQuality;
            retval = true;
        }
        if (this.uiState != other.uiState) {
            this.uiState = other.uiState;
            retval = true;
        }
        if (this.wakeOnStreaming != other.wakeOnStreaming) {
            this.wakeOnStreaming = other.wakeOnStreaming;
            retval = true;
        }

        // Battery state; a change resets its notification state.
        boolean batteryChanged = false;
        // Battery values are copied into the existing BatteryState object, so it keeps its
        // identity and any state kept on it.
        if (this.batteryState.onCharger != other.batteryState.onCharger) {
            this.batteryState.onCharger = other.batteryState.onCharger;
            batteryChanged = true;
        }
        if (this.batteryState.batteryPercent != other.batteryState.batteryPercent) {
            this.batteryState.batteryPercent = other.batteryState.batteryPercent;
            batteryChanged = true;
        }
        if (batteryChanged) {
            // Any battery change resets the notification state to 0, even if only the charger flag
            // changed.
            this.batteryState.fitness = 0;
        }

        // The result is true if any field, battery or not, changed.
        return batteryChanged || retval;
    }

    @Override
    public final String toString() {
        return "DeviceInfo [batteryState=" + this.batteryState + ", connectionType=" + this.connectionType
                + ", connectedThroughServer=" + this.connectedThroughServer + ", videoEnabled="
                + this.videoEnabled + ", videoStreamQuality=" + this.videoStreamQuality + ", uiState="
                + this.uiState + ", wakeOnStreaming=" + this.wakeOnStreaming + "]";
    }
}
