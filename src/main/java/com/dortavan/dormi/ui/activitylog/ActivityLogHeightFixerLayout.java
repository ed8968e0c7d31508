package com.dortavan.dormi.ui.activitylog;

import com.dortavan.dormi.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;


public class ActivityLogHeightFixerLayout extends RelativeLayout {


    public final float dotSpace;

    public ActivityLogHeightFixerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotSpace = context.getResources().getDimension(R.dimen.activitylog_dot_space );
    }
    public ActivityLogHeightFixerLayout(Context context) {
        super(context);
        dotSpace = context.getResources().getDimension(R.dimen.activitylog_dot_space );
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float height = getMeasuredHeight();
        // Rounds the measured height up to whole dotSpace steps. For example, with dotSpace 10 a
        // height of 23 gives 2.3, rounded up to 3, so the height becomes 30. Width is kept.
        int cnt = (int) Math.ceil(height/dotSpace);
        int h2 = (int)(cnt*dotSpace);
        setMeasuredDimension(getMeasuredWidth(), h2);
    }
}
