package com.dortavan.dormi;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.Colors;
import unnamed.StringResourceIds;
import unnamed.StyleResourceIds;
import unnamed.ThemeAttributes;

/** The numeric ids that the code holds must name the resources that aapt built under those ids. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void pinnedIdsResolveToTheirNamedResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("app_name", res.getResourceEntryName(StringResourceIds.app_name));
        assertEquals("Dormi", res.getString(StringResourceIds.app_name));
        assertEquals("Widget.MaterialComponents.Button",
                res.getResourceEntryName(StyleResourceIds.Widget_MaterialComponents_Button));
    }

    @Test
    public void themeLookupThroughPinnedAttrIds() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.Theme_Dormi);
        TypedArray a = context.obtainStyledAttributes(new int[] {ThemeAttributes.colorPrimary, Colors.toolbar_bg});
        try {
            assertEquals(Color.parseColor("#00796b"), a.getColor(0, 0));
            assertEquals(Color.parseColor("#00796b"), a.getColor(1, 0));
        } finally {
            a.recycle();
        }
    }
}
