package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Results of activities and permission requests, in three roles picked by the constructor.
 * Built for an activity it is the registry: each registered key gets a request code, a launch
 * goes out under that code, and the result that comes back under it is parsed by the key's
 * contract and handed to the key's callback. A result whose callback is not there yet waits, raw
 * in pendingResults or parsed in parsedResults. Built by register it is the launcher of one key.
 * Built with a reference it is a fragment's launcher, whose real launcher is put in the reference
 * once the fragment is attached.
 */
public final class ResultRegistry {
    /** Key of each request code handed out. */
    public final HashMap<Integer, String> requestKeys = new HashMap<>();
    /** Request code of each registered key. */
    public final HashMap<String, Integer> keyRequestCodes = new HashMap<>();
    /** Callback and contract of each key whose receiver is listening. */
    public final HashMap<String, SessionPair> callbacks = new HashMap<>();
    /** Keys launched and still waiting for their result. */
    public final ArrayList<String> active = new ArrayList<>();
    /** Results parsed while their key had no callback. */
    public final LinkedHashMap<String, Object> parsedResults = new LinkedHashMap<>();
    /** Raw results (ActivityResult) that arrived while their key had no callback. */
    public Bundle pendingResults = new Bundle();
    public final Random random = new Random();

    /** The activity results are launched from; null in the launcher roles. */
    public final PurchaseUpdate owner;
    /** In the launcher role: the registry, key and contract it launches with. */
    public final ResultRegistry registry;
    public final String key;
    public final CameraUtils contract;
    /** In the fragment role: where the fragment's launcher is put. */
    public final AtomicReference reference;

    public ResultRegistry(PurchaseUpdate owner) {
        this.owner = owner;
        this.registry = null;
        this.key = null;
        this.contract = null;
        this.reference = null;
    }

    public ResultRegistry(ResultRegistry registry, String key, CameraUtils contract) {
        this.owner = null;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
        this.reference = null;
    }

    public ResultRegistry(AtomicReference reference) {
        this.owner = null;
        this.registry = null;
        this.key = null;
        this.contract = null;
        this.reference = reference;
    }

    /**
     * Registers callback for key and returns the key's launcher. A result that came in for the key
     * before is delivered at once.
     */
    public final ResultRegistry register(String key, CameraUtils contract, Connection4 callback) {
        if (!keyRequestCodes.containsKey(key)) {
            // Random codes from REQUEST_CODE up stay clear of the small codes apps pick.
            int requestCode = random.nextInt(Integer.MAX_VALUE - PurchaseUpdate.REQUEST_CODE) + PurchaseUpdate.REQUEST_CODE;
            while (requestKeys.containsKey(requestCode)) {
                requestCode = random.nextInt(Integer.MAX_VALUE - PurchaseUpdate.REQUEST_CODE) + PurchaseUpdate.REQUEST_CODE;
            }
            requestKeys.put(requestCode, key);
            keyRequestCodes.put(key, requestCode);
        }
        callbacks.put(key, new SessionPair(callback, contract));
        if (parsedResults.containsKey(key)) {
            Object parsed = parsedResults.remove(key);
            callback.onResult(parsed);
        }
        ActivityResult pending = (ActivityResult) pendingResults.getParcelable(key);
        if (pending != null) {
            pendingResults.remove(key);
            callback.onResult(contract.parseResult(pending.data, pending.resultCode));
        }
        return new ResultRegistry(this, key, contract);
    }

    /** Launches with input: the fragment role through its launcher, the launcher role itself. */
    public final void launch(Object input) {
        if (reference != null) {
            ResultRegistry launcher = (ResultRegistry) reference.get();
            if (launcher == null) {
                throw new IllegalStateException("Operation cannot be started before fragment is in created state");
            }
            launcher.launch(input);
            return;
        }
        Integer requestCode = registry.keyRequestCodes.get(key);
        if (requestCode == null) {
            throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract "
                    + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
        }
        registry.active.add(key);
        registry.onLaunch(requestCode, (ResultContract) contract, input);
    }

    /**
     * Sends the launch out from the activity. Permissions that are all granted already are answered
     * at once, posted, without asking.
     */
    public final void onLaunch(int requestCode, ResultContract contract, Object input) {
        PurchaseUpdate activity = owner;
        if (contract.kind == 0) {
            String[] permissions = (String[]) input;
            boolean allGranted = true;
            LinkedHashMap<String, Boolean> granted = new LinkedHashMap<>();
            for (String permission : permissions) {
                boolean isGranted = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                granted.put(permission, isGranted);
                allGranted &= isGranted;
            }
            if (allGranted) {
                new Handler(Looper.getMainLooper()).post(
                        new DeferredAction(this, requestCode, new ConstantSupplier(granted), (byte) 1));
                return;
            }
            activity.requestPermissions(permissions, requestCode);
            return;
        }
        activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
    }

    /**
     * Hands the result that came back under requestCode to its key. Returns false when the code
     * is not one of this registry's.
     */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = requestKeys.get(requestCode);
        if (key == null) {
            return false;
        }
        SessionPair pair = callbacks.get(key);
        if (pair != null && pair.connection != null && active.contains(key)) {
            active.remove(key);
            pair.connection.onResult(pair.channel.parseResult(data, resultCode));
        } else {
            // Nobody listens now: the raw result waits for the key's next registration.
            parsedResults.remove(key);
            pendingResults.putParcelable(key, new ActivityResult(resultCode, data));
        }
        return true;
    }

    /** Forgets key; a result still waiting for it is dropped. */
    public final void unregister(String key) {
        if (!active.contains(key)) {
            Integer requestCode = keyRequestCodes.remove(key);
            if (requestCode != null) {
                requestKeys.remove(requestCode);
            }
        }
        callbacks.remove(key);
        parsedResults.remove(key);
        pendingResults.remove(key);
    }

    /** Saves the codes, the launched keys and the waiting results with the activity's state. */
    public final void save(Bundle outState) {
        ArrayList<Integer> codes = new ArrayList<>(keyRequestCodes.values());
        ArrayList<String> keys = new ArrayList<>(keyRequestCodes.keySet());
        outState.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", codes);
        outState.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", keys);
        outState.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(active));
        outState.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) pendingResults.clone());
    }

    /** Restores what save wrote, so a result for a launch before the restart still finds its key. */
    public final void restore(Bundle savedState) {
        if (savedState == null) {
            return;
        }
        ArrayList<Integer> codes = savedState.getIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS");
        ArrayList<String> keys = savedState.getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS");
        if (codes == null || keys == null) {
            return;
        }
        ArrayList<String> launched = savedState.getStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS");
        if (launched != null) {
            active.addAll(launched);
        }
        Bundle pending = savedState.getBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT");
        if (pending != null) {
            pendingResults.putAll(pending);
        }
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            // A key registered again before the restore keeps its new code.
            Integer newCode = keyRequestCodes.remove(key);
            if (newCode != null && !pendingResults.containsKey(key)) {
                requestKeys.remove(newCode);
            }
            requestKeys.put(codes.get(i), key);
            keyRequestCodes.put(key, codes.get(i));
        }
    }
}
