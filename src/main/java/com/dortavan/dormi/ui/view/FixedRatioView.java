/*
 * Frame layout that forces its size to a fixed width-to-height ratio read from the width_to_height
 * attribute. loadAttributes parses the ratio once at construction. onMeasure requires at least one
 * exact dimension and derives the other from the ratio. It shrinks both when an AT_MOST bound is
 * exceeded, then hands the result to the parent measure as two exact specs through measureExactly.
 */
package com.dortavan.dormi.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dortavan.common.Validate;

import unnamed.AttributeIds2;
import unnamed.EnumUtil;
import unnamed.Preconditions;
import unnamed.ProtoUtil;

public class FixedRatioView extends FrameLayout {

  public float widthToHeightRatio;

  public FixedRatioView(Context context) {
    super(context);
    loadAttributes(context, null /* no attributes */);
  }

  public FixedRatioView(Context context, AttributeSet attrs) {
    super(context, attrs);
    loadAttributes(context, attrs);
  }

  /**
   * Expects a "W:H" string such as "16:9" (ratio about 1.778). A missing value, or one that does
   * not split into exactly two parts, fails validation, and non-numeric parts throw from
   * Float.parseFloat.
   */
  public final void loadAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds2.FixedRatioView);

    try {
      String aspectRatioStr = a.getString(AttributeIds2.FixedRatioView_width_to_height);
      Validate.notNull(aspectRatioStr);
      String[] args = aspectRatioStr.split(":");
      Validate.isTrue(args.length == 2);
      float w = Float.parseFloat(args[0]);
      float h = Float.parseFloat(args[1]);
      widthToHeightRatio = w / h;
    }
    finally {
      a.recycle();
    }
  }

  /**
   * FrameLayout measures the children against these exact sizes, and these sizes become this
   * view's measured size.
   */
  public final void measureExactly(int width, int height) {
    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }

  @Override
  public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    // If neither dimension is exact there is nothing to anchor the ratio, so measurement fails
    // with a message built from the width mode.
    Validate
        .isTrue(ProtoUtil.concat(widthMode, "Illegal view context: unable to interpret width.MEASURE_SPEC.", "!"),
            widthMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.EXACTLY);

    // width is not fixed, derive it from the height
    if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
      int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
      float h = parentHeight;
      float givenHeight = h;
      int givenWidth = (int) (givenHeight * widthToHeightRatio + .5);
      if (widthMode == MeasureSpec.AT_MOST) {
        // limit width to 'given'
        int widthToFit = MeasureSpec.getSize(widthMeasureSpec);
        if (givenWidth <= widthToFit) {
          measureExactly(givenWidth, parentHeight);
        } else {
          // fit by width;
          int h2 = (int) (widthToFit * 1.f * h / givenWidth + .5);
          measureExactly(widthToFit, h2);
        }
      } else {
        measureExactly(givenWidth, parentHeight);
      }
    } else // width is fixed, height is not: derive height from the width
    if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
      int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
      float w = parentWidth;
      float givenWidth = w;
      int givenHeight = (int) (givenWidth * 1.f / widthToHeightRatio + .5);

      if (heightMode == MeasureSpec.AT_MOST) {
        int heightToFit = MeasureSpec.getSize(heightMeasureSpec);
        if (givenHeight <= heightToFit) {
          measureExactly(parentWidth, givenHeight);
        } else {
          // fit by height
          int w2 = (int) (heightToFit * 1.f * w / givenHeight + .5);
          measureExactly(w2, heightToFit);
        }
      } else {
        measureExactly(parentWidth, givenHeight);
      }
    } else {
      // Both dimensions are exact. Keep the full width if the derived height fits, otherwise keep
      // the full height. For example, 400x200 at 16:9 wants a height of 225, which is too tall, so
      // the width becomes 356 instead.
      int wms = MeasureSpec.getSize(widthMeasureSpec);
      int hms = MeasureSpec.getSize(heightMeasureSpec);
      int wanted = (int) (wms / widthToHeightRatio + .5);

      if (wanted <= hms) {
        measureExactly(wms, wanted);
      } else {
        wanted = (int) (1.f * widthToHeightRatio * hms + .5);
        if (wanted <= wms) {
          measureExactly(wanted, hms);
        } else {
          // Neither orientation fits, so measurement fails with both raw measure specs in the
          // message.
          Preconditions.throwIllegalState(
              EnumUtil.concatPair(widthMeasureSpec, heightMeasureSpec, "wms: ", ", hms: "));
        }
      }
    }
  }
}
