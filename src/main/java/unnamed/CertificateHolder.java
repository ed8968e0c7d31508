/*
 * Holds a certificate behind a binder interface. The constructor accepts a byte array, checks its
 * length and keeps only its Arrays.hashCode as certHash, while subclasses supply the bytes again
 * through getCertBytes. handleTransaction answers remote calls with either those bytes or the
 * hash, and equals compares hashes before the full bytes, so equals and hashCode agree.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateHolder extends BinderStub implements IInterface {
    public final int certHash;

    public CertificateHolder(byte[] bytes) {
        super("com.google.android.gms.common.internal.ICertData");
        // Any other length throws IllegalArgumentException, so every instance is built from
        // exactly 25 bytes; the array itself is not kept, only its hash.
        if (bytes.length != 25) {
            throw new IllegalArgumentException();
        } else {
            this.certHash = Arrays.hashCode(bytes);
            return;
        }
    }

    /**
     * ISO-8859-1 maps each char to one byte and is a charset every Java platform must support, so
     * the catch only turns an impossible checked exception into AssertionError.
     */
    public static byte[] getLatin1Bytes(String s) {
        try {
            return s.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final boolean equals(Object that) {
        boolean isHolder = that instanceof CertificateHolder;
        try {
            // keeps the RemoteException handler valid for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            if (isHolder) {
                CertificateHolder other = (CertificateHolder) that;
                // Unequal hashes end the check cheaply; only on equal hashes are both byte arrays
                // fetched and compared element by element.
                if (other.certHash == this.certHash) {
                    byte[] otherBytes = other.getCertBytes();
                    // The other holder's bytes go into an ObjectWrapperHolder and are read back
                    // from its wrapped field before the comparison.
                    byte[] wrapped = (byte[]) new ObjectWrapperHolder(otherBytes).wrapped;
                    return Arrays.equals(this.getCertBytes(), wrapped);
                }
            }
            return false;
        } catch (RemoteException e) {
            // A RemoteException while fetching the bytes is logged and the two holders count as
            // unequal instead of the error propagating.
            Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.certHash;
    }

    public abstract byte[] getCertBytes();

    @Override
    public final boolean handleTransaction(int transactionCode, Parcel data,
                                              Parcel reply) {
        // Code 1 replies with the certificate bytes in an ObjectWrapperHolder written as a strong
        // binder, code 2 replies with certHash, and any other code returns false without writing a
        // reply.
        if (transactionCode != 1) {
            if (transactionCode != 2) {
                return false;
            } else {
                reply.writeNoException();
                reply.writeInt(this.certHash);
                return true;
            }
        } else {
            ObjectWrapperHolder wrapper = new ObjectWrapperHolder(this.getCertBytes());
            reply.writeNoException();
            int flags = BaseBinderStub.stubVersion;
            reply.writeStrongBinder(wrapper);
            return true;
        }
    }
}
