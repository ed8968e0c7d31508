/*
 * Routes view attach and detach callbacks by the code byte given at construction; listener holds a
 * View for code 1 and an ObserverHolder for every other code. Code 1 acts once, on the first
 * attach: it unregisters itself and requests apply on that view. The other codes ignore attach and
 * act once on detach: they take the holder's global layout listener off the view tree observer and
 * then unregister themselves.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {

    public final Object listener;
    public final byte code;

    public AttachStateListener(final Object listener, final byte caseId) {
        this.code = caseId;
        this.listener = listener;
    }

    @Override
    public void onViewAttachedToWindow(final View v) {
        switch (code) {
            case 0:
                break;
            case 1: {
                final View view = (View) this.listener;
                // Removal comes first, so this work runs only on the first attach.
                view.removeOnAttachStateChangeListener(this);
                // reading the map initializes the registry class
                final WeakHashMap views = ViewListenerHelper.registry;
                ViewUtil.requestApply(view);
                break;
            }
            default:
                return;
        }
    }

    @Override
    public void onViewDetachedFromWindow(final View v) {
        switch (code) {
            case 0: {
                final ObserverHolder holder = (ObserverHolder) this.listener;
                final ViewTreeObserver observer = holder.treeObserver;
                if (observer != null) {
                    // A ViewTreeObserver that is no longer alive rejects calls, so the view's
                    // current observer is fetched and stored before the layout listener is
                    // removed.
                    if (!observer.isAlive()) {
                        holder.treeObserver = v.getViewTreeObserver();
                    }
                    holder.treeObserver.removeGlobalOnLayoutListener(holder.layoutListener);
                }
                // Unregistering here makes the cleanup happen only once.
                v.removeOnAttachStateChangeListener(this);
                break;
            }
            case 1:
                break;
            default: {
                final ObserverHolder holder = (ObserverHolder) this.listener;
                if (holder.treeObserver != null) {
                    if (!holder.treeObserver.isAlive()) {
                        holder.treeObserver = v.getViewTreeObserver();
                    }
                    holder.treeObserver.removeGlobalOnLayoutListener(holder.layoutListener);
                }

                v.removeOnAttachStateChangeListener(this);
                break;
            }
        }
    }

    private void ignoreAttach(final View v) {
    }

    private void ignoreDetach(final View v) {
    }

    private void ignoreView(final View v) {
    }

}
