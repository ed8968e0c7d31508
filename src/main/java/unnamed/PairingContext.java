package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The RSA key pair of v1 pairing (2048 bit): the private key signs and decrypts, the X.509
 * encoding of the public key goes to the peer. Making a key pair takes a while, so a small pool
 * is filled in the background ({@link #prepare()}, ActionTask code 2) and {@link #create()} takes
 * one from it.
 */
public final class PairingContext {
    /** Key pairs made ahead of use. */
    public static final ArrayBlockingQueue<PairingContext> pool = new ArrayBlockingQueue<>(2);
    /** Set while a background task fills {@link #pool}. */
    public static final AtomicBoolean filling = new AtomicBoolean();

    public final PrivateKey privateKey;
    public final PublicKey publicKey;
    /** X.509 SubjectPublicKeyInfo encoding of {@link #publicKey}. */
    public final byte[] publicKeyBytes;

    public PairingContext(final KeyPair keyPair) {
        this.privateKey = keyPair.getPrivate();
        this.publicKey = keyPair.getPublic();
        this.publicKeyBytes = this.publicKey.getEncoded();
    }

    /** Makes a fresh key pair (slow; not on the UI thread). */
    public static PairingContext nextKey() {
        try {
            final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, AppInfo.secureRandom());
            return new PairingContext(generator.generateKeyPair());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("RSA key pair generation failed", e);
        }
    }

    /** Starts filling the pool in the background unless that is already under way. */
    public static void prepare() {
        if (filling.compareAndSet(false, true)) {
            new Thread(new ActionTask((byte) 2), "PairingContext-pool").start();
        }
    }

    /**
     * A key pair for one pairing: taken from the pool when one is ready, else made now; the pool
     * is topped up again afterwards.
     */
    public static PairingContext create() {
        PairingContext context = pool.poll();
        if (context == null) {
            context = nextKey();
        }
        prepare();
        return context;
    }
}
