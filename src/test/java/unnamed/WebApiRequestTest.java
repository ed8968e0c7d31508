package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The web API's host is hidden in this build (empty): a request (here the cloud pairing's "pss"
 * lookup) is still built with its parameters and ends, on the UI thread, in the app's own failure
 * result (no network to reach), which is what its callers show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebApiRequestTest {

    @Test
    public void requestWithoutHostEndsInTheFailureResult() throws InterruptedException {
        ContentInfoWrapper api = new ContentInfoWrapper((byte) 26);
        final ArrayList<ApiResult> results = new ArrayList<>();
        assertTrue(api.sendRequest(new SecretRequest(UUID.randomUUID()), new ValueCallback() {
            @Override
            public void accept(Object result) {
                results.add((ApiResult) result);
            }
        }));
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, results.size());
        assertEquals(5, results.get(0).resultCode);
    }
}
