/*
 * Holds a modulus with public and private exponents plus an owning ByteArrayKey. Equality and
 * hashing use only the three numbers, so two instances with different owners can still be equal.
 */
package unnamed;

import java.math.BigInteger;

public final class KeyParams implements HashKey {

  public final BigInteger    privateExponent;
  public final BigInteger    modulus;
  public final BigInteger    publicExponent;
  public final ByteArrayKey owner;

  public KeyParams(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent, ByteArrayKey owner) {
    this.privateExponent = privateExponent;
    this.modulus = modulus;
    this.publicExponent = publicExponent;
    this.owner = owner;
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof KeyParams) {
      KeyParams that = (KeyParams) o;
      return that.modulus.equals(this.modulus) && that.publicExponent.equals(this.publicExponent) && that.privateExponent
          .equals(this.privateExponent);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // XOR of the three hashes, consistent with equals because it uses the same fields. A null
    // field throws here and in equals.
    int v = this.modulus.hashCode() ^ this.publicExponent.hashCode();
    v ^= this.privateExponent.hashCode();
    return v;
  }
}
