package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;

/**
 * Constraint set: the constraints of each view, by view id.
 */
public final class ConstraintGroup {
    public final HashMap<Integer, ConstraintEntry> constraints = new HashMap<>();

    /**
     * Reads one constraint element: the view id, then its layout, view properties, transform and
     * motion attributes.
     */
    public static ConstraintEntry createConstraint(Context context, AttributeSet attrs, boolean override) {
        ConstraintEntry entry = new ConstraintEntry();
        entry.override = override;
        entry.viewId = attrs.getIdAttributeResourceValue(-1);
        entry.layout.fillFromAttributes(context, attrs);
        entry.propertySet.applyAttributes(context, attrs);
        entry.transform.fillFromAttributes(context, attrs);
        entry.motion.fillFromAttributes(context, attrs);
        return entry;
    }

    /**
     * Takes the constraints from a layout or constraint-set resource: every element is read as the
     * constraints of the view it names, Guideline elements as guidelines.
     */
    public void load(Context context, int resourceId) {
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT;
                    eventType = parser.next()) {
                if (eventType == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    ConstraintEntry entry = createConstraint(context, Xml.asAttributeSet(parser), false);
                    if (tagName.equalsIgnoreCase("Guideline")) {
                        entry.layout.isGuideline = true;
                    }
                    constraints.put(entry.viewId, entry);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("ConstraintSet", "Error parsing resource: " + resourceId, e);
        } finally {
            parser.close();
        }
    }
}
