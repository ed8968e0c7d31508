/*
 * Renders the app's main status text, an optional animated progress bar and accessibility text
 * from a shared DisplayState obtained from the app at construction. getOrCreateBitmap turns the
 * state into a RenderSpec and draws styled, centered text into an offscreen bitmap that is reused
 * until bitmapValid is cleared. onDraw blits that bitmap, cross-fading from previousBitmap while
 * fadeAnimator runs, then overlays the bar and reschedules itself while fading or showing
 * progress. onSizeChanged must run with a positive size before anything draws, since it sets the
 * dimensions, drops cached bitmaps and derives the bar metrics.
 */
package com.dortavan.dormi.ui.view;

import com.dortavan.dormi.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import unnamed.AttributeIds2;
import unnamed.CollectionUtils;
import unnamed.DelayedTask;
import unnamed.DisplayState;
import unnamed.Logger2;
import unnamed.MainTextLineHeightSpan;
import unnamed.ProtoUtil;
import unnamed.RenderSpec;

public class MainTextView extends View {
  public static final int STATE_NONE;
  private static final float LINE_SPACING_NORMAL = 1.3f;
  private static final float LINE_SPACING_COUNTDOWN = 2.4f;

  static {
    STATE_NONE = 0;
  }

  public final TextPaint textPaint;
  public final Paint barPaint;
  public final Paint bitmapPaint;
  public final Rect bounds = new Rect();
  public final int regularTextSize;
  public final int countdownTextSize;
  public final DisplayState state;
  public final int normalColor;
  public final int errorColor;
  public final int progressNormalColor;
  public final int progressErrorColor;
  public final int progressNormalBgColor;
  public final int progressErrorBgColor;
  /**
   * 1 means fully shown. During a fade it sets the alpha split between previousBitmap and the
   * current bitmap, and it also sets the progress bar alpha.
   */
  public float fadeProgress = 1f;
  public int viewWidth;
  public int viewHeight;
  /**
   * Segment acceleration in px per ms squared; see onSizeChanged.
   */
  public float barSpeed;
  public int barHeight;
  public float barSpacing;
  public ValueAnimator fadeAnimator;

  /**
   * Copy of the last rendered spec, which onDraw reads to decide on the progress bar, so it
   * reflects the state as of the last bitmap rebuild.
   */
  public final RenderSpec renderSpec = new RenderSpec();

  // Offscreen cache
  public Bitmap bitmap;      // Current frame bitmap
  public Canvas offscreenCanvas;
  public boolean bitmapValid;      // Flag to indicate if bitmap needs redrawing
  public Bitmap previousBitmap;    // For cross-fade animation

  /**
   * 0 marks the bar timer as unstarted; the first progress frame stores the drawing time here.
   */
  public long startTime = 0;


  public MainTextView(Context context) {
    this(context, null);
  }

  public MainTextView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.style.Widget);
  }

  public MainTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    new Logger2(MainTextView.class);

    // Parse XML attributes
    TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds2.MainTextView);
    try {
      normalColor = a.getColor(AttributeIds2.MainTextView_maintext_color_normal, Color.WHITE);
      errorColor = a.getColor(AttributeIds2.MainTextView_maintext_color_error, Color.RED);
      // Progress colors default to the matching text colors when not set.
      progressNormalColor = a.getColor(AttributeIds2.MainTextView_maintext_color_progress_normal,
          normalColor);
      progressErrorColor = a.getColor(AttributeIds2.MainTextView_maintext_color_progress_error,
          errorColor);
      progressNormalBgColor = a
          .getColor(AttributeIds2.MainTextView_maintext_color_progress_normal_bg, normalColor);
      progressErrorBgColor = a
          .getColor(AttributeIds2.MainTextView_maintext_color_progress_error_bg, errorColor);
    }
    finally {
      a.recycle();
    }

    // Load text size dimensions
    regularTextSize =
        context.getResources().getDimensionPixelSize(R.dimen.maintextview_regular_text_size);
    countdownTextSize =
        context.getResources().getDimensionPixelSize(R.dimen.maintextview_countdown_text_size);


    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    barPaint = new Paint();
    barPaint.setStyle(Paint.Style.FILL);
    bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    state = BmApp.app.getScheduler();
    this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
  }


  /**
   * All spans are exclusive at both ends, so text appended after the range, such as the line break
   * in the two-line layout, does not inherit them.
   */
  public final void applySpans(SpannableStringBuilder ssb, int start, int end, int color, int textSize,
      float lineSpacingMult) {
    ssb.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.setSpan(new TypefaceSpan("sans-serif"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.setSpan(new MainTextLineHeightSpan(this, lineSpacingMult), start, end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  /**
   * Stops any fade, shows the current frame at full strength and frees the previous frame.
   */
  public final void resetAnimation() {
    if (fadeAnimator != null) {
      fadeAnimator.cancel();
      fadeAnimator = null;
    }
    fadeProgress = 1f;
    if (previousBitmap != null) {
      previousBitmap.recycle();
      previousBitmap = null;
    }
  }

  /**
   * Layout SpannableStringBuilder, vertically center below a 2% top margin, and draw to given canvas.
   */
  public final void drawLayout(SpannableStringBuilder spannable, Canvas canvas) {
    StaticLayout layout = StaticLayout.Builder.obtain(spannable, 0, spannable.length(), textPaint,
            viewWidth)
        .setAlignment(Layout.Alignment.ALIGN_CENTER)
        .build();
    // With viewHeight 500 and a 200 px layout, topSpacing is 10 and the offset is 10 + (500 - 10 -
    // 200) / 2 = 155.
    int topSpacing = (int) (viewHeight * 0.02 + 0.5);
    float vertOffset = (float) (topSpacing + (viewHeight - topSpacing - layout.getHeight()) / 2.0f);
    canvas.save();
    canvas.translate(0, vertOffset);
    layout.draw(canvas);
    canvas.restore();
  }

  private Bitmap getOrCreateBitmap() {
    // Create bitmap if needed (first time or size changed)
    if (bitmap == null) {
      // Sized from viewWidth and viewHeight, which must be positive; onDraw's size check ensures
      // that before calling here.
      bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
      offscreenCanvas = new Canvas(bitmap);
      bitmapValid = false;
    }

    // Redraw bitmap if invalidated
    if (!bitmapValid) {
      // Clear bitmap with transparent color
      bitmap.eraseColor(Color.TRANSPARENT);

      // Get the displayed state snapshot
      DisplayState state = this.state;
      RenderSpec curSpec = null;
      if (state.mode != 0) {
        // Build RenderSpec from DisplayState fields
        curSpec = new RenderSpec();
        curSpec.mode = state.mode;
        switch (ProtoUtil.ordinalOf(state.mode)) {
          case 1: // title and countdown
          {
            DelayedTask task = state.task;
            int attempt;
            // Picks the address index. When the task is due, failures is used unless it is zero,
            // in which case attempts is used; when the task is not due, attempts is used.
            if (task.isDue()) {
              attempt = task.failures;
              if (attempt == 0) {
                attempt = task.attempts;
              }
            } else {
              attempt = task.attempts;
            }
            curSpec.title =
                CollectionUtils.itemAt(task.addresses, attempt);
            curSpec.countdown = state.countdownText;
          }
          break;
          case 0:
          case 2: // single line
            curSpec.title =
                CollectionUtils.itemAt(state.messages,
                    state.messageIndex);
            curSpec.countdown = null;
            break;
          default:
            // Should never happen!
            Validate.illegalState();
            break;
        }
        // Here state.mode is compared by raw value, while the switches use ProtoUtil.ordinalOf.
        // Mode 2 always shows progress and counts as an error when task.index is 1.
        curSpec.showProgress = state.mode == 2 || state.showProgress;
        curSpec.error = state.mode == 2 ? (state.task.index == 1) : (state.mode != 0 && state.error);
      }

      // Apply spec to renderSpec field for onDraw access
      // Render to offscreen canvas
      if (curSpec == null) {
        // With mode 0 the bitmap stays erased and onDraw shows no bar.
        renderSpec.mode = 0;
      } else {
        renderSpec.mode = curSpec.mode;
        renderSpec.title = curSpec.title;
        renderSpec.countdown = curSpec.countdown;
        renderSpec.showProgress = curSpec.showProgress;
        renderSpec.error = curSpec.error;

        Canvas offscreenCanvas = this.offscreenCanvas;
        switch (ProtoUtil.ordinalOf(renderSpec.mode)) {
          case 1: // title and countdown
          {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            String timeText = renderSpec.title;
            String addrText = renderSpec.countdown;
            int color = renderSpec.error ? errorColor : normalColor;

            // Two lines: the title at the regular size and 1.3 line spacing, then the countdown
            // text at the countdown size and 2.4 spacing, both in one color chosen by the error
            // flag.
            spannable.append(timeText);
            int start = 0;
            int end = spannable.length();
            applySpans(spannable, start, end, color, regularTextSize, LINE_SPACING_NORMAL);

            spannable.append("\n");

            start = spannable.length();
            spannable.append(addrText);
            end = spannable.length();
            applySpans(spannable, start, end, color, countdownTextSize, LINE_SPACING_COUNTDOWN);
            drawLayout(spannable, offscreenCanvas);
          }
          break;
          case 0:
          case 2: // single line
          {
            int color = renderSpec.error ? errorColor : normalColor;

            SpannableStringBuilder spannable = new SpannableStringBuilder(renderSpec.title);
            int start = 0;
            int end = spannable.length();
            applySpans(spannable, start, end, color, regularTextSize, LINE_SPACING_NORMAL);
            drawLayout(spannable, offscreenCanvas);
          }
          break;
          default:
            break;
        }
      }

      // Marked valid even when nothing was drawn, so an unchanged state is not re-rendered every
      // frame.
      bitmapValid = true;
    }

    return bitmap;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    if (viewWidth <= 0 || viewHeight <= 0) {
      return;
    }

    // Skip while the state's reference is unset or cleared
    if (state.viewRef == null || state.viewRef.get() == null) {
      return;
    }

    // Sampled once per frame so the bitmap alphas and the bar alpha agree.
    boolean animating = fadeAnimator != null && fadeAnimator.isRunning();

    // Get or create bitmap with current content
    Bitmap curBitmap = getOrCreateBitmap();

    Paint bitmapPaint = this.bitmapPaint;
    boolean needsInvalidate = false;

    if (animating && previousBitmap != null) {
      // Cross-fade: draw previous with decreasing alpha, current with increasing alpha
      int fadeOutAlpha = (int) ((1f - fadeProgress) * 255);
      int fadeInAlpha = (int) (fadeProgress * 255);

      if (fadeOutAlpha > 0) {
        bitmapPaint.setAlpha(fadeOutAlpha);
        canvas.drawBitmap(previousBitmap, 0, 0, bitmapPaint);
      }
      if (fadeInAlpha > 0) {
        bitmapPaint.setAlpha(fadeInAlpha);
        canvas.drawBitmap(curBitmap, 0, 0, bitmapPaint);
      }
      // Keeps frames coming until the animator stops, after which the else branch frees
      // previousBitmap.
      needsInvalidate = true;
    } else {
      // No animation: draw current bitmap with full alpha
      bitmapPaint.setAlpha(255);
      canvas.drawBitmap(curBitmap, 0, 0, bitmapPaint);

      // Clean up previous bitmap if animation completed
      if (previousBitmap != null) {
        previousBitmap.recycle();
        previousBitmap = null;
      }
    }

    // Use renderSpec field set during getOrCreateBitmap
    RenderSpec curSpec = renderSpec;

    // Overlay progress bar
    if (curSpec.mode != 0 && curSpec.showProgress) {
      // Calculate progress bar alpha based on fade state
      int progressAlpha = animating ? (int) (fadeProgress * 255) : 255;
      boolean isError = curSpec.error;

      int elapsed;
      // Elapsed time wraps every 500 ms, so the bar pattern repeats on that cycle.
      if (startTime == 0) {
        startTime = getDrawingTime();
        elapsed = 0;
      } else {
        elapsed = (int) ((getDrawingTime() - startTime) % 500);
      }

      Paint paint = this.barPaint;
      paint.setAlpha(progressAlpha);

      int bgColor = isError ? progressErrorBgColor : progressNormalBgColor;
      paint.setColor(bgColor);
      // The background strip spans the full width at barHeight, using the bounds set in
      // onSizeChanged.
      canvas.drawRect(bounds, paint);

      int activeColor = isError ? progressErrorColor : progressNormalColor;
      paint.setColor(activeColor);
      // Accelerating segments: position grows with the square of the elapsed time
      int x = (int) (0.5f * barSpeed * elapsed * elapsed);
      // Each step adds 500 ms, so segment edges sit at 0.5*barSpeed*t^2 for t = elapsed,
      // elapsed+500, and so on. At density 1 and elapsed 0 these edges are 0, 30, 120 and 270 px.
      // Each segment ends barSpacing short of the next edge, and the last edge is capped at
      // viewWidth + barSpacing.
      for (int i = 0; x < viewWidth; i++) {
        float left = x;
        // As the first edge moves right, this fills the gap from the left side up to it.
        if (left > barSpacing && i == 0) {
          canvas.drawRect(0, 0, left - barSpacing, barHeight, paint);
        }
        elapsed += 500;
        int x1 = (int) ((float) viewWidth + barSpacing + .5);
        x = Math.min(x1,
            (int) (0.5f * barSpeed * elapsed * elapsed + .5));
        canvas.drawRect(left, 0, x - barSpacing, barHeight, paint);
      }
      needsInvalidate = true;
    }

    if (needsInvalidate) {
      postInvalidateOnAnimation();
    }
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
    super.onInitializeAccessibilityNodeInfo(info);
    // Reported as a TextView so accessibility services treat the content as text.
    info.setClassName("android.widget.TextView");

    if (state == null || state.viewRef == null || state.viewRef.get() == null) {
      return;
    }

    String text;
    if (state.mode == 0) {
      // No display
      text = null;
    } else if (state.mode == 2 && state.task != null) {
      // Countdown: append the remaining time
      text = state.describe();
      if (!state.task.isDue()) {
        // deadline is measured on the uptime clock, and a deadline already passed clamps the
        // remaining time to zero.
        long remaining =
            Math.max(0L, state.task.deadline - SystemClock.uptimeMillis());
        text += " " + CollectionUtils.formatDuration(remaining);
      }
    } else {
      text = state.describe();
    }

    if (text != null) {
      info.setText(text);
    }
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Zero or negative sizes are ignored, which keeps the previous dimensions and caches.
    if (w <= 0 || h <= 0) {
      return;
    }
    this.viewWidth = w;
    viewHeight = h;

    // Invalidate bitmap cache if size changed
    if (w != oldw || h != oldh) {
      // Any size change discards both cached frames so the next draw rebuilds them at the new
      // size.
      resetAnimation();
      if (bitmap != null) {
        bitmap.recycle();
        bitmap = null;
      }
      offscreenCanvas = null;
      bitmapValid = false;
      if (previousBitmap != null) {
        previousBitmap.recycle();
        previousBitmap = null;
      }
    }

    float density = BmApp.density;
    int barSpeedPxPerSec = 30;
    // 30 px/s scaled by density and converted to px per ms squared. At density 1 this is 60 /
    // 250000 = 0.00024, which puts the first segment edge at 30 px after 500 ms.
    barSpeed = (2 * barSpeedPxPerSec * density / (1000000000f / 4000.0f));
    // The bar is 4 dp tall with gaps three times that; at density 2 that gives 8 px and 24 px.
    barHeight = (int) (4.0 * density + .5);
    barSpacing = 3 * barHeight;
    bounds.set(0, 0, this.viewWidth, barHeight);
  }

  /**
   * Updates the content description and live-region mode. It returns early when both the text and
   * the mode are unchanged, so services are not notified again; text is compared by content, with
   * null treated as distinct from non-null.
   */
  public void setA11yText(CharSequence text, boolean assertive) {
    int liveRegion = assertive ?
        View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE :
        View.ACCESSIBILITY_LIVE_REGION_POLITE;
    CharSequence oldText = getContentDescription();
    boolean textChanged =
        (oldText == null && text != null) || (oldText != null && text == null) || !(oldText == null ||
            text == null) && !oldText.toString().contentEquals(text);
    int oldRegion = getAccessibilityLiveRegion();
    if (!textChanged && oldRegion == liveRegion) {
      return;
    }
    // The live region is set before the description so the change is announced with the requested
    // politeness.
    setAccessibilityLiveRegion(liveRegion);

    // Speak text to TalkBack / Accessibility Services
    setContentDescription(text);
  }
}
