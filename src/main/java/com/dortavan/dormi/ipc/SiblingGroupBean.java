/*
 * Moves a byte array and a label through a Parcel, writing and reading them in the same order so
 * that the Parcel constructor restores what writeToParcel wrote.
 */
package com.dortavan.dormi.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BackStackStateCreator;

/**
 * Parcelable pair of raw data bytes and a label.
 */
public final class SiblingGroupBean implements Parcelable {

   public SiblingGroupBean(byte[] data, String label) {
      this.data = data;
      this.label = label;
   }

   public SiblingGroupBean(Parcel parcel) {
      // createByteArray returns null when a null array was written, so null data survives the
      // round trip.
      this.data = parcel.createByteArray();
      this.label = parcel.readString();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public static final Creator<SiblingGroupBean> CREATOR = new BackStackStateCreator(
         (byte) 0xD);

   @Override
   public void writeToParcel(Parcel out, int flags) {
      // The order here must match the Parcel constructor: bytes first, then the label.
      out.writeByteArray(this.data);
      out.writeString(this.label);
   }

   public final byte[] data;
   public final String label;
}
