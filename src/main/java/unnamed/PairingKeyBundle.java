package unnamed;

import java.util.Arrays;
import java.util.function.Consumer;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.MLKEMKeyPairGenerator;
import org.bouncycastle.crypto.params.MLKEMKeyGenerationParameters;
import org.bouncycastle.crypto.params.MLKEMParameters;
import org.bouncycastle.crypto.params.MLKEMPublicKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;

/**
 * Holds the X25519 and ML-KEM-768 key pairs and a random nonce used for pairing.
 * A background task is started after construction.
 *
 * The encoded keys and the nonce are wiped on close().
 */
public final class PairingKeyBundle {
    static {
        new Logger2(PairingKeyBundle.class);
    }

    /** X25519 key pair. */
    public final ObjectPair hostKeyPair;
    /** Encoded X25519 public key (32 bytes). */
    public final byte[] privateKeyBytes;
    /** ML-KEM-768 key pair. */
    public final ObjectPair localKeyPair;
    /** Encoded ML-KEM-768 public key. */
    public final byte[] mlKemSecret;
    /** 64 random bytes. */
    public final byte[] randomNonce;


    public PairingContext sharedSecret;
    public Consumer<PairingContext> resultCallback;
    public boolean closed;

    public PairingKeyBundle(ObjectPair hostKeyPair, byte[] privateKeyBytes, ObjectPair localKeyPair,  byte[] mlKemSecret, byte[] randomNonce) {
        this.hostKeyPair = hostKeyPair;
        this.privateKeyBytes = privateKeyBytes;
        this.localKeyPair = localKeyPair;
        this.mlKemSecret = mlKemSecret;
        this.randomNonce = randomNonce;
    }

    /**
     * Creates a new PairingKeyBundle and starts its background task.
     */
    public static PairingKeyBundle createBundle() {
        // X25519 keypair
        ObjectPair x25519Keys = CryptoUtil.generateX25519KeyPair();
        byte[] x25519PubKey = ((X25519PublicKeyParameters) x25519Keys.first).getEncoded();

        // ML-KEM-768 keypair
        MLKEMKeyPairGenerator keyGen = new MLKEMKeyPairGenerator();
        keyGen.init(new MLKEMKeyGenerationParameters(AppInfo.secureRandom(), MLKEMParameters.ml_kem_768));
        AsymmetricCipherKeyPair kemKeys = keyGen.generateKeyPair();
        ObjectPair pairs = new ObjectPair(kemKeys.getPublic(), kemKeys.getPrivate());
        byte[] kemPubKey = ((MLKEMPublicKeyParameters) pairs.first).getEncoded();

        byte[] nonce = new byte[64];
        AppInfo.secureRandom().nextBytes(nonce);

        PairingKeyBundle bundle = new PairingKeyBundle(x25519Keys, x25519PubKey, pairs, kemPubKey, nonce);

        new Thread(new TaskRunnable2(bundle, (byte) 4), "PairingKeyBundle-RSA").start();
        return bundle;
    }

    /**
     * Returns the current shared secret, or null if none is set.
     */
    public final synchronized PairingContext getSharedSecret() {
        return sharedSecret;
    }

    /**
     * Marks the bundle closed and wipes the encoded keys and the nonce.
     */
    public final void close() {
        synchronized (this) {
            synchronized (this) {
                closed = true;
                sharedSecret = null;
                resultCallback = null;
            }

            // Wipe encoded keys
            PairingCrypto.wipe(privateKeyBytes);
            PairingCrypto.wipe(mlKemSecret);

            Arrays.fill(randomNonce, (byte) 0);
        }
    }
}
