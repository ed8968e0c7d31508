/*
 * Reads one custom attribute entry from an XML tag into a typed value and stores it in a map under
 * its name. readCustomAttributes walks the styled attributes present on the parser's current tag.
 * It keeps the name and the last value seen, with a numeric type code, and then builds the entry
 * through setValue, which fills a field chosen from that code. The copy constructor reuses another
 * entry's type code with a new value.
 */
package unnamed;

import com.dortavan.dormi.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class CustomAttribute {
  public int type;
  public int integerValue;
  public float floatValue;
  public String stringValue;

  public boolean booleanValue;
  public int colorValue;
  public boolean methodCall = false;


  public CustomAttribute() {}

  public CustomAttribute(CustomAttribute c, Object value) {
    if (c == null) throw new NullPointerException();
    this.type = c.type;
    setValue(value);
  }

  /**
   * When a tag gives several value attributes, the one read last sets both value and type. A tag
   * with no name or no value adds nothing, and an existing entry under the same name is replaced.
   */
  public static void readCustomAttributes(Context context, XmlResourceParser parser, HashMap map) {
    CustomAttribute attr;
    int type = 0;
    String attrName = null;
    Object value = null;
    boolean methodCall = false;

    TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.CustomAttribute);
    int N = a.getIndexCount();
    int n = 0;
    while (true) {
      if (n >= N) break;
      int index = a.getIndex(n);
      if (index == R.styleable.CustomAttribute_attributeName) {
        attrName = a.getString(index);
        if (attrName != null && attrName.length() > 0) {
          // Capitalizes only the first character, so "alpha" becomes "Alpha". A method name is
          // stored unchanged and marks the entry as a method call.
          attrName = Character.toUpperCase(attrName.charAt(0)) +
                         attrName.substring(1);
        }
      } else if (index == R.styleable.CustomAttribute_methodName) {
        attrName = a.getString(index);
        methodCall = true;
      } else if (index == R.styleable.CustomAttribute_customBoolean) {
        value = a.getBoolean(index, false);
        type = 6;
      } else if (index == R.styleable.CustomAttribute_customColorValue) {
        value = a.getColor(index, 0);
        type = 3;
      } else if (index == R.styleable.CustomAttribute_customColorDrawableValue) {
        value = a.getColor(index, 0);
        type = 4;
      } else if (index == R.styleable.CustomAttribute_customPixelDimension) {
        // The value from getDimension is scaled again as a dip amount using the display metrics.
        value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, a.getDimension(index, 0), context.getResources().getDisplayMetrics());
        type = 7;
      } else if (index == R.styleable.CustomAttribute_customDimension) {
        value = a.getDimension(index, 0);
        type = 7;
      } else if (index == R.styleable.CustomAttribute_customFloatValue) {
        value = a.getFloat(index, Float.NaN);
        type = 2;
      } else if (index == R.styleable.CustomAttribute_customIntegerValue) {
        value = a.getInteger(index, -1);
        type = 1;
      } else if (index == R.styleable.CustomAttribute_customStringValue) {
        value = a.getString(index);
        type = 5;
      } else if (index == R.styleable.CustomAttribute_customReference) {
        // A missing resource id reads as -1. The raw integer is tried next, and the value stays -1
        // if that is absent too.
        value = a.getResourceId(index, -1);
        if ((int) value == -1) {
          value = a.getInt(index, -1);
        }
        type = 8;
      }
      n += 1;
    }
    if (attrName != null && value != null) {
      attr = new CustomAttribute();
      attr.type = type;
      attr.methodCall = methodCall;
      attr.setValue(value);
      map.put(attrName, attr);
    }
    // Recycled only after all reads, since a recycled TypedArray's values can no longer be used.
    a.recycle();
  }

  public void setValue(Object value) {
    // Branches key on ProtoUtil.ordinalOf(type), not on the raw codes set above. value must be
    // the boxed type that its branch casts to, or a ClassCastException follows. Unmatched ordinals
    // store nothing.
    switch (ProtoUtil.ordinalOf(type)) {
      case 0:
      case 7:
        this.integerValue = (int) value;
        break;
      case 1:
        this.floatValue = (float) value;
        break;
      case 6:
        this.floatValue = (float) value;
        break;
      case 4:
        this.stringValue = (String) value;
        break;
      case 5:
        this.booleanValue = (boolean) value;
        break;
      case 2:
      case 3:
        this.colorValue = (int) value;
        break;
      default:
        break;
    }
  }
}
