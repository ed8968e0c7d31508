/*
 * Callback for per-file progress: a start, progress updates with a level, and a finish, each tied
 * to a file id.
 */
package unnamed;

public interface ProgressListener2{

	void onStart(int fileId);

	void onProgress(float progress, int fileId, int level);

	void onFinish(int fileId);
}
