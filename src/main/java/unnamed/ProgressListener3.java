/*
 * Callback that receives progress updates as a single int value.
 */
package unnamed;

public interface ProgressListener3 extends Callback {
	public void onProgress(int value);
}
