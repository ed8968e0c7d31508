/*
 * Callback interface that receives MicStatus progress updates.
 */
package unnamed;

public interface ProgressListener extends Callback {
    void onProgress(MicStatus status);
}
