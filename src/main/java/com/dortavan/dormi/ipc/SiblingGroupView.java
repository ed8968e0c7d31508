/*
 * Nests a SiblingGroupBean and a label in a Parcel. The bean is written as a Parcelable and the
 * label string follows it, and they are read back in that order.
 */
package com.dortavan.dormi.ipc;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BackStackStateCreator;
import unnamed.ParcelReader;

/**
 * Parcelable pairing a {@link SiblingGroupBean} with a label.
 */
public final class SiblingGroupView implements Parcelable {
   public SiblingGroupView(SiblingGroupBean bean, String label) {
      this.bean = bean;
      this.label = label;
   }

   public SiblingGroupView(Parcel parcel) {
      // From API 33 the read goes through ParcelReader, and older releases use the untyped
      // readParcelable. Both pass the bean's class loader so that its CREATOR can be found.
      if (Build.VERSION.SDK_INT >= 33)
         this.bean = (SiblingGroupBean) ParcelReader.readParcelable(parcel,
               SiblingGroupBean.class.getClassLoader());
      else
         this.bean = parcel.readParcelable(
               SiblingGroupBean.class.getClassLoader());
      this.label = parcel.readString();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public static final Creator<SiblingGroupView> CREATOR = new BackStackStateCreator(
         (byte) 0xE);

   @Override
   public void writeToParcel(Parcel out, int flags) {
      // The flags are passed on so the nested bean sees the same write context.
      out.writeParcelable(this.bean, flags);
      out.writeString(this.label);
   }

   public final SiblingGroupBean bean;
   public final String label;
}
