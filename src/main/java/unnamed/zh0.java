/*
 * Declares five methods whose parameters mirror nested-scroll callbacks: child and target views,
 * scroll axes, consumed and unconsumed deltas, a consumed array and an input type.
 */
package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public interface zh0 {
    void a(View child, View target, int axes, int type);
    void b(View target, int type);
    void d(int dx, int dy, int[] consumed, int type);
    void e(NestedScrollView scrollView, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);
    boolean f(View child, View target, int axes, int type);
}
