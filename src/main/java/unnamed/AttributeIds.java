/*
 * Static tables of attribute resource ids, one int array per styleable, plus int fields that serve
 * as indexes into those arrays. Nothing here computes or checks the values, and every field is
 * public, static and non-final.
 */
package unnamed;

public abstract class AttributeIds {

    /**
     * Never assigned, so it holds 0, the index of the only entry in DrawerLayout.
     */
    public static int DrawerLayout_elevation;

    public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903091, 2130903784};

    public static int[] DrawerLayout = {2130903519};

    public static int[] FontFamily = {2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654,
            2130903655, 2130903656};

    public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903647, 2130903657,
            2130903658, 2130903659, 2130904540};

    public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};

    public static int[] GradientColorItem = {16843173, 16844052};

    /**
     * The VideoDisplay styleable: fragment_container_id (0x7f030270).
     */
    public static int[] VideoDisplay = {2130903664};

    /**
     * Never assigned, so it holds 0, the index of the only entry in VideoDisplay.
     */
    public static int VideoDisplay_fragment_container_id;
}
