/*
 * Turns a color state list XML resource into a ColorStateList. inflate moves the parser to the
 * first element and hands off to parseSelector. parseSelector walks the direct item children of a
 * selector and resolves each item's color, inflating a referenced color state list recursively and
 * taking its default color. It then applies the alpha and optional lStar attributes and turns
 * every other attribute into a state spec entry. Colors and specs are collected in two parallel
 * growable arrays, copied to exact size at the end, and a per-thread TypedValue is reused when
 * resolving color references.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListInflater {

    /**
     * Raw ThreadLocal holding one TypedValue per thread, so resolving item colors does not
     * allocate each time. Nested inflation on the same thread reuses the same instance, which
     * works because parseSelector reads value.type before recursing.
     */
    public static final ThreadLocal sCachedTypedValue = new ThreadLocal<>();

    public static ColorStateList inflate(Resources res, XmlResourceParser parser, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // The AttributeSet is a view over the same parser, so its attributes belong to whatever
        // tag the parser is on. parseSelector relies on this when it reads attrs right after
        // stopping on an item.
        final AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // Seek parser to start tag.
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
        // Must have a child element.
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        // Must start with a <selector>.
        return parseSelector(res, parser, attrs, theme);
    }

    public static ColorStateList parseSelector(
            Resources r, XmlPullParser parser, AttributeSet attrs,
            Resources.Theme theme)
            throws IOException, XmlPullParserException {
        final String name = parser.getName();
        // Only a root named selector is accepted; any other root fails with the parser's position
        // in the message.
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Direct children of the selector sit one level deeper. With the selector at depth 1,
        // items are at depth 2, and the loop ends at the selector's END_TAG, whose depth 1 is
        // below 2, or at the end of the document.
        final int innerDepth = parser.getDepth() + 1;
        int depth;
        int type;

        // Both arrays start at 20 slots and are regrown below to matching sizes; listSize counts
        // the filled slots.
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[stateSpecList.length];
        int listSize = 0;

        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && ((depth = parser.getDepth()) >= innerDepth
                || type != XmlPullParser.END_TAG)) {
            // Skips text, end tags, elements nested inside an item, and any direct child not named
            // item.
            if (type != XmlPullParser.START_TAG || depth > innerDepth ||
                    !parser.getName().equals("item")) {
                continue;
            }

            TypedArray a;
            // Without a theme, attributes are read with obtainAttributes, so theme attribute
            // references are not resolved.
            if (theme != null) {
                a = theme.obtainStyledAttributes(
                        attrs, StyleableAttrs.ColorStateListItem, 0, 0);
            } else {
                a = r.obtainAttributes(attrs, StyleableAttrs.ColorStateListItem);
            }

            // Fallback color kept when the item has no color attribute at all.
            int baseColor = -65281;
            // getResourceId gives -1 when the color is a literal value rather than a reference,
            // which skips the lookup below.
            final int color = a.getResourceId(StyleableAttrs.ColorStateListItem_android_color, -1);
            if (color != -1) {
                TypedValue value = (TypedValue) sCachedTypedValue.get();
                if (value == null) {
                    value = new TypedValue();
                    sCachedTypedValue.set(value);
                }

                r.getValue(color, value, true);
                // A reference that resolves to a plain color int is read directly. Anything else
                // is treated as another color state list XML, and its default color becomes this
                // item's color.
                if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                        && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    baseColor = a.getColor(StyleableAttrs.ColorStateListItem_android_color, baseColor);
                } else {
                    try {
                        XmlResourceParser complexParser = r.getXml(color);
                        try {
                            ColorStateList complexColor = inflate(
                                    r, complexParser, theme);

                            baseColor = complexColor.getDefaultColor();
                        } finally {
                            complexParser.close();
                        }
                    } catch (Exception e) {
                        baseColor = a.getColor(StyleableAttrs.ColorStateListItem_android_color, baseColor);
                    }
                }
            } else {
                baseColor = a.getColor(StyleableAttrs.ColorStateListItem_android_color, baseColor);
            }

            float innerAlpha = 1.0f;
            // The platform alpha attribute wins over the app one; with neither, alpha stays 1,
            // meaning no change.
            if (a.hasValue(StyleableAttrs.ColorStateListItem_android_alpha)) {
                innerAlpha = a.getFloat(StyleableAttrs.ColorStateListItem_android_alpha, innerAlpha);
            } else if (a.hasValue(StyleableAttrs.ColorStateListItem_alpha)) {
                innerAlpha = a.getFloat(StyleableAttrs.ColorStateListItem_alpha, innerAlpha);
            }

            final float innerLStar;
            // The platform lStar attribute is only consulted from API 31; otherwise the app
            // attribute is read, and -1 marks it as absent.
            if (Build.VERSION.SDK_INT >= 31 && a.hasValue(StyleableAttrs.ColorStateListItem_android_lStar)) {
                innerLStar = a.getFloat(StyleableAttrs.ColorStateListItem_android_lStar, -1.0f);
            } else {
                innerLStar = a.getFloat(StyleableAttrs.ColorStateListItem_lStar, -1.0f);
            }

            a.recycle();

            // Parse out attributes that define state. Keep only valid and
            // (if needed) normalized (flipped sign) attributes.
            int numAttrs = 0;
            int[] stateSpec = new int[attrs.getAttributeCount()];
            for (int i = 0; i < stateSpec.length; i++) {
                final int stateResId = attrs.getAttributeNameResource(i);
                // Color, alpha and lStar attributes are values, not states. Every other attribute
                // becomes a state: its id if the attribute is true, the negated id if false, so a
                // state set to "false" matches only when that state is off.
                if (stateResId != android.R.attr.color
                        && stateResId != android.R.attr.alpha
                        && stateResId != ThemeAttrs.alpha
                        && stateResId != ThemeAttrs.lStar
                        && stateResId != StyleableAttrs.ColorStateListItem[StyleableAttrs.ColorStateListItem_android_lStar]
                        ) {
                    final boolean stateEnable = attrs.getAttributeBooleanValue(i, false);
                    final int stateVal = stateEnable ? stateResId : -stateResId;
                    stateSpec[numAttrs] = stateVal;
                    ++numAttrs;
                }
            }

            // Drops the unused tail so the spec holds exactly numAttrs entries.
            stateSpec = StateSet.trimStateSet(stateSpec, numAttrs);

            boolean setLStar = false;

            // Values outside 0 to 100, including the -1 absent marker, leave lStar off.
            if (innerLStar >= 0.0f && innerLStar <= 100.0f) {
                setLStar = true;
            }

            // The color is rebuilt only when alpha differs from 1 or a valid lStar is set;
            // otherwise baseColor is stored as resolved.
            if (innerAlpha != 1.0f || setLStar) {
                // Scales the color's own alpha and rounds: an opaque color with alpha 0.5 gives
                // 255 × 0.5 + 0.5 = 128.
                int alpha = (int) (Color.alpha(baseColor) * innerAlpha + 0.5f);
                // Clamps out-of-range factors; for example alpha 2.0 on an opaque color gives 510,
                // stored as 255.
                if (alpha < 0) {
                    alpha = 0;
                } else if (alpha > 255) {
                    alpha = 255;
                }

                if(setLStar) {
                    // hueSource and high come from the scaleX and scaleY fields of the transform
                    // of the resolved color.
                    ViewTransform vt = ViewTransform.fromColor(baseColor);
                    float hueSource = vt.scaleX;
                    float high = vt.scaleY;
                    ViewingConditions vc = ViewingConditions.DEFAULT;

                    // When high is below 1 or the target rounds to 0 or 100, the color comes from
                    // argbFromLstar alone and the search is skipped.
                    if (high < 1.0 || Math.round(innerLStar) <= 0.0 || Math.round(innerLStar) >= 100.0) {
                        baseColor = CollectionUtils.argbFromLstar(innerLStar);
                    } else {
                        float hue = hueSource < 0.0f ? 0.0f : Math.min(360.0f, hueSource);
                        float low = 0.0f;
                        float mid = high;
                        boolean isFirstIteration = true;
                        ViewTransform clipped = null;
                        search:
                        {
                            // Outer search over mid, the second fromJch argument, between low and
                            // high. It ends once the interval is narrower than 0.4, and the first
                            // pass tries mid equal to high.
                            while (Math.abs(low - high) >= 0.4F) {
                                float minL = 1000.0f;
                                float maxChroma = 100.0f;
                                float currentL = 0.0f;
                                float minDistance = 1000.0f;
                                ViewTransform bestMatch = null;

                                // Binary search on J for a color whose L* is close to the target.
                                while (Math.abs(currentL - maxChroma) > 0.01f) {
                                    // Bisects the first fromJch argument over 0 to 100 until the
                                    // interval is within 0.01, steering by the candidate's
                                    // computed L*.
                                    float chroma = (maxChroma - currentL) / 2.0f + currentL;
                                    int tempColor = ViewTransform.fromJch(chroma, mid, hue).toColor(ViewingConditions.DEFAULT);
                                    // The candidate's L* comes from the Y row of srgbToXyz applied
                                    // to its linearized channels and divided by 100. That value
                                    // then goes through the standard piecewise L* curve: linear
                                    // below 0.008856452, cube root above.
                                    final float tempRed = CollectionUtils.linearized(Color.red(tempColor));
                                    final float tempGreen = CollectionUtils.linearized(Color.green(tempColor));
                                    final float tempBlue = CollectionUtils.linearized(Color.blue(tempColor));
                                    final float[][] sRGBInvCoeffs = CollectionUtils.srgbToXyz;

                                    final float tempY = (tempRed * sRGBInvCoeffs[1][0])
                                            + (tempGreen * sRGBInvCoeffs[1][1])
                                            + (tempBlue * sRGBInvCoeffs[1][2]);

                                    final float tempLightness2 = tempY / 100.0f;

                                    final float tempLightness;
                                    if (tempLightness2 <= 0.008856452f) {
                                        tempLightness = tempLightness2 * 903.2963f;
                                    } else {
                                        final float tempResult = (float)Math.cbrt(tempLightness2);
                                        tempLightness = (116.0f * (tempResult)) - 16.0f;
                                    }
                                    final float currentDistance = Math.abs(innerLStar - tempLightness);

                                    // A candidate within 0.2 of the target is re-derived from its
                                    // own color and compared with the same values rebuilt at the
                                    // clamped hue. It is accepted when the weighted distance 1.41
                                    // × d^0.63 is at most 1, and a later accepted candidate
                                    // replaces an earlier one.
                                    if (currentDistance < 0.2f) {
                                        ViewTransform viewTransform3 = ViewTransform.fromColor(tempColor);
                                        ViewTransform viewTransform4 = ViewTransform.fromJch(viewTransform3.translateX, viewTransform3.scaleY, hue);
                                        float deltaX = viewTransform3.translateY - viewTransform4.translateY;
                                        float deltaY = viewTransform3.pivotX - viewTransform4.pivotX;
                                        float deltaZ = viewTransform3.pivotY - viewTransform4.pivotY;

                                        float dist = (float) (Math.pow(Math.sqrt(deltaZ * deltaZ + (deltaY * deltaY + deltaX * deltaX)), 0.63) * 1.41);
                                        if (dist <= 1.0f) {
                                            minDistance = dist;
                                            minL = currentDistance;
                                            bestMatch = viewTransform3;
                                        }
                                    }

                                    // Stops early only when both recorded values are exactly 0.
                                    if (minL == 0.0f && minDistance == 0.0f) {
                                        break;
                                    }

                                    // Too dark means the first argument must grow, so the lower
                                    // bound moves up; otherwise the upper bound moves down.
                                    if (tempLightness < innerLStar) {
                                        currentL = chroma;
                                    } else {
                                        maxChroma = chroma;
                                    }
                                }
                                // If the first pass, with mid equal to high, finds a match, it is
                                // used at once; otherwise bisection of 0 to high begins at its
                                // midpoint.
                                if (isFirstIteration) {
                                    if (bestMatch != null) {
                                        baseColor = bestMatch.toColor(vc);
                                        break search;
                                    }
                                    mid = (high - low) / 2.0f + low;
                                    isFirstIteration = false;
                                } else {
                                    // Later passes keep the largest mid that still yields a match:
                                    // a miss lowers high, while a match is remembered and raises
                                    // low.
                                    if (bestMatch == null) {
                                        high = mid;
                                    } else {
                                        clipped = bestMatch;
                                        low = mid;
                                    }
                                    mid = (high - low) / 2.0f + low;
                                }
                            }

                            // With no match in any pass, the color falls back to argbFromLstar.
                            if (clipped == null) {
                                baseColor = CollectionUtils.argbFromLstar(innerLStar);
                            } else {
                                baseColor = clipped.toColor(vc);
                            }
                        }
                    }
                }

                // The computed alpha replaces the alpha byte of whichever color resulted,
                // including one produced by the lStar search.
                baseColor = (baseColor & 0x00ffffff) | (alpha << 24);
            }

            final int newSize = listSize + 1;
            // Grows to 8 slots while at most 4 are filled, and doubles otherwise; from the initial
            // 20, the 21st item grows the array to 40.
            if (newSize > colorList.length) {
                int[] grownColors = new int[listSize <= 4 ? 8 : listSize * 2];
                System.arraycopy(colorList, 0, grownColors, 0, listSize);
                colorList = grownColors;
            }
            colorList[listSize] = baseColor;
            if (newSize > stateSpecList.length) {
                // Array.newInstance with component type int[] creates an int[][] of the new
                // length.
                int[][] grownSpecs = (int[][]) Array.newInstance(stateSpecList.getClass().getComponentType(),
                        listSize <= 4 ? 8 : listSize * 2);
                System.arraycopy(stateSpecList, 0, grownSpecs, 0, listSize);
                stateSpecList = grownSpecs;
            }
            stateSpecList[listSize] = stateSpec;
            listSize = newSize;
        }

        // Copies to exact-size arrays; a selector with no items yields an empty ColorStateList.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);

        return new ColorStateList(stateSpecs, colors);
    }
}
