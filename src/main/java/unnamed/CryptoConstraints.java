package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import org.bouncycastle.crypto.CryptoServicesConstraints;

/**
 * The crypto-service constraints in force for this process; engines read them when they are set
 * up. By default nothing is restricted.
 */
public abstract class CryptoConstraints {

    public static final AtomicReference<CryptoServicesConstraints> current =
            new AtomicReference<>(service -> { });
}
