/*
 * Integer arrays of attribute ids used to read styled attributes. The int fields are positions
 * into those arrays.
 */
package unnamed;

public abstract class StyleableAttrs {
	public static int[] ColorStateListItem =
			new int[] { 16843173, 16843551, 16844359, 2130903091, 2130903784 };

	/**
	 * Positions in ColorStateListItem: android:color, android:alpha, android:lStar, alpha, lStar.
	 */
	public static int ColorStateListItem_android_color = 0;

	/**
	 * Positions in the five-entry ColorStateListItem array.
	 */
	public static int ColorStateListItem_android_alpha = 1;

	public static int ColorStateListItem_android_lStar = 2;

	public static int ColorStateListItem_alpha = 3;

	public static int ColorStateListItem_lStar = 4;

	/**
	 * FontFamily holds 8 ids, FontFamilyFont 10, GradientColor 12 and GradientColorItem 2. No
	 * position constants are declared for them.
	 */
	public static int[] FontFamily =
			new int[] {
					2130903649, 2130903650, 2130903651, 2130903652, 2130903653,
					2130903654, 2130903655, 2130903656 };

	public static int[] FontFamilyFont =
			new int[] {
					16844082, 16844083, 16844095, 16844143, 16844144, 2130903647, 2130903657,
					2130903658, 2130903659, 2130904540 };

	public static int[] GradientColor =
			new int[] {
					16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
					16844048, 16844049, 16844050, 16844051 };

	public static int[] GradientColorItem = new int[] { 16843173, 16844052 };

	public static int[] RecyclerView =
			new int[] {
					16842948, 16842987, 16842993, 2130903595, 2130903596, 2130903597, 2130903598,
					2130903599, 2130903797, 2130904169, 2130904253, 2130904265 };

	/**
	 * With no initializer this field is 0, the first position in the 12-entry RecyclerView array.
	 */
	public static int RecyclerView_android_orientation;

	/**
	 * These are positions 9 to 11, so stackFromEnd is the last entry.
	 */
	public static int RecyclerView_reverseLayout = 9;

	public static int RecyclerView_spanCount = 10;

	public static int RecyclerView_stackFromEnd = 11;

}
