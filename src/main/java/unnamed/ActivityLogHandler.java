/*
 * Keeps an activity log in two alternating in-memory buffers and persists each one as JSON in
 * shared preferences, with every load and save running as a message on this handler's looper.
 * Callers add entries with setListener and read them with getItems or isEmpty. A buffer that is
 * not yet loaded collects new entries in waitingQueue and requests a load; when the load finishes,
 * those entries are appended after the stored ones and any blocked readers are woken. Each change
 * schedules a save five seconds later, and each further change restarts that delay. release clears
 * the active buffer and switches to the other one, and a delayed message 140 then records which
 * stored key slot is current.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dortavan.common.Validate;
import com.dortavan.common.android.AndroidValidate;
import com.dortavan.dormi.BmApp;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityLogHandler extends Handler implements ScanSession {
   public static final Logger2 logger;

   /**
    * Index of the buffer that reads, writes and message codes refer to; release toggles it between
    * 0 and 1.
    */
   public int activeBuffer;

   public final SyncQueueHolder[] buffers;

   public final StartupRunnable flushTask;

   /**
    * Cached value of the "curr-log-suffix" preference, where -1 means it has not been read yet.
    */
   public int curSuffix;

   /**
    * Scratch pair reused by handleMessage to hold the decoded buffer index and message type.
    */
   public final DiscountInfo messageHolder;

   static {
      logger = new Logger2(ActivityLogHandler.class);
   }

   public ActivityLogHandler() {
      super(BmApp.mainHandler.getLooper());
      this.activeBuffer = 0;
      this.buffers = new SyncQueueHolder[2];
      new SelectorAction((byte) 6);
      this.flushTask = new StartupRunnable((byte) 0);
      this.curSuffix = -1;
      this.messageHolder = new DiscountInfo();

      for (int i = 0; i < this.buffers.length; i++) {
         this.buffers[i] = new SyncQueueHolder();
      }
   }

   @Override
   public boolean isEmpty() {
      // getBuffer with wait true blocks until the active buffer is loaded before the size is
      // checked.
      return this.getBuffer(false, true).pendingQueue.size() == 0;
   }

   @Override
   public void release() {
      // The outgoing buffer is cleared in place rather than set to null, so it stays loaded and
      // switching back to it needs no new load.
      SyncQueueHolder holder = this.buffers[this.activeBuffer];
      synchronized (holder.lock) {
         if (holder.pendingQueue != null) {
            holder.pendingQueue.clear();
         }

         holder.closed = false;
      }

      // These codes still name the outgoing buffer, because activeBuffer is switched only after
      // these two calls.
      this.removeMessages(this.messageWhat(2));
      this.removeMessages(this.messageWhat(1));
      this.activeBuffer = (this.activeBuffer + 1) % 2;
      // Restarts the five-second delay; arg1 carries the new buffer index so the handler persists
      // the matching suffix.
      this.removeMessages(140);
      Message message = this.obtainMessage(140);
      message.arg1 = this.activeBuffer;
      this.sendMessageDelayed(message, 5000L);
      // getBuffer starts a non-blocking load of the new buffer if it has none, and the flush runs
      // only when that buffer already has a queue.
      if (this.getBuffer(false, false).pendingQueue != null) {
         this.flushPending();
      }
   }

   /**
    * Runs flushTask on the main looper, directly when the caller is already there and otherwise
    * posted to uiHandler.
    */
   public void flushPending() {
      Looper current = Looper.myLooper();
      Looper main = Looper.getMainLooper();
      StartupRunnable task = this.flushTask;
      if (current == main) {
         task.run();
      } else {
         BmApp.uiHandler.post(task);
      }
   }

   @Override
   public void setListener(LogEntry entry) {
      // A buffer that has no queue gets its load started here, without blocking the caller.
      SyncQueueHolder holder = this.getBuffer(false, false);
      synchronized (holder.lock) {
         List pending = holder.pendingQueue;
         if (pending == null) {
            // not loaded yet: collect the entry until the stored log has been read
            if (holder.waitingQueue == null) {
               holder.waitingQueue = new LinkedList();
            }

            holder.waitingQueue.add(entry);
            LinkedList waiting = holder.waitingQueue;
            // Only the newest 1000 entries are kept; at 1003 entries the three oldest are removed
            // from the head.
            if (waiting.size() > 1000) {
               int excess = waiting.size() - 1000;

               for (int i = 0; i < excess; ++i) {
                  waiting.remove(0);
               }
            }
         } else {
            pending.add(entry);
            List queue = holder.pendingQueue;
            if (queue.size() > 1000) {
               int excess = queue.size() - 1000;

               for (int i = 0; i < excess; ++i) {
                  queue.remove(0);
               }
            }

            // Restarting the delayed save means a burst of entries is written once, five seconds
            // after the last one.
            int what = this.messageWhat(2);
            this.removeMessages(what);
            this.sendEmptyMessageDelayed(what, 5000L);
            this.flushPending();
         }

      }
   }

   /**
    * The closed flag marks a load request in flight, so repeated calls send only one load message.
    * With b true the caller waits on the lock, which wait releases, until a load or a reset calls
    * notifyAll. Such a caller must not run on this handler's looper, because the load message is
    * handled there and could not run.
    */
   public void waitForLoad(final boolean b) {
      final SyncQueueHolder syncQueueHolder = this.buffers[this.activeBuffer];
      synchronized (syncQueueHolder.lock) {
         if (syncQueueHolder.pendingQueue == null) {
            if (!syncQueueHolder.closed) {
               syncQueueHolder.closed = true;
               this.sendEmptyMessage(this.messageWhat(1));
            }
            if (b) {
               try {
                  syncQueueHolder.lock.wait();
               } catch (InterruptedException ex) {
                  ActivityLogHandler.logger.warn("interrupted while waiting for log fetch()", ex);
               }
            }
         }
      }
   }

   /**
    * With reset, the active buffer gets a new empty loaded queue: its pending load and save
    * messages are cancelled, the in-flight mark is cleared, and a save is scheduled that removes
    * the stored key, since the queue is empty. Without reset, an unloaded buffer goes through
    * waitForLoad, which blocks only when wait is true.
    */
   public SyncQueueHolder getBuffer(boolean reset, boolean wait) {
      SyncQueueHolder holder = this.buffers[this.activeBuffer];
      synchronized (holder.lock) {
         if (reset) {
            // base is 0 or 2, so the loop cancels codes 150 and 151, or 152 and 153.
            int base = this.activeBuffer * 2;

            for (int what = base + 150; what < base + 152; ++what) {
               this.removeMessages(what);
            }

            holder.closed = false;
            holder.pendingQueue = new LinkedList();
            // Threads waiting for the cancelled load read the new queue.
            holder.lock.notifyAll();
            int what = this.messageWhat(2);
            this.removeMessages(what);
            this.sendEmptyMessageDelayed(what, 5000L);
         } else if (holder.pendingQueue == null) {
            this.waitForLoad(wait);
         }

         return holder;
      }
   }

   /**
    * Reads the stored suffix once and caches it, then maps a buffer index to a storage slot:
    * suffix 1 and index 0 give (0+1)%2 = 1, which is key "activity-log-1".
    */
   public int getSuffix(SharedPreferences preferences, int index) {
      int suffix;
      if (this.curSuffix == -1) {
         if (preferences == null) {
            preferences = BmApp.app.getSharedPreferences("activity-log-storage", 0);
         }

         suffix = preferences.getInt("curr-log-suffix", 0);
         this.curSuffix = suffix;
      } else {
         suffix = this.curSuffix;
      }

      return (index + suffix) % 2;
   }

   // message codes: 150 + 2 * buffer index, plus 0 to load and 1 to save
   public int messageWhat(int type) {
      // For buffer 1, base is 2, so this buffer's codes are 152 and 153.
      int base = this.activeBuffer * 2;
      int offset = base;
      if (AnchorUtil.ordinal(type) != 0) {
         // Types whose ordinal is neither 0 nor 1 fail Validate.illegalState and give -1.
         if (AnchorUtil.ordinal(type) != 1) {
            Validate.illegalState();
            return -1;
         }

         offset = base + 1;
      }

      return offset + 150;
   }

   @Override
   public List getItems() {
      // Waits for the load, then returns a read-only view of the live queue, so later additions
      // show through it.
      List pending = this.getBuffer(false, true).pendingQueue;
      return Collections.unmodifiableList(pending);
   }

   @Override
   public void handleMessage(Message message) {
      if (message.what == 140) {
         int index = message.arg1;
         AndroidValidate.notRunningOnUiThread();
         SharedPreferences preferences = BmApp.app.getSharedPreferences("activity-log-storage", 0);
         int suffix = this.getSuffix(preferences, index);
         // The default -1 means a missing preference is always written; commit writes
         // synchronously on this looper.
         if (preferences.getInt("curr-log-suffix", -1) != suffix) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("curr-log-suffix", suffix);
            editor.commit();
         }

      } else {
         DiscountInfo holder;
         if (message.what >= 150) {
            holder = this.messageHolder;
            // Decoding reverses messageWhat: what 153 gives code 3, which is buffer 1 and type 1,
            // a save.
            int code = message.what - 150;
            holder.second = code % 2;
            holder.first = code / 2;
            if ((Integer) this.messageHolder.first < this.buffers.length) {
               SyncQueueHolder buffer = this.buffers[(Integer) this.messageHolder.first];
               if ((Integer) this.messageHolder.second != 0) {
                  if ((Integer) this.messageHolder.second != 1) {
                     Validate.illegalState();
                     return;
                  }

                  int bufferIndex = (Integer) this.messageHolder.first;
                  LinkedList<LogEntry> entries;
                  synchronized (buffer.lock) {
                     // The queue is copied under the lock so JSON serialization runs without
                     // blocking writers.
                     entries = new LinkedList<LogEntry>(buffer.pendingQueue);
                  }

                  AndroidValidate.notRunningOnUiThread();
                  SharedPreferences preferences = BmApp.app.getSharedPreferences("activity-log-storage", 0);
                  SharedPreferences.Editor editor = preferences.edit();
                  String key = "activity-log-" + this.getSuffix(preferences, bufferIndex);
                  // An empty queue removes the stored key instead of writing an empty log.
                  if (entries.size() == 0) {
                     editor.remove(key);
                  } else {
                     String serialized;
                     try {
                        JSONObject json = new JSONObject();
                        JSONArray array = new JSONArray();
                        synchronized (entries) {
                           Iterator<LogEntry> iterator = entries.iterator();

                           while (iterator.hasNext()) {
                              LogEntry logEntry = iterator.next();
                              array.put(SignatureVerifierUtil.eventToJson(logEntry));
                           }
                        }
                        json.put("log", array);
                        serialized = json.toString();
                     } catch (JSONException e) {
                        throw new IllegalStateException("internal error while serializing activity log", e);
                     } catch (OutOfMemoryError e) {
                        StringBuilder text = new StringBuilder();
                        text.append("OutOfMemoryError: ");
                        text.append(entries.size());
                        text.append(" entries");
                        throw new IllegalStateException(text.toString(), e);
                     }

                     editor.putString(key, serialized);
                  }

                  editor.commit();
                  return;
               }

               int bufferIndex = (Integer) this.messageHolder.first;
               // closed is true only while a requested load is outstanding; if a reset or release
               // cleared it since the request, the message is ignored.
               if (buffer.closed) {
                  AndroidValidate.notRunningOnUiThread();
                  SharedPreferences preferences = BmApp.app.getSharedPreferences("activity-log-storage", 0);
                  String stored = preferences.getString("activity-log-" + this.getSuffix(preferences, bufferIndex), (String) null);
                  LinkedList<LogEntry> loaded;
                  // A missing key yields an empty log, while an empty stored string yields a null
                  // queue.
                  if (stored == null) {
                     loaded = new LinkedList<LogEntry>();
                  } else if (stored.length() == 0) {
                     loaded = null;
                  } else {
                     try {
                        JSONObject json = new JSONObject(stored);
                        JSONArray array = json.getJSONArray("log");
                        loaded = new LinkedList<LogEntry>();

                        for (int i = 0; i < array.length(); ++i) {
                           LogEntry logEntry = SignatureVerifierUtil.eventFromJson(array.getJSONObject(i));
                           loaded.add(logEntry);
                        }
                     } catch (JSONException e) {
                        throw new IllegalStateException("internal error while deserializing activity log", e);
                     }
                  }

                  synchronized (buffer.lock) {
                     // closed is checked again because a reset or release may have cleared it
                     // while the stored log was read, and in that case the loaded result is
                     // dropped.
                     if (buffer.closed) {
                        buffer.pendingQueue = loaded;
                        if (buffer.waitingQueue != null) {
                           // Entries added during the load go after the stored ones, and a save is
                           // scheduled because they are not stored yet.
                           loaded.addAll(buffer.waitingQueue);
                           buffer.waitingQueue = null;
                           int what = this.messageWhat(2);
                           this.removeMessages(what);
                           this.sendEmptyMessageDelayed(what, 5000L);
                        }

                        buffer.closed = false;
                        // Wakes callers blocked in waitForLoad.
                        buffer.lock.notifyAll();
                        this.flushPending();
                     }

                     return;
                  }
               }

               return;
            }
         }

         // Any other code, including one whose buffer index is 2 or more, goes to the default
         // Handler handling.
         super.handleMessage(message);
      }
   }
}
