/*
 * Holds one ThreadLocal per instance; each thread sees its own value.
 */
package unnamed;

public final class ThreadLocalHolder {
  public final ThreadLocal threadLocal = new ThreadLocal();
}
