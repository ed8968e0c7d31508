package unnamed;

/**
 * Callback for connection, syncing, Wi-Fi-only and mute state changes, plus a PriorityLevel result.
 */
public interface StateListener3 extends Callback
{
    void setConnected(boolean arg);

    void onResult(PriorityLevel size);

    void setSyncing(boolean syncing);

    void setWifiOnly(boolean wifiOnly);

    void setMuted(boolean muted);
}
