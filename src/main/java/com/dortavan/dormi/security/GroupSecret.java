/*
 * Holds a group secret, a UUID text plus four random longs tagged with format version 2, and moves
 * it through a Parcel and through a GroupInfo message. generate draws fresh values, create and
 * deserialize check their inputs before building, and serialize writes the fields that deserialize
 * reads. The digest and its six-character hex form come from the UUID text alone and are cached in
 * fields that equals and hashCode ignore, so two secrets with the same uuid but different random
 * values share a digest.
 */
package com.dortavan.dormi.security;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortavan.common.Validate;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;

import unnamed.AppInfo;
import unnamed.BackStackStateCreator;
import unnamed.ClientInfo;
import unnamed.CollectionUtils;
import unnamed.CryptoUtil;
import unnamed.GroupInfo;
import unnamed.GroupInfoBuilder;

/**
 * Secret shared by a group: the group's uuid plus four random longs.
 */

public class GroupSecret implements Parcelable {

   public static GroupSecret generate() {
      // The uuid comes from UUID.randomUUID, and the four longs come from the app's shared Random.
      final Random r = AppInfo.getRandom();
      //@formatter:off
      return new GroupSecret(
            UUID.randomUUID().toString(),
            r.nextLong(),
            r.nextLong(),
            r.nextLong(),
            r.nextLong()
      );
      //@formatter:on
   }

   @SuppressWarnings("SameParameterValue")
   public static GroupSecret create(final String uuidText, final long a, final long b,
         final long c, final long d) {
      // Only the all-zero case is rejected; a single non-zero value is enough to pass.
      Validate
            .isTrue(a != 0 || b != 0 || c != 0 || d != 0);//at least some random values
      return new GroupSecret(uuidText, a, b, c, d);
   }

   public GroupSecret(final String uuidText,
         final long a, final long b, final long c, final long d) {

      // Secrets built here always get version 2, while the Parcel constructor keeps whatever
      // version was written.
      this.version = 2;
      this.uuidText = uuidText;
      // UUID.fromString throws IllegalArgumentException for malformed text, so a bad id fails
      // construction.
      this.uuid = UUID.fromString(uuidText);
      this.randomA = a;
      this.randomB = b;
      this.randomC = c;
      this.randomD = d;
   }

   public GroupSecret(final Parcel parcel) {
      // Fields are read in the order writeToParcel writes them, so a change to one side needs the
      // same change on the other.
      this.version = parcel.readInt();
      this.uuidText = parcel.readString();
      this.uuid = UUID.fromString(uuidText);
      this.randomA = parcel.readLong();
      this.randomB = parcel.readLong();
      this.randomC = parcel.readLong();
      this.randomD = parcel.readLong();
   }

   public static GroupSecret deserialize(final GroupInfo proto) {
      final int version = proto.getGroupSecretVersion();
      // An absent field reads as 0, so a message with none of the four set falls into the all-zero
      // rejection below.
      final long a = proto.hasGroupSecretA() ? proto.getGroupSecretA() : 0;
      final long b = proto.hasGroupSecretB() ? proto.getGroupSecretB() : 0;
      final long c = proto.hasGroupSecretC() ? proto.getGroupSecretC() : 0;
      final long d = proto.hasGroupSecretD() ? proto.getGroupSecretD() : 0;
      // Returns null for a missing id, a version other than 2 or all-zero randoms, so create's
      // check never fails here; a malformed id still throws from UUID.fromString.
      final String uuidText = proto.getGroupId();
      //@formatter:off
      if (uuidText == null
            || version < 2
            || version > 2
            ||
         (a == 0 && b == 0 && c == 0 && d == 0))
      {
         //@formatter:on
         return null;
      }
      return create(uuidText, a, b, c, d);
   }

   /**
    * The message that deserialize reads: the version, the group id and the four random longs.
    */
   public final GroupInfo serialize() {
      // All six values that deserialize reads are written, so deserializing the result of
      // serialize on a version 2 secret gives back the same values.
      final GroupInfoBuilder builder = GroupInfo.newBuilder();
      builder.f();
      ((GroupInfo) builder.l).setGroupSecretVersion(version);
      builder.f();
      ((GroupInfo) builder.l).setGroupId(uuidText);
      builder.f();
      ((GroupInfo) builder.l).setGroupSecretA(randomA);
      builder.f();
      ((GroupInfo) builder.l).setGroupSecretB(randomB);
      builder.f();
      ((GroupInfo) builder.l).setGroupSecretC(randomC);
      builder.f();
      ((GroupInfo) builder.l).setGroupSecretD(randomD);
      return (GroupInfo) builder.c();
   }

   /**
    * The method lock guards this object's cached digest, while the lock on CollectionUtils.class
    * keeps the shared MessageDigest, which is not thread-safe, from being used by two secrets at
    * once.
    */
   public final synchronized byte[] getDigest() {
      if (digest == null) {
         // lazily create the shared MD5 instance, which is used under the same lock
         synchronized (CollectionUtils.class) {
            if (CollectionUtils.md5 == null) {
               try {
                  CollectionUtils.md5 = MessageDigest.getInstance("MD5");
               } catch (NoSuchAlgorithmException e) {
                  Validate.illegalState();
               }
            }
            // digest() hashes and resets the instance in one call, so no state carries over
            // between secrets; UUID text is ASCII hex and hyphens, so getBytes gives the same
            // bytes in any ASCII-compatible default charset.
            digest = CollectionUtils.md5.digest(uuidText.getBytes());
         }
      }
      return digest;
   }

   /**
    * The result is cached after the first call, and both lazy fields are written under this
    * object's lock.
    */
   public final synchronized String getShortHex() {
      if (hexDigest == null) {
         // hex of the last three digest bytes
         final byte[] bytes = getDigest();
         final char[] chars = new char[6];
         int pos = 0;
         // For a digest that ends in 0x1F 0xA0 0x07, the loop takes HEX_CHARS at indices 1, 15,
         // 10, 0, 0 and 7.
         for (int i = 13; i < 16; i++) {
            final byte b = bytes[i];
            // Masking with 0xff before the shift stops a negative byte from sign-extending, so
            // 0xA0 gives index 10 rather than an out-of-range index.
            chars[pos++] = CryptoUtil.HEX_CHARS[(b & 0xff) >>> 4];
            chars[pos++] = CryptoUtil.HEX_CHARS[b & 0xf];
         }
         hexDigest = new String(chars);
      }
      return hexDigest;
   }

   @Override
   public final int describeContents() { return 0; }

   @Override
   public final void writeToParcel(final Parcel out, final int i) {
      // The same field order as the Parcel constructor; uuid is not written because it is rebuilt
      // from uuidText.
      out.writeInt(this.version);
      out.writeString(this.uuidText);
      out.writeLong(this.randomA);
      out.writeLong(this.randomB);
      out.writeLong(this.randomC);
      out.writeLong(this.randomD);
   }

   /**
    * Compares uuidText, the four longs and the version; uuid, digest, hexDigest and cache are not
    * compared.
    */
   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o == null) {
         return false;
      } else if (getClass() != o.getClass()) {
         return false;
      }
      GroupSecret other = (GroupSecret) o;
      if (this.uuidText == null) {
         if (other.uuidText != null) {
            return false;
         }
      } else if (!this.uuidText.equals(other.uuidText)) {
         return false;
      }
      if (this.randomA != other.randomA) {
         return false;
      } else if (this.randomB != other.randomB) {
         return false;
      } else if (this.randomC != other.randomC) {
         return false;
      } else if (this.randomD != other.randomD) {
         return false;
      } else if (this.version != other.version) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Uses the same fields as equals, so equal secrets hash alike; each long is folded as
      // Long.hashCode does, so 0x0000000100000002 contributes 1 ^ 2 = 3.
      final int prime = 31;
      int result = 1;
      result = prime * result + (
            this.uuidText == null ? 0 : this.uuidText.hashCode());
      result =
            prime * result + (int) (this.randomA ^ (this.randomA >>> 32));
      result =
            prime * result + (int) (this.randomB ^ (this.randomB >>> 32));
      result =
            prime * result + (int) (this.randomC ^ (this.randomC >>> 32));
      result =
            prime * result + (int) (this.randomD ^ (this.randomD >>> 32));
      result = prime * result + this.version;
      return result;
   }

   @Override
   public final String toString() { return ""; }// reveals nothing about the secret

   public static final Creator<GroupSecret> CREATOR = new BackStackStateCreator(
         (byte) 7);

   /**
    * Always 2 for secrets built in code; the Parcel constructor keeps any value that was written.
    */
   public final int version;
   public final String uuidText;
   /**
    * Parsed from uuidText in both constructors.
    */
   public final UUID uuid;
   public final long randomA;
   public final long randomB;
   public final long randomC;
   public final long randomD;
   /**
    * Null until the first call to getDigest or getShortHex fills it.
    */
   public byte[] digest;
   public String hexDigest;
   public ClientInfo cache;

}
