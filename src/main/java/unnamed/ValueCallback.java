/*
 * Single-method callback that receives one untyped value; implementers cast it.
 */
package unnamed;

public interface ValueCallback {
    void accept(Object obj);
}
