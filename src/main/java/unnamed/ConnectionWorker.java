/*
 * Holds a connection's worker thread, handle and completion callback, and tears them down on
 * request. The constructor fixes the logger, port, codec and the app-wide executor. release stops
 * the handle, waits for the thread, clears all three mutable fields and hands back the old
 * callback. postRelease schedules a ReleaseTask on the UI handler.
 */
package unnamed;

import com.dortavan.common.android.AndroidValidate;
import com.dortavan.dormi.BmApp;

public final class ConnectionWorker implements ConnectionCallback2 {
   public final Logger2 logger;
   public final short port;
   public final FrameCodec listener;
   public final TaskExecutor executor;
   public CompletionCallback session;
   public ConnectionState3 connectionHandle;
   public Thread workerThread;

   public ConnectionWorker(String tag, int port, FrameCodec listener) {
      this.logger = new Logger2(ConnectionWorker.class, tag);
      // The port is narrowed to a short, so values above 32767 wrap negative; for example, 40000
      // becomes -25536.
      this.port = (short) port;
      this.listener = listener;
      this.executor = BmApp.app.appExecutor;
   }

   public final CompletionCallback release() {
      AndroidValidate.runningOnUiThread();
      CompletionCallback session = this.session;
      // The stop flag is raised before the join. connectionHandle must be non-null here, so
      // release needs a live handle.
      this.connectionHandle.stopped = true;
      ThreadUtils.joinThread(this.workerThread, 1000L, true, 200L, true);
      this.workerThread = null;
      this.connectionHandle = null;
      this.session = null;
      // The caller gets the callback that was read before the fields were cleared.
      return session;
   }

   public final void postRelease() {
      // Posting lets any thread request a release without running it inline.
      BmApp.uiHandler.post(new ReleaseTask(this, (byte) 7));
   }
}
