package unnamed;

import android.view.View;

import com.dortavan.dormi.ui.view.ControlView;

/**
 * Deferred action on one owner, chosen by kind: 3 hides the control view's centre handle, 7
 * releases a connection worker (on the UI thread), 8 reports that discovery started, 9 lets the
 * drawer peek out after an edge touch, 13 drops a protocol channel's connection when its request
 * timed out, 14 ends a discovery round of the local binding screen, 15 lets that screen start the
 * next round after a round ended well.
 */
public final class ReleaseTask implements Runnable {
    public final Object target;
    public final byte kind;

    public ReleaseTask(final Object target, final byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                final ControlView view = (ControlView) target;
                view.selectedIndex = -1;
                view.refreshState();
                break;
            }
            case 7:
                ((ConnectionWorker) target).release();
                break;
            case 8:
                ((MulticastDiscoverer) target).discovery.logger.info("discovery started");
                break;
            case 9: {
                final DrawerDragCallback callback = (DrawerDragCallback) target;
                final View drawer = callback.drawerLayout.findDrawerWithGravity(callback.gravity);
                if (drawer != null && callback.drawerLayout.getDrawerLockMode(drawer) == 0) {
                    ((DrawerLayoutParams) drawer.getLayoutParams()).isPeeking = true;
                    callback.drawerLayout.invalidate();
                }
                break;
            }
            case 13:
                ((ProtocolChannel) target).flush();
                break;
            case 14:
                ((SiblingInfo) target).stopDiscovery();
                break;
            case 15: {
                final SiblingInfo screen = (SiblingInfo) target;
                screen.finishPending = false;
                if (screen.isActive()) {
                    screen.updateUi();
                    screen.scheduleRefresh();
                }
                break;
            }
            default:
                Logger3.logWarning("ReleaseTask: nothing to do for kind " + kind);
                break;
        }
    }
}
