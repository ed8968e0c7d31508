/*
 * Builds a unique key, registers the factory and callback with the chosen activity's
 * resultRegistry, and publishes the returned handle through the shared AtomicReference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link TaskBase} that registers a request with the request manager of the fragment's host
 * activity and stores the returned handle.
 */
public final class FragmentRequest extends TaskBase {

    public final BaseScreenFragment fragment;
    public final ContentInfoWrapper host;
    public final AtomicReference<ResultRegistry> result;
    public final CameraUtils factory;
    public final TaskCallback callback;

    public FragmentRequest(BaseScreenFragment fragment, ContentInfoWrapper host, AtomicReference<ResultRegistry> result, CameraUtils factory, TaskCallback callback) {
        this.fragment = fragment;
        this.host = host;
        this.result = result;
        this.factory = factory;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BaseFragment fragment = this.fragment;
        // Each run takes a fresh counter value. For example, tag "home" with nextId at 3 yields
        // "fragment_home_rq#3" and leaves the counter at 4.
        String scopeId = "fragment_" + fragment.tag + "_rq#" + fragment.nextId.getAndIncrement();
        // The key comes from this.fragment, but the activity is taken from host.target: its
        // delegate's activity when it has a delegate, otherwise getHostActivity().
        BaseFragment target = (BaseScreenFragment) this.host.target;
        ActivityDelegate hostCallback = target.host;
        ResultRegistry rh = (hostCallback != null ? hostCallback.activity : target.getHostActivity()).resultRegistry.register(scopeId, factory, callback);
        // Callers read the registered handle from this reference once run has finished.
        result.set(rh);
    }
}
