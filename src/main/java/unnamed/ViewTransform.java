/*
 * Immutable six-float value used two ways. As a view transform it holds x and y scale, a pivot
 * point and a translation. These are built from the rects or layout params of a start box and an
 * end box, so that scaling about the start's center and then shifting lands it on the end's
 * center; transformFor restates the transform about another rect's center. As a color it carries
 * CAM16 values: fromColor and fromJch fill the fields, and toColor reads hue, chroma and J back
 * into an int color.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Rect;
import android.widget.FrameLayout;

public final class ViewTransform {
  /**
   * Unit scale with no translation or pivot offset, so a view is left unchanged.
   */
  public static final ViewTransform IDENTITY = new ViewTransform(1.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F);
  public final float scaleX;
  public final float scaleY;
  public final float pivotX;
  public final float pivotY;
  public final float translateX;
  public final float translateY;

  /**
   * Arguments put translation before pivot, unlike the field order.
   */
  public ViewTransform(float scaleX, float scaleY, float translateX, float translateY, float pivotX, float pivotY) {
    this.scaleX = scaleX;
    this.scaleY = scaleY;
    this.pivotX = pivotX;
    this.pivotY = pivotY;
    this.translateX = translateX;
    this.translateY = translateY;
  }

  public ViewTransform(Rect bounds, Rect target) {
    this(bounds, target, false, false, true);
  }

  public ViewTransform(FrameLayout.LayoutParams start, FrameLayout.LayoutParams end, boolean swapX, boolean swapY) {
    // Each margin-plus-size pair becomes a rect, and aspect ratio is not kept here, so x and y may
    // scale differently.
    this(new Rect(start.leftMargin, start.topMargin, start.width + start.leftMargin, start.height + start.topMargin),
        new Rect(end.leftMargin, end.topMargin, end.width + end.leftMargin, end.height + end.topMargin), swapX, swapY, false);
  }

  public ViewTransform(Rect bounds, Rect target, boolean swapX, boolean swapY, boolean keepAspect) {
    // Example: bounds 100x50 and target 200x200, both at the origin, give scaleX 2 and scaleY 4,
    // and keepAspect raises both to 4 so the box covers the target. The pivot becomes (50, 25) and
    // the translation (50, 75). A swap flag negates that axis's scale to mirror it. Zero-width or
    // zero-height bounds give an infinite or NaN scale.
    float scaleX = (swapX ? -1.0F : 1.0F) * target.width() / bounds.width();
    float scaleY = (swapY ? -1.0F : 1.0F) * target.height() / bounds.height();
    if (keepAspect) {
      scaleX = Math.max(scaleX, scaleY);
      scaleY = scaleX;
    }

    this.scaleX = scaleX;
    this.scaleY = scaleY;
    this.pivotX = bounds.exactCenterX();
    this.pivotY = bounds.exactCenterY();
    this.translateX = (target.exactCenterX() - this.pivotX);
    this.translateY = (target.exactCenterY() - this.pivotY);
  }

  // Converts a color to CAM16; the fields then hold hue, chroma, J, J*, a* and b* in constructor order.
  public static ViewTransform fromColor(int color) {
    ViewingConditions conditions = ViewingConditions.DEFAULT;
    // Channels are linearized, then taken through matrices to XYZ and on to CAM16's RGB space.
    float red = CollectionUtils.linearized(Color.red(color));
    float green = CollectionUtils.linearized(Color.green(color));
    float blue = CollectionUtils.linearized(Color.blue(color));
    float[][] toXyz = CollectionUtils.srgbToXyz;
    float x = toXyz[0][0] * red + toXyz[0][1] * green + toXyz[0][2] * blue;
    float y = toXyz[1][0] * red + toXyz[1][1] * green + toXyz[1][2] * blue;
    float z = toXyz[2][0] * red + toXyz[2][1] * green + toXyz[2][2] * blue;
    float[][] toCam = CollectionUtils.xyzToCam16Rgb;
    float rC = toCam[0][0] * x + toCam[0][1] * y + toCam[0][2] * z;
    float gC = toCam[1][0] * x + toCam[1][1] * y + toCam[1][2] * z;
    float bC = toCam[2][0] * x + toCam[2][1] * y + toCam[2][2] * z;
    float[] rgbFactors = conditions.rgbFactors;
    float flRoot = conditions.luminanceAdaptationRoot;
    float surround = conditions.surroundFactor;
    float aw = conditions.whiteResponse;
    float rD = rgbFactors[0] * rC;
    float gD = rgbFactors[1] * gC;
    float bD = rgbFactors[2] * bC;
    float fl = conditions.luminanceAdaptation;
    // Response compression works on magnitudes and restores each sign afterwards, so negative
    // channel responses stay negative.
    float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0D, 0.42D);
    float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0D, 0.42D);
    float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0D, 0.42D);
    float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
    float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
    float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
    // Opponent a and b signals; u and p2 are weighted sums later used for chroma and lightness.
    float opponentA = (float) (gA * -12.0D + rA * 11.0D + bA) / 11.0F;
    float opponentB = (float) (rA + gA - bA * 2.0D) / 9.0F;
    float gA20 = gA * 20.0F;
    float u = (21.0F * bA + (rA * 20.0F + gA20)) / 20.0F;
    float p2 = (rA * 40.0F + gA20 + bA) / 20.0F;
    // Hue in degrees is wrapped to [0, 360), e.g. an atan2 result of -90 becomes 270.
    float hue = (float) Math.atan2(opponentB, opponentA) * 180.0F / 3.1415927F;
    if (hue < 0.0F) {
      hue += 360.0F;
    } else if (hue >= 360.0F) {
      hue -= 360.0F;
    }

    float hueRadians = 3.1415927F * hue / 180.0F;
    // Lightness J comes from the achromatic response relative to the white's response, raised to
    // the conditions' exponent and scaled to 0–100.
    float j = (float) Math.pow(p2 * conditions.backgroundInduction / aw, conditions.baseExponent * surround) * 100.0F;
    Math.sqrt(j / 100.0F);
    float awPlus4 = aw + 4.0F;
    // Hues below 20.14 are shifted up by 360 before the cosine; t combines that factor with the
    // a/b magnitude over u plus 0.305.
    float t = (float) (Math.cos((hue < 20.14D ? 360.0F + hue : hue) * 3.141592653589793D / 180.0D + 2.0D) + 3.8D)
        * 0.25F * 3846.1538F * conditions.chromaticSurround * conditions.chromaInduction
        * (float) Math.sqrt(opponentB * opponentB + opponentA * opponentA) / (u + 0.305F);
    float alpha = (float) Math.pow(1.64D - Math.pow(0.29D, conditions.backgroundRatio), 0.73D) * (float) Math.pow(t, 0.9D);
    float chroma = alpha * (float) Math.sqrt(j / 100.0D);
    Math.sqrt(alpha * surround / awPlus4);
    // Colorfulness, chroma times the luminance-adaptation root, is log-compressed into M*;
    // 43.85965 is 1/0.0228.
    float mstar = (float) Math.log(flRoot * chroma * 0.0228F + 1.0F) * 43.85965F;
    double hueAngle = hueRadians;
    float astar = mstar * (float) Math.cos(hueAngle);
    float bstar = mstar * (float) Math.sin(hueAngle);
    // J* = 1.7J/(1 + 0.007J), e.g. J 50 gives 85/1.35, about 62.96.
    return new ViewTransform(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
  }

  /**
   * Fills the same field layout from given J, chroma and hue with no color conversion, so the
   * result can go straight to toColor.
   */
  public static ViewTransform fromJch(float j, float c, float h) {
    ViewingConditions conditions = ViewingConditions.DEFAULT;
    float surround = conditions.surroundFactor;
    double jRatio = j / 100.0D;
    Math.sqrt(jRatio);
    float awPlus4 = conditions.whiteResponse + 4.0F;
    float m = conditions.luminanceAdaptationRoot * c;
    Math.sqrt(c / (float) Math.sqrt(jRatio) * conditions.surroundFactor / awPlus4);
    float mstar = (float) Math.log(m * 0.0228D + 1.0D) * 43.85965F;
    double hueRadians = 3.1415927F * h / 180.0F;
    float astar = mstar * (float) Math.cos(hueRadians);
    float bstar = mstar * (float) Math.sin(hueRadians);
    return new ViewTransform(h, c, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
  }

  /**
   * The offset from the pivot to the rect's center becomes the new pivot. Translation grows by
   * (scale − 1) times that offset, so scaling about the new point matches scaling about the old
   * one. Example: pivotX 50, scaleX 2, translateX 0 and a center at 70 give pivot 20 and
   * translation 20.
   */
  public ViewTransform transformFor(Rect bounds) {
    float x = bounds.exactCenterX() - this.pivotX;
    float y = bounds.exactCenterY() - this.pivotY;
    float xt = this.translateX + (this.scaleX - 1.0F) * x;
    float yt = this.translateY + (this.scaleY - 1.0F) * y;
    return new ViewTransform(this.scaleX, this.scaleY, xt, yt, x, y);
  }

  // Converts the CAM16 values held in scaleX (hue), scaleY (chroma) and translateX (J) back to a color.
  public int toColor(ViewingConditions conditions) {
    // Inverts chroma = alpha·sqrt(J/100); a zero chroma or zero J sets alpha to zero instead of
    // dividing by zero.
    float alpha = !(this.scaleY != 0.0D) || !(this.translateX != 0.0D) ? 0.0F : this.scaleY / (float) Math.sqrt(this.translateX / 100.0D);
    float t = (float) Math.pow(alpha / Math.pow(1.64D - Math.pow(0.29D, conditions.backgroundRatio), 0.73D), 1.1111111111111112D);
    float hueRadians = this.scaleX * 3.1415927F / 180.0F;
    float eHue = (float) (Math.cos(2.0D + hueRadians) + 3.8D) * 0.25F;
    float ac = conditions.whiteResponse * (float) Math.pow(this.translateX / 100.0D, 1.0D / conditions.surroundFactor / conditions.baseExponent);
    float p1 = eHue * 3846.1538F * conditions.chromaticSurround * conditions.chromaInduction;
    float p2 = ac / conditions.backgroundInduction;
    float hSin = (float) Math.sin(hueRadians);
    float hCos = (float) Math.cos(hueRadians);
    // gamma scales the unit hue direction into opponent a and b, which are solved together with p2
    // back into post-adaptation RGB.
    float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hSin + (11.0F * t * hCos + p1 * 23.0F));
    float a = hCos * gamma;
    float b = gamma * hSin;
    float p2Scaled = p2 * 460.0F;
    float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
    float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
    float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
    // Each channel undoes compression: negative bases clamp to zero, and the exponent 2.38 is
    // 1/0.42, the inverse of fromColor's.
    float rCBase = (float) Math.max(0.0D, Math.abs(rA) * 27.13D / (400.0D - Math.abs(rA)));
    float flFactor = 100.0F / conditions.luminanceAdaptation;
    float rC = Math.signum(rA) * flFactor * (float) Math.pow(rCBase, 2.380952380952381D);
    float gCBase = (float) Math.max(0.0D, Math.abs(gA) * 27.13D / (400.0D - Math.abs(gA)));
    float gC = Math.signum(gA) * flFactor * (float) Math.pow(gCBase, 2.380952380952381D);
    float bCBase = (float) Math.max(0.0D, Math.abs(bA) * 27.13D / (400.0D - Math.abs(bA)));
    float bC = Math.signum(bA) * flFactor * (float) Math.pow(bCBase, 2.380952380952381D);
    float[] rgbFactors = conditions.rgbFactors;
    // Dividing by the adaptation factors and applying the CAM16-to-XYZ matrix recovers XYZ, which
    // ColorUtils turns into an int color.
    float rF = rC / rgbFactors[0];
    float gF = gC / rgbFactors[1];
    float bF = bC / rgbFactors[2];
    float[][] toXyz = CollectionUtils.cam16RgbToXyz;
    float x = toXyz[0][0] * rF + toXyz[0][1] * gF + toXyz[0][2] * bF;
    float y = toXyz[1][0] * rF + toXyz[1][1] * gF + toXyz[1][2] * bF;
    float z = toXyz[2][0] * rF + toXyz[2][1] * gF + toXyz[2][2] * bF;
    return ColorUtils.xyzToRgb(x, y, z);
  }
}
