package unnamed;

import com.dortavan.dormi.BmApp;

/**
 * Picks the video quality a network allows, following the user's video settings
 * ("hq_video_via_wifi", "video_via_mobile", "video_via_roaming").
 */
public final class StreamQuality {

    /**
     * The quality for streaming over the active interface of {@code network}, or null when no
     * video may be sent: no interface, or a mobile network the settings exclude. A mobile or
     * {@code limited} (slow) connection gets LOW; otherwise HIGH with "hq_video_via_wifi", else
     * MEDIUM.
     */
    public static PriorityLevel qualityFor(final InterfaceAddressSet network, final boolean limited) {
        final NetworkInterfaceInfo active = network == null ? null : ArrayUtil.findActiveInterface(network);
        if (active == null) {
            return null;
        }
        final AppSettings settings = BmApp.settings;
        if (active.type == ConnectivityType.MOBILE) {
            if (!settings.videoViaMobile || (active.roaming && !settings.videoViaRoaming)) {
                return null;
            }
            return PriorityLevel.LOW;
        }
        if (limited) {
            return PriorityLevel.LOW;
        }
        return settings.hqVideoViaWifi ? PriorityLevel.HIGH : PriorityLevel.MEDIUM;
    }
}
