package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ui.view.ControlView;

import java.util.List;

/**
 * Accessibility of the monitoring control: each of its three buttons is a virtual view (id =
 * handle index: 0 stop, 1 start or resume, 2 pause) that can be read and clicked.
 */
public final class AccessHelper extends VirtualViewAccessibilityHelper {
    public final ControlView control;

    public AccessHelper(View host, ControlView control) {
        super(host);
        this.control = control;
    }

    /** Buttons exist once the control is laid out; the enabled ones are offered. */
    @Override
    public void getVisibleVirtualViews(List<Integer> ids) {
        if (control.layout == null) {
            return;
        }
        for (int i = 0; i < control.handles.length; i++) {
            if (control.handles[i].enabled) {
                ids.add(i);
            }
        }
    }

    @Override
    public void onPopulateNodeForHost(AccessibilityNodeInfo node) {
        node.setContentDescription(BmApp.app.getString(StringResourceIds.control_view_a11y_host));
    }

    @Override
    public void onPopulateNodeForVirtualView(int id, AccessibilityNodeInfo node) {
        final int label;
        if (id == 0) {
            label = StringResourceIds.control_view_a11y_stop;
        } else if (id == 1) {
            // With a session under way, play resumes it; otherwise it starts monitoring.
            label = BmApp.app.activeSession != null
                    ? StringResourceIds.control_view_a11y_resume : StringResourceIds.control_view_a11y_start;
        } else {
            label = StringResourceIds.control_view_a11y_pause;
        }
        node.setContentDescription(BmApp.app.getString(label));
        final AnimatedToggle handle = control.handles[id];
        // The bounds are the square around the button's hit circle.
        node.setBoundsInParent(new Rect((int) (handle.ax - handle.ar), (int) (handle.ay - handle.ar),
                (int) (handle.ax + handle.ar), (int) (handle.ay + handle.ar)));
        node.setEnabled(handle.enabled);
        node.setSelected(id == control.selectedIndex);
        if (handle.enabled && id != control.selectedIndex) {
            node.addAction(AccessibilityNodeInfo.ACTION_CLICK);
        }
    }

    /**
     * A click acts like releasing the centre handle over the button: the button becomes the
     * pending one and the control's release task takes it.
     */
    @Override
    public boolean onPerformActionForVirtualView(int id, int action) {
        if (action != AccessibilityNodeInfo.ACTION_CLICK || id < 0 || id >= control.handles.length) {
            return false;
        }
        final AnimatedToggle handle = control.handles[id];
        if (!handle.enabled || id == control.selectedIndex) {
            return false;
        }
        control.pressedIndex = id;
        control.centerHandle.moveTo(handle.ax, handle.ay);
        control.animateArcs(id, true);
        control.removeCallbacks(control.releaseRunnable);
        control.post(control.releaseRunnable);
        control.invalidate();
        sendEventForVirtualView(id, AccessibilityEvent.TYPE_VIEW_CLICKED);
        return true;
    }
}
