package com.google.android.material.bottomsheet;

/**
 * Shrunk BottomSheetBehavior: the behavior of a bottom sheet. The app only hands it to a
 * ContentInfoWrapper (kind 12) as its target; it carries no state of its own.
 */
public class BottomSheetBehavior {
}
