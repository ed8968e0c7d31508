package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Registers a fragment's request with its activity's result registry, once the fragment is
 * attached, and puts the launcher it gets into reference. The key is unique per fragment and
 * request: "fragment_" + who + "_rq#" + a counter.
 */
public final class RegisterTask implements Runnable {
    public final BaseFragment fragment;
    public final RegistryProvider provider;
    public final AtomicReference reference;
    public final ResultContract contract;
    public final PermissionsCallback callback;

    public RegisterTask(BaseFragment fragment, RegistryProvider provider, AtomicReference reference,
            ResultContract contract, PermissionsCallback callback) {
        this.fragment = fragment;
        this.provider = provider;
        this.reference = reference;
        this.contract = contract;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        String key = "fragment_" + fragment.who + "_rq#" + fragment.nextId.getAndIncrement();
        reference.set(provider.get().register(key, contract, callback));
    }
}
