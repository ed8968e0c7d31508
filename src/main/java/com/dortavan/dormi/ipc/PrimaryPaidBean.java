/*
 * Carries the primary app's paid status across a Parcel as an enum name while holding it as an int
 * code. Writing maps the code to a name through AnchorUtil, and reading maps the name back. A null
 * string keeps code 3, and a name outside the three known ones is reported and stored as 0.
 */
package com.dortavan.dormi.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AnchorUtil;
import unnamed.BackStackStateCreator;
import unnamed.Logger3;

/**
 * Parcelable holder for the paid status of the primary app.
 */
public final class PrimaryPaidBean implements Parcelable {

   public PrimaryPaidBean(final int status) {
      this.status = status;
   }

   public PrimaryPaidBean(final Parcel parcel) {
      // 1 = PAID, 2 = NOT_PAID, 3 = UNKNOWN
      int value = 3;
      // A null name is read as UNKNOWN rather than treated as an error.
      final String name = parcel.readString();
      if (name != null) {
         try {
            if (name != null) {
               if (name.equals("PAID")) {
                  value = 1;
               } else if (name.equals("NOT_PAID")) {
                  value = 2;
               } else if (!name.equals("UNKNOWN")) {
                  // An unrecognised name such as "TRIAL" is reported and becomes 0, a code that
                  // none of the three names maps to.
                  Logger3.reportIllegalArgument("No enum constant com.dortavan.dormi.ipc.PrimaryPaidBean.Status.".concat(name));
                  value = 0;
               }
            } else {
               Logger3.reportNull("Name is null");
               value = 0;
            }
         } catch (final IllegalArgumentException e) {
            // value is left unchanged
         }
      }
      this.status = value;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public static final Creator<PrimaryPaidBean> CREATOR = new BackStackStateCreator((byte) 0xC);

   @Override
   public void writeToParcel(final Parcel out, int flags) {
      // The status is written as a name, the one string that the Parcel constructor reads back.
      out.writeString(AnchorUtil.paidStatusName(status));
   }

   /**
    * Taken as given by the int constructor, or 0 to 3 when read from a Parcel.
    */
   public final int status;
}
