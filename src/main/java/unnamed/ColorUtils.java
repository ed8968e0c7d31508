/*
 * Static helpers on packed ARGB ints: XYZ to opaque sRGB conversion, alpha replacement, and
 * channel-wise compositing of one color over another.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorUtils {
  public static final int ZERO = 0;

  /**
   * Takes XYZ on a 0–100 scale: the standard sRGB matrix gives linear RGB, and dividing by 100
   * brings it into 0–1.
   */
  public static int xyzToRgb(double x, double y, double z) {
    double linearRed = (3.2406D * x + -1.5372D * y + -0.4986D * z) / 100.0D;
    double linearGreen = (x * -0.9689D + y * 1.8758D + z * 0.0415D) / 100.0D;
    double linearBlue = (x * 0.0557D + y * -0.204D + 1.057D * z) / 100.0D;
    double red;
    // Standard sRGB transfer: values up to 0.0031308 are multiplied by 12.92, larger ones become
    // 1.055·v^(1/2.4) − 0.055; green and blue follow the same rule.
    if(linearRed > 0.0031308D) {
      red = Math.pow(linearRed, 0.4166666666666667D) * 1.055D - 0.055D;
    } else {
      red = 12.92D * linearRed;
    }

    double green;
    if(linearGreen > 0.0031308D) {
      green = Math.pow(linearGreen, 0.4166666666666667D) * 1.055D - 0.055D;
    } else {
      green = 12.92D * linearGreen;
    }

    double blue;
    if(linearBlue > 0.0031308D) {
      blue = Math.pow(linearBlue, 0.4166666666666667D) * 1.055D - 0.055D;
    } else {
      blue = 12.92D * linearBlue;
    }

    // Out-of-gamut results are clamped to 0–255, e.g. 1.02·255 rounds to 260 and becomes 255.
    int redValue = (int)Math.round(255.0D * red);
    int redClamped;
    if(redValue < 0) {
      redClamped = 0;
    } else {
      redClamped = Math.min(redValue, 255);
    }

    int greenValue = (int)Math.round(255.0D * green);
    int greenClamped;
    if(greenValue < 0) {
      greenClamped = 0;
    } else {
      greenClamped = Math.min(greenValue, 255);
    }

    int blueValue = (int)Math.round(255.0D * blue);
    int blueClamped;
    if(blueValue < 0) {
      blueClamped = 0;
    } else {
      blueClamped = Math.min(blueValue, 255);
    }

    return Color.rgb(redClamped, greenClamped, blueClamped);
  }

  public static int withAlpha(int color, int alpha) {
    if(alpha >= 0 && alpha <= 255) {
      // Keeps the low 24 RGB bits and puts alpha in the top byte, e.g. 0xFF112233 with alpha 0x80
      // gives 0x80112233.
      return alpha << 24 | color & 16777215;
    }

    // Alpha outside 0–255 is reported and yields 0.
    Logger3.reportError("alpha must be between 0 and 255.");
    return 0;
  }

  public static int blendColors(int foreground, int background) {
    int backgroundAlpha = Color.alpha(background);
    int foregroundAlpha = Color.alpha(foreground);
    // Source-over alpha: a foreground at 128 over an opaque background gives 255 − 127·0/255 =
    // 255.
    int alpha = 255 - (255 - foregroundAlpha) * (255 - backgroundAlpha) / 255;
    int red = blendChannel(Color.red(foreground), foregroundAlpha, Color.red(background), backgroundAlpha, alpha);
    int green = blendChannel(Color.green(foreground), foregroundAlpha, Color.green(background), backgroundAlpha, alpha);
    return Color.argb(alpha, red, green, blendChannel(Color.blue(foreground), foregroundAlpha, Color.blue(background), backgroundAlpha, alpha));
  }

  public static int blendChannel(int foregroundChannel, int foregroundAlpha, int backgroundChannel, int backgroundAlpha, int alpha) {
    int result;
    if(alpha == 0) {
      result = 0;
    } else {
      // A zero result alpha returns 0 instead of dividing by zero. Example: red 255 at alpha 128
      // over red 0 at alpha 255 gives (127·0 + 255·255·128)/(255·255) = 128.
      result = ((255 - foregroundAlpha) * (backgroundChannel * backgroundAlpha) + foregroundChannel * 255 * foregroundAlpha) / (alpha * 255);
    }

    return result;
  }
}
