/*
 * Rebuilds SlidingUpPanelLayout.SavedState from a Parcel: after the SavedState constructor takes
 * the parcel, the next int is the expanded flag, non-zero meaning true. The writer must put it in
 * that position.
 */
package com.dortavan.dormi.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator<SlidingUpPanelLayout.SavedState> {
	@Override
	public SlidingUpPanelLayout.SavedState createFromParcel(final Parcel source) {
		final SlidingUpPanelLayout.SavedState state = new SlidingUpPanelLayout.SavedState(source);
		state.expanded = source.readInt() != 0;
		return state;
	}

	@Override
	public SlidingUpPanelLayout.SavedState[] newArray(final int size) {
		return new SlidingUpPanelLayout.SavedState[size];
	}
}
