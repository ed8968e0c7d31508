package unnamed;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * Holds two AsymmetricKeyParameter references; neither is checked for null.
 */
public final class ObjectPair
{
     public final AsymmetricKeyParameter first;
     public final AsymmetricKeyParameter second;

     public ObjectPair(AsymmetricKeyParameter first, AsymmetricKeyParameter second)
     {
          this.first = first;
          this.second = second;
     }
}
