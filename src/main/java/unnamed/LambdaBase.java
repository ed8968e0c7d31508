package unnamed;

import java.io.Serializable;

/**
 * Base of the lambda classes; its toString names the lambda's class.
 */
public abstract class LambdaBase implements Serializable {

    @Override
    public String toString() {
        return getClass().getName();
    }
}
