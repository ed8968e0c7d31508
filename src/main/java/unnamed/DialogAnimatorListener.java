/*
 * Animator callbacks for a show or hide animation on an appcompat d object. Mode 1 reaches that
 * object directly, mode 0 through a DialogHost, and any other mode through a StateHolder's holder.
 * On start, modes 0 and 1 make the E view visible. On end, modes 0 and 1 restore full alpha, while
 * the other modes hide E and tear down its popup or refresh its layout. Every end path detaches
 * and clears the stored animation H.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public final class DialogAnimatorListener extends AnimatorListenerBase {

    public final byte mode;
    public final Object target;

    public DialogAnimatorListener(final Object target, final byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd() {
        final byte mode = this.mode;
        final Object target = this.target;
        switch (mode) {
            default: {
                // Default mode: E becomes GONE (8), then the popup is dismissed if there is one,
                // or else E's parent view is refreshed.
                final androidx.appcompat.app.d d = (androidx.appcompat.app.d)((StateHolder)target).holder;
                d.E.setVisibility(8);
                final PopupWindow popup = d.F;
                if (popup != null) {
                    popup.dismiss();
                }
                else if (d.E.getParent() instanceof View) {
                    ViewUtil.requestApply((View)d.E.getParent());
                }
                d.E.e();
                // The listener is removed before H is dropped, so the finished animation no longer
                // calls back into this object.
                d.H.setAnimationListener(null);
                d.H = null;
                final ViewGroup container = d.J;
                ViewUtil.requestApply(container);
                break;
            }
            case 1: {
                final androidx.appcompat.app.d d2 = (androidx.appcompat.app.d)target;
                // Full alpha is restored because the animation may have left E partly transparent.
                d2.E.setAlpha(1.0f);
                d2.H.setAnimationListener(null);
                d2.H = null;
                break;
            }
            case 0: {
                final androidx.appcompat.app.d host = ((DialogHost)target).host;
                host.E.setAlpha(1.0f);
                host.H.setAnimationListener(null);
                host.H = null;
                break;
            }
        }
    }

    @Override
    public void onAnimationStart() {
        final byte mode = this.mode;
        final Object target = this.target;
        switch (mode) {
            // 0 is View.VISIBLE. Mode 0 only shows E, while mode 1 also refreshes E's parent view.
            case 0: {
                ((DialogHost)target).host.E.setVisibility(0);
                break;
            }
            case 1: {
                final androidx.appcompat.app.d d = (androidx.appcompat.app.d)target;
                d.E.setVisibility(0);
                if (d.E.getParent() instanceof View) {
                    ViewUtil.requestApply((View)d.E.getParent());
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
