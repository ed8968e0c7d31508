/*
 * Draws a backdrop of overlapping circles with a peephole, the area inside one circle but outside
 * four others, which can be revealed or concealed with an animation. setBounds builds a
 * viewport-to-pixel matrix from the size, maps the viewport and the circles' crossing points to
 * pixel rectangles, drops old bitmaps and searches for the largest rectangle of the drawable's
 * aspect ratio that fits the peephole. The next drawLayer call renders one full-size bitmap and
 * takes three crops of it: solid, with the peephole cleared, and with outlined arcs. setRevealed
 * starts one of two interpolated values and moves the state; setState and updateDrawState repaint
 * the peephole area of the main bitmap and update an attached VideoDisplay, while draw paints the
 * main bitmap and blends the crops over it during animations.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.dortavan.dormi.video.VideoDisplay;

import java.util.ArrayList;

public final class PeepholeBackgroundDrawable extends Drawable implements Revealable{

    static {
        // Builds a Logger2 for this class when the class loads; the instance is not kept in any
        // field.
        new Logger2(PeepholeBackgroundDrawable.class);
    }

    /**
     * Animated toward 1 with an accelerating curve; in draw-state case 3 its current value is the
     * crossfade factor, where 0 shows the revealed crop and 1 the solid one.
     */
    public final InterpolatedValue accelerateValue;
    /**
     * Animated toward 2 at constant speed; in draw-state case 1 it fades the solid crop out once
     * it passes 0.5 and fades the arcs in up to 1.
     */
    public final InterpolatedValue linearValue;

    // "linear" transformation coefficients:
    public final boolean mirrored;

    /**
     * translateX, translateY, scaleX and scaleY are copied out of baseMatrix by setBounds, so
     * calculatePeepholeRect can map pixels back to viewport units with one subtraction and one
     * division per axis.
     */
    public float translateX;
    public float translateY;
    public float scaleX;
    public float scaleY;

    /**
     * Holds RingShape and MovingCircle entries in viewport units; every entry is cast to
     * RevealCircle when drawn, so each must be one.
     */
    public final ArrayList circles;

    public final int solidColor;
    public final int gradientColor;
    public final int arcColor;
    /**
     * intersections[i] is a crossing point of arcs[i] and arcs[(i + 1) % arcs.length] that lies
     * inside the viewport, or null when there is none.
     */
    public final PointF[] intersections;
    /**
     * Five of the circles in ring order; the last one bounds the peephole from outside, and the
     * first four are cut out of it.
     */
    public final RevealCircle[] arcs;

    public int width;
    public int height;
    /**
     * Region of viewport space that is cropped into the peephole bitmaps; setBounds maps it to
     * bgBounds in pixels.
     */
    public final RectF viewport = new RectF();
    /**
     * Bounding box of the intersection points in viewport units; setBounds maps it to
     * circleBounds, the search area for the peephole rectangle.
     */
    public final RectF pointsBounds = new RectF();

    /**
     * Full-size picture drawn as the background layer; it is null until drawLayer runs after a
     * size change, and that null is what triggers the rebuild.
     */
    public Bitmap mainBitmap;
    public Canvas bitmapCanvas;
    /**
     * solidBitmap, revealedBitmap and gradientBitmap are crops of mainBitmap at bgBounds, taken at
     * three stages of the same build.
     */
    public Bitmap solidBitmap;
    public Bitmap revealedBitmap;
    public Bitmap gradientBitmap;
    public final Paint paint;
    public final Paint srcPaint;

    // draw states: 1 concealed, 2 revealing, 3 revealed, 4 concealing
    public int drawState = 1;

    /**
     * Applied only to the peephole crops in draw-state cases 0 and 2; the background layer and the
     * two animated cases set their own alpha.
     */
    public int alpha = 0xff;
    /**
     * Last state requested by setRevealed, while state is the one being shown, which can be a
     * transition such as REVEALING.
     */
    public RevealState targetState = RevealState.CONCEALED;

    public RevealState state = RevealState.CONCEALED;

    /**
     * Maps viewport units to pixels of the full bitmap; inverseMatrix falls back to identity when
     * baseMatrix can't be inverted.
     */
    public final Matrix baseMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    /**
     * baseMatrix shifted so that the top-left of bgBounds becomes the origin, used to draw in crop
     * coordinates.
     */
    public final Matrix bitmapMatrix = new Matrix();

    /**
     * Reused for each candidate in the peephole search, and mappedRect is reused by every
     * mapToRect call, so neither holds a value between calls.
     */
    public final RectF scratchRect = new RectF();

    public final RectF mappedRect = new RectF();

    public final float[] pointBuffer = new float[2];

    /**
     * Pixel rectangle of the viewport, clamped to the drawable; the crop rectangle for all three
     * peephole bitmaps.
     */
    public Rect bgBounds;
    /**
     * Result of the last peephole search in pixels, or null while the size is zero.
     */
    public Rect peepholeRect;
    public Rect circleBounds;

    /**
     * Its target is cast to VideoDisplay in setState, so it must point at one.
     */
    public DispatchAction displayHost;

    /**
     * Left and top of the last bounds; draw shifts the background layer by their negatives.
     */
    public int offsetX;
    public int offsetY;

    public PeepholeBackgroundDrawable(Context context, boolean mirrored){

        int primaryColor, bgColor;

        // Reads four theme colors with fallback defaults; recycle runs in finally so the
        // TypedArray is released even if a read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(AttributeIds2.BackgroundDrawable);
        try{
            primaryColor = a.getColor(AttributeIds2.BackgroundDrawable_background_solid_color, 0xFFFFFFFF);
            // The mask clears the alpha byte, so the outer gradient stop is fully transparent, and
            // the inner stops OR in alpha 0x90.
            this.gradientColor = a.getColor(AttributeIds2.BackgroundDrawable_background_gradient_base_color, 0xd8d8d8) & 0xFFFFFF;
            this.arcColor = a.getColor(AttributeIds2.BackgroundDrawable_peephole_arc_color, 0xff0099cc);
            bgColor = a.getColor(AttributeIds2.BackgroundDrawable_background_circle_color, 0x44e0e0e0);
        }
        finally{
            a.recycle();
        }

        this.mirrored = mirrored;

        this.circles = new ArrayList();
        circles.add(new RingShape(337, -1274, 1318, bgColor, bgColor));
        circles.add(new RingShape(350, 271, 863, bgColor, bgColor));
        circles.add(new RingShape(-1076, 1003, 1915, bgColor, bgColor));
        circles.add(new MovingCircle(-2056, -673, 2384, bgColor, bgColor));
        circles.add(new MovingCircle(1000, 1410, 1342, bgColor, bgColor));
        circles.add(new MovingCircle(-1478, 1334, 1977, bgColor, bgColor));
        // This circle alone is tinted with the RGB of the solid color at alpha 0x55 instead of the
        // circle color.
        circles.add(new MovingCircle(-1909, 1187, 1900, (primaryColor & 0xFFFFFF)|0x55000000, bgColor));
        circles.add(new RingShape(587, -654, 1318, bgColor, bgColor));

        this.solidColor = primaryColor;

        // The rectangle 130, -20, 670, 370 in the same units as the circle centres and radii.
        this.viewport.set(130, -20, 630 + 40, 370);
        this.arcs = new RevealCircle[]{
                (RevealCircle)circles.get(0),
                (RevealCircle)circles.get(3),
                (RevealCircle)circles.get(5),
                (RevealCircle)circles.get(4),
                (RevealCircle)circles.get(2),
        };
        this.intersections = new PointF[arcs.length];
        // Each circle is paired with the next one, and the last wraps to the first, so five pairs
        // close a ring.
        for(int i = 0; i < arcs.length; ++i) {
            final RevealCircle c1 = arcs[i];
            final RevealCircle c2 = arcs[(i + 1) % arcs.length];

            // intersection of two neighbouring circles, preferring a point inside the viewport
            final double dx = c2.centerX - c1.centerX;
            final double dy = c2.centerY - c1.centerY;
            final double dist = Math.sqrt(dx * dx + dy * dy);
            final float r1 = c1.radius;
            final float r2 = c2.radius;
            PointF p = null;
            // Two crossing points exist only when the centre distance lies between |r1 - r2| and
            // r1 + r2; otherwise p stays null.
            if(!(dist > r1 + r2) && !(dist < Math.abs(r1 - r2))) {
                final float r1Sq = r1 * r1;
                // along is the distance from c1's centre to the midpoint of the common chord, and
                // h is the half-chord length divided by dist; for centres (0,0) and (8,0) with
                // radius 5 each, along = 4, base = (4,0), h = 3/8, so the points are (4,3) and
                // (4,-3).
                final double along = (dist * dist + (r1Sq - r2 * r2)) / (2.0 * dist);
                final double baseX = dx * along / dist + c1.centerX;
                final double baseY = dy * along / dist + c1.centerY;
                final double h = Math.sqrt(r1Sq - along * along) / dist;
                final double offX = -dy * h;
                final double offY = dx * h;
                final float x1 = (float) (baseX + offX);
                final float x2 = (float) (baseX - offX);
                final float y1 = (float) (baseY + offY);
                final float y2 = (float) (baseY - offY);
                // The first point is kept if it lies in the viewport, else the second; if neither
                // does, the pair gets null.
                if(viewport.contains(x1, y1)) {
                    p = new PointF(x1, y1);
                } else if(viewport.contains(x2, y2)) {
                    p = new PointF(x2, y2);
                }
            }
            intersections[i] = p;
        }

        // Starts inverted so the first point sets all four sides.
        pointsBounds.set(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        for(PointF p : intersections) {
            if(pointsBounds.left > p.x) {
                pointsBounds.left = p.x;
            }
            if(pointsBounds.right < p.x) {
                pointsBounds.right = p.x;
            }
            if(pointsBounds.top > p.y) {
                pointsBounds.top = p.y;
            }
            if(pointsBounds.bottom < p.y) {
                pointsBounds.bottom = p.y;
            }
        }

        paint = new Paint();

        srcPaint = new Paint();
        // SRC replaces destination pixels, alpha included, instead of blending over them.
        srcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        accelerateValue = new InterpolatedValue(new AccelerateInterpolator());
        linearValue = new InterpolatedValue(new LinearInterpolator());
    }

    /**
     * When the value is finished it restarts from the rest point for its direction, 0 forward or
     * endValue in reverse; otherwise it continues from its current value, so an interrupted
     * animation turns around in place.
     */
    public static void animateTo(InterpolatedValue value, float endValue, int duration, boolean reverse) {

        float startValue, targetValue;

        if(value.finished) {
            startValue = reverse ? endValue : 0.0f;
        }
        else{
            startValue = value.currentValue;
        }

        // The second argument is the change still to cover, not an absolute end, and the duration
        // is cut by the same fraction: reversing from 1.2 with endValue 2 and 300 ms gives a
        // change of -1.2 over 180 ms.
        targetValue = reverse ? (0.0f - startValue) : (endValue - startValue);
        duration = (int) Math.abs(duration * targetValue / (endValue - 0.0f));

        value.start(startValue, targetValue, duration);
    }

    public final boolean drawLayer(Canvas canvas, DrawLayer layer) {

        // Builds the bitmaps only after setBounds has given a positive size; bgBounds must already
        // be set because the crops below use it.
        if((mainBitmap == null) && width > 0 && height > 0) {

            try {
                mainBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch(Exception e) {
                final Rect b = getBounds();
                throw new RuntimeException("create bitmap failed; w=" + width + "; h=" + height
                        + "; b=" + b.top + "." + b.left + "." + b.bottom + "." + b.right, e);
            }

            bitmapCanvas = new Canvas(mainBitmap);

            // draw the solid background color
            bitmapCanvas.drawColor(solidColor);

            // apply the graphical matrix
            bitmapCanvas.save();
            // Circles are drawn in viewport units through baseMatrix on top of the solid fill.
            bitmapCanvas.setMatrix(baseMatrix);

            final int N = circles.size();
            for(int i = 0; i < N; ++i) {
                final RevealCircle c = (RevealCircle) circles.get(i);
                c.draw(bitmapCanvas);
            }

            bitmapCanvas.restore();


            // The radius is the full diagonal, so for 300 by 400 it is 500 while the corners lie
            // 250 from the centre, halfway along the gradient, and the transparent outer stop is
            // never reached.
            final float radius = (float) Math.sqrt(width * width + height * height);

            // Inner 30% of the radius keeps a constant alpha of 0x90, then fades to the
            // transparent outer stop.
            final Shader s = new RadialGradient(width / 2.0f, height / 2.0f, radius,
                    new int[]{gradientColor | 0x90000000, gradientColor | 0x90000000, gradientColor},
                    new float[]{0.0f, 0.3f, 1.0f},
                    Shader.TileMode.CLAMP);

            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(0xffe0e0e0);
            paint.setShader(s);

            bitmapCanvas.drawCircle(width / 2.0f, height / 2.0f, radius, paint);

            // First crop: circles and gradient with nothing cut out.
            solidBitmap = Bitmap.createBitmap(mainBitmap, bgBounds.left, bgBounds.top, bgBounds.width(), bgBounds.height());

            // draw in viewport coordinates
            bitmapCanvas.save();
            bitmapCanvas.setMatrix(baseMatrix);

            bitmapCanvas.save();

            final Path clipPath = new Path();
            // Clipping out the first four circles and then into the last one leaves only the
            // peephole area drawable, which the CLEAR fill makes transparent.
            for(int i = 0; i < arcs.length - 1; ++i) {
                final RevealCircle a = arcs[i];
                clipPath.addCircle(a.centerX, a.centerY, a.radius, Path.Direction.CCW);
            }
            bitmapCanvas.clipOutPath(clipPath);

            // clear the area inside the last circle and outside all the others
            clipPath.reset();
            final RevealCircle a = arcs[arcs.length - 1];
            clipPath.addCircle(a.centerX, a.centerY, a.radius, Path.Direction.CW);
            bitmapCanvas.clipPath(clipPath);

            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            bitmapCanvas.restore();

            // Second crop: the same picture with a transparent peephole.
            gradientBitmap = Bitmap.createBitmap(mainBitmap, bgBounds.left, bgBounds.top, bgBounds.width(), bgBounds.height());

            // Each arc runs on arcs[i % 5] between its crossing with the previous circle and its
            // crossing with the next one; i = 5 wraps to arcs[0] from intersections[4] to
            // intersections[0].
            for(int i =1; i <= arcs.length; ++i) {
                final PointF p1 = intersections[i - 1];
                final PointF p2 = intersections[i % arcs.length];
                arcs[i % arcs.length].drawArc(bitmapCanvas, p1, p2, 1.0f, arcColor);
            }

            bitmapCanvas.restore();

            // Third crop: the peephole cleared and outlined by full-opacity arcs.
            revealedBitmap = Bitmap.createBitmap(mainBitmap, bgBounds.left, bgBounds.top, bgBounds.width(), bgBounds.height());

            // the main bitmap currently holds the revealed picture
            this.drawState = 3;
            // drawState is set to 3 first because mainBitmap now holds the revealed picture;
            // updateDrawState then repaints the peephole area only if the current state needs a
            // different crop.
            updateDrawState();
        }

        if(null == mainBitmap) {
            return false;
        }

        int mainDrawState = drawState;
        boolean again;

        int flavour = AnchorUtil.ordinal(mainDrawState);
        switch(layer) {
            case BG:
                // When drawState is 1, srcPaint copies the bitmap's pixels over the destination
                // instead of blending.
                canvas.drawBitmap(mainBitmap, 0.0f, 0.0f, mainDrawState == 1 ? srcPaint : null);
                break;
            case PEEPHOLE:
                switch(flavour) {
                    case 0:
                        paint.setAlpha(alpha);
                        canvas.drawBitmap(solidBitmap, 0, 0, paint);
                        break;
                    case 2:
                        paint.setAlpha(alpha);
                        canvas.drawBitmap(revealedBitmap, 0, 0, paint);
                        break;
                    case 1:
                        final float opacity = linearValue.currentValue;

                        // The solid crop stays opaque up to opacity 0.5 and fades to zero at 2; at
                        // 1.25 the alpha is 255 * (1 - 0.5) + 0.5 = 128.
                        paint.setAlpha((int) (255 * (1.0f - (opacity > 0.5f ? (opacity - 0.5f) / 1.5f : 0.0f)) + 0.5f));
                        canvas.drawBitmap(solidBitmap, 0, 0, paint);

                        paint.setAlpha(0xFF);
                        canvas.drawBitmap(gradientBitmap, 0, 0, paint);

                        canvas.save();
                        // The canvas is already moved to bgBounds' corner, so bitmapMatrix, which
                        // is baseMatrix minus that corner, puts the arcs in viewport units onto
                        // the crop.
                        canvas.concat(bitmapMatrix);

                        for(int i = 1; i <= arcs.length; ++i) {
                            final PointF p1 = intersections[i - 1];
                            final PointF p2 = intersections[i % arcs.length];
                            arcs[i % arcs.length].drawArc(canvas, p1, p2, Math.min(opacity, 1.0f), arcColor);
                        }
                        canvas.restore();
                        break;
                    case 3:
                        // let AccelerationInterpolator decide, where to stop...
                        final float factor = accelerateValue.currentValue;
                        // The hole crop goes underneath, then the solid and revealed crops are
                        // drawn with complementary alphas: factor 0 leaves only the revealed crop,
                        // and factor 1 covers it with the solid one.
                        paint.setAlpha(0xFF);
                        canvas.drawBitmap(gradientBitmap, 0, 0, paint);
                        paint.setAlpha((int) (255 * factor + 0.5f));
                        canvas.drawBitmap(solidBitmap, 0, 0, paint);
                        paint.setAlpha((int) (255 * (1.0f - factor) + 0.5f));
                        canvas.drawBitmap(revealedBitmap, 0, 0, paint);
                        break;
                }
                break;
        }

        // The caller draws another frame when this reports that the draw state is animating.
        again = AnchorUtil.isAnimating(mainDrawState);
        return again;
    }

    /**
     * Rounds outward by half a pixel and clamps to the drawable, keeping at least one pixel per
     * side: a mapped left of 10.3 becomes 9, and a right of 20.2 becomes 20.
     */
    public final Rect mapToRect(RectF source) {
        baseMatrix.mapRect(mappedRect, source);

        final Rect result = new Rect();
        result.left = Math.max(0, (int) (mappedRect.left - 0.5f));
        result.top = Math.max(0, (int) (mappedRect.top - 0.5f));
        result.right = Math.max(result.left + 1, Math.min(width, (int) (mappedRect.right + 0.5f)));
        result.bottom = Math.max(result.top + 1, Math.min(height, (int) (mappedRect.bottom + 0.5f)));
        return result;
    }

    /**
     * Once mainBitmap is null, the next drawLayer call rebuilds all four bitmaps.
     */
    public final void recycleBitmaps() {
        if(mainBitmap != null) {
            bitmapCanvas = null;
            mainBitmap.recycle();
            mainBitmap = null;
        }
        if(solidBitmap != null) {
            solidBitmap.recycle();
            solidBitmap = null;
        }
        if(revealedBitmap != null) {
            revealedBitmap.recycle();
            revealedBitmap = null;
        }
        if(gradientBitmap != null) {
            gradientBitmap.recycle();
            gradientBitmap = null;
        }
    }

    @Override
    public final void setRevealed(boolean revealed, boolean animated) {
        RevealState targetState = revealed ? RevealState.REVEALED : RevealState.CONCEALED;
        this.targetState = targetState;

        // A request that matches the state already shown does nothing, while a request for the end
        // of a running transition enters the branches below.
        if(state == targetState) {
            return;
        }

        // a running animation is played back from its current value,
        // otherwise the animation of the other value is started

        final InterpolatedValue primary = linearValue;
        final InterpolatedValue reverse = accelerateValue;

        // Without animation both values jump to their ends and are marked finished, so the next
        // animated request starts fresh from its rest point.
        if(!animated) {
            primary.currentValue = primary.endValue;
            primary.finished = true;

            reverse.currentValue = reverse.endValue;
            reverse.finished = true;

            setState(targetState);

        } else if(targetState == RevealState.CONCEALED) {
            // If the reveal value has finished, the crossfade runs forward over 450 ms; if a
            // reveal is still running, the linear value is played back toward 0 from where it
            // stands.
            if(state != RevealState.CONCEALING) {
                if(primary.finished) {
                    animateTo(reverse, 1.0f, 450, false);
                } else {
                    animateTo(primary, 2.0f, 300, true);
                }

                setState(RevealState.CONCEALING);
            }
        } else if(targetState == RevealState.REVEALED) {
            // Mirrors the conceal branch: a running crossfade is reversed toward 0, otherwise the
            // linear reveal runs from 0 to 2 over 450 ms.
            if(state != RevealState.REVEALING) {
                if(reverse.finished) {
                    animateTo(primary, 2.0f, 450, false);
                } else {
                    animateTo(reverse, 1.0f, 300, true);
                }

                setState(RevealState.REVEALING);
            }
        }

        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        mainLogic:
        {
            boolean again = false;

            canvas.save();
            // The background bitmap is drawn shifted by the negated bounds offset, and the
            // peephole layer is then drawn at bgBounds' corner on top of it.
            canvas.translate(-offsetX, -offsetY);
            again |= drawLayer(canvas, DrawLayer.BG);
            canvas.restore();

            // The peephole layer is drawn only while the draw state is animating.
            if(AnchorUtil.isAnimating(drawState)) {
                canvas.save();
                canvas.translate(bgBounds.left, bgBounds.top);
                again |= drawLayer(canvas, DrawLayer.PEEPHOLE);
                canvas.restore();
            }

            if(!again) {
                break mainLogic;
            }
        }

        invalidateSelf();
    }

    /**
     * Repeating the current state does nothing; a new one updates the draw state first, then the
     * video display.
     */
    public final void setState(RevealState state) {
        if(this.state == state) {
            return;
        }

        this.state = state;
        updateDrawState();

        if(displayHost != null) {
            final RevealState newState = this.state;
            // The video view is shown only for states whose overlay is non-null; the mask view,
            // the display and its layout are refreshed whenever the state changes.
            final VideoDisplay display = (VideoDisplay) displayHost.target;
            if(display.currentState != newState) {
                display.currentState = newState;
                final boolean showVideo = newState.overlay != null;
                final View videoView = display.videoTexture;
                if(showVideo) {
                    videoView.setVisibility(View.VISIBLE);
                    display.videoTexture.invalidate();
                } else {
                    videoView.setVisibility(View.INVISIBLE);
                }
                display.maskView.invalidate();
                display.invalidate();
                newState.toString();
                display.updateLayout();
            }
        }
    }

    /**
     * Maps the logical state to a draw state and repaints the peephole area of mainBitmap with the
     * matching crop.
     */
    public final void updateDrawState() {
        if(mainBitmap == null) {
            return;              // drawing components not initialized
        }

        int newDrawState;
        switch(state) {
            case CONCEALED:
                newDrawState = 1;
                break;
            case REVEALED:
                newDrawState = 3;
                break;
            case REVEALING:
            case CONCEALING:
                // A transition uses 2 while the linear value is still running and 4 once it has
                // finished, which is when the crossfade runs.
                newDrawState = linearValue.finished ? 4 : 2;
                break;
            default:
                Logger3.logValue(state, "Unknown state: ");
                return;
        }

        // The bgBounds area is cleared first because the crops hold transparent pixels that would
        // otherwise keep the old picture underneath.
        if(newDrawState != drawState) {
            bitmapCanvas.save();
            bitmapCanvas.clipRect(bgBounds);
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            bitmapCanvas.restore();

            // Case 0 gets the solid crop, case 2 the revealed crop, and any other case the crop
            // with the cleared hole, which the peephole layer paints over.
            switch(AnchorUtil.ordinal(newDrawState)) {
                case 0:
                    bitmapCanvas.drawBitmap(solidBitmap, bgBounds.left, bgBounds.top, srcPaint);
                    break;
                case 2:
                    bitmapCanvas.drawBitmap(revealedBitmap, bgBounds.left, bgBounds.top, srcPaint);
                    break;
                default:
                    bitmapCanvas.drawBitmap(gradientBitmap, bgBounds.left, bgBounds.top, srcPaint);
                    break;
            }

            drawState = newDrawState;
        }
    }

    @Override
    public final int getAlpha() {
        return alpha;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        int width = right - left;
        int height = bottom - top;

        // do pre-checks! setBounds may get invoked with the same size even if nothing has changed
        if(this.width == width && this.height == height && offsetX == left && offsetY == top) {
            return;
        }
        // The size check above keeps repeated identical calls from dropping the bitmaps.
        this.width = width;
        this.height = height;
        this.offsetX = left;
        this.offsetY = top;

        final float ratio = 0.0008818342f;
        final float verticalScale = height * ratio;
        float scaleValue;
        // verticalScale is used for both axes unless that would make the viewport wider than the
        // drawable; with verticalScale 1.0 and width 400, 400 < 550, so scaleValue = 400 / 550,
        // about 0.727.
        if(width / verticalScale > 550.0f) {
            scaleValue = verticalScale;
        } else {
            scaleValue = width / 550.0f;
        }

        int originX = width / 2;
        int originY = height / 2;

        // Apply the three transformation steps:
        //   1. move to origin
        //   2. scale up
        //   3. mirror if needed

        baseMatrix.reset();
        // Pre-applied operations act on a point first, so viewport points are scaled, then moved
        // so the viewport origin sits at the drawable's centre; mirroring negates only the
        // horizontal scale.
        baseMatrix.preTranslate(originX, originY);
        baseMatrix.preScale(mirrored ? -scaleValue : scaleValue, verticalScale);
        if(!baseMatrix.invert(inverseMatrix)) {
            inverseMatrix.reset();
        }

        float[] values = new float[9];
        baseMatrix.getValues(values);
        scaleX = values[Matrix.MSCALE_X];
        scaleY = values[Matrix.MSCALE_Y];
        translateX = values[Matrix.MTRANS_X];
        translateY = values[Matrix.MTRANS_Y];


        // Both rectangles depend on the new matrix and size, so they are recomputed here before
        // the peephole search reads circleBounds.
        bgBounds = mapToRect(viewport);
        circleBounds = mapToRect(pointsBounds);

        // postTranslate shifts the result after baseMatrix, moving bgBounds' corner to the origin
        // of the crop bitmaps.
        bitmapMatrix.set(baseMatrix);
        bitmapMatrix.postTranslate(-bgBounds.left, -bgBounds.top);

        // The old bitmaps have the wrong size, so they are freed, and drawLayer rebuilds them at
        // the new size.
        recycleBitmaps();

        // recompute the peephole rectangle
        peepholeRect = calculatePeepholeRect();
    }

    /**
     * Binary-searches the width of a rectangle centred in circleBounds with the drawable's aspect
     * ratio, keeping the widest candidate that lies inside the outer circle and clear of the other
     * four.
     */
    private Rect calculatePeepholeRect() {
        if(width <= 0 || height <= 0){
            return null;
        }
        Rect result;

        final Rect area = this.circleBounds;

        final int areaWidth = area.width();
        final int areaHeight = area.height();

        int minWidth = 0;
        int maxWidth = areaWidth;

        // the peephole keeps the aspect ratio of the drawable
        float ratio = (width * 1.0f) / (height * 1.0f);

        // binary search for the widest centered rectangle that fits into the peephole
        for(result = null;;) {
            // The candidate width is the midpoint of the open range, and its height follows from
            // the ratio; with areaWidth 400 the first try is 200, then 300 if 200 fits or 100 if
            // it doesn't.
            int candidateHorz = ((maxWidth - minWidth) / 2) + minWidth;
            int candidateVert = (int) ((candidateHorz) / ratio);

            int horzCenter = areaWidth / 2;
            int vertCenter = areaHeight / 2;

            final int left = horzCenter - candidateHorz / 2;
            final int right = horzCenter + candidateHorz / 2;

            final int top = vertCenter - candidateVert / 2;
            final int bottom = vertCenter + candidateVert / 2;

            final int absLeft = area.left + left;
            final int absTop = area.top + top;
            final int absRight = area.left + right;
            final int absBottom = area.top + bottom;

            boolean pass = false;
            if(absRight >= absLeft && absBottom >= absTop) {
                // map the candidate back to viewport coordinates
                if(scaleX != 0.0f && scaleY != 0.0f) {
                    // Inverts the scale and translation by hand; min and max restore the order of
                    // the sides when mirroring makes scaleX negative.
                    final float x1 = (absLeft - translateX) / scaleX;
                    final float y1 = (absTop - translateY) / scaleY;
                    final float x2 = (absRight - translateX) / scaleX;
                    final float y2 = (absBottom - translateY) / scaleY;
                    scratchRect.set(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
                } else {
                    scratchRect.set(0.0f, 0.0f, 0.0f, 0.0f);
                }

                final float norm = Math.min(Math.abs(scaleX), Math.abs(scaleY));
                // One device pixel expressed in viewport units, plus 2 units, as a safety margin
                // against touching a circle.
                final float normalizedTolerance = (norm > 0.0f ? (1.0f / norm) : 0.0f) + 2.0f;

                // the last circle must contain all corners, the others must not touch the rectangle
                final int lastIndex = arcs.length - 1;
                final RevealCircle outer = arcs[lastIndex];
                final float outerRadius = outer.radius - normalizedTolerance;
                if(!(outerRadius <= 0.0f)) {
                    final float outerRadiusSq = outerRadius * outerRadius;
                    // All four corners must lie within the outer radius minus the margin.
                    if(outer.distanceSquared(scratchRect.left, scratchRect.top) <= outerRadiusSq
                            && outer.distanceSquared(scratchRect.right, scratchRect.top) <= outerRadiusSq
                            && outer.distanceSquared(scratchRect.left, scratchRect.bottom) <= outerRadiusSq
                            && outer.distanceSquared(scratchRect.right, scratchRect.bottom) <= outerRadiusSq) {
                        pass = true;
                        for(int i = 0; i < lastIndex; ++i) {
                            final RevealCircle c = arcs[i];
                            final float innerRadius = c.radius + normalizedTolerance;
                            // Clamping the centre to the rectangle gives the rectangle's nearest
                            // point to that circle; if that point is within the radius plus the
                            // margin, the circle touches the rectangle and the candidate fails.
                            if(!(innerRadius <= 0.0f) && c.distanceSquared(
                                    Math.min(Math.max(c.centerX, scratchRect.left), scratchRect.right),
                                    Math.min(Math.max(c.centerY, scratchRect.top), scratchRect.bottom))
                                    <= innerRadius * innerRadius) {
                                pass = false;
                                break;
                            }
                        }
                    }
                }
            }

            // A passing width raises the lower bound and is kept; a failing one lowers the upper
            // bound.
            if(pass) {
                minWidth = candidateHorz;
                result = new Rect(left, top, right, bottom);
            } else {
                maxWidth = candidateHorz;
            }

            // Stops once the bounds are at most one pixel apart, so the loop ends after about
            // log2(areaWidth) tries.
            if(maxWidth - minWidth <= 1) {
                break;
            }
        }
        // If no candidate passed, a tiny rectangle of 2 by 1 or 1 by 2 pixels is used so callers
        // still get a non-null result.
        if(result == null) {
            result = ratio > 1.0f ? new Rect(0, 0, 2, 1) : new Rect(0, 0, 1, 2);
        }
        // Candidates are built relative to circleBounds' corner, so the result is shifted into
        // drawable coordinates.
        result.offset(area.left, area.top);
        return result;
    }

}
