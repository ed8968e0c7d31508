package com.google.android.material.sidesheet;

/**
 * Shrunk SideSheetBehavior: the state of a side sheet. H is the sheet state; I is the settling
 * state, which a finished settle turns back into the resting state 0.
 */
public class SideSheetBehavior {
    /** The settling state. */
    public static final int I = 2;

    /** The current state: 0 resting, 2 settling. */
    public byte H;
}
