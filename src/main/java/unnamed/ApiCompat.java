/*
 * Static helpers that wrap two framework calls: creating a new VibrationAttributes builder and
 * clearing every capability from a NetworkRequest builder.
 */
package unnamed;

import android.net.NetworkRequest;
import android.os.VibrationAttributes;

public abstract class ApiCompat {

    public static VibrationAttributes.Builder newVibrationAttributesBuilder() {
        return new VibrationAttributes.Builder();
    }

    public static void clearNetworkCapabilities(NetworkRequest.Builder netBuilder) {
        netBuilder.clearCapabilities();
    }
}
