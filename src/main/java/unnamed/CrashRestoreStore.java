/*
 * Keeps typed values with timestamps in memory and writes them to the private CrashRestore
 * SharedPreferences. The same fields are also reused by separate helpers for nested scroll
 * dispatch, list merging and a completed-task error. The fields are plain Objects that each method
 * casts to the shape it needs (maps of PendingEntry, lists, views, a Boolean result or an
 * Exception), so an instance must hold matching types before a method runs. In the store path,
 * put2 and remove2 change the maps under lock, writeEdits turns pending changes into editor calls,
 * and saveAsync or saveNow apply them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

import com.dortavan.common.Validate;
import com.dortavan.dormi.BmApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CrashRestoreStore {
    public Object entries;
    public Object app;
    /**
     * Serves as the enable switch for dispatchNestedScroll, the up-to-date flag for mergePending
     * and the completed flag for throwIfComplete.
     */
    public boolean consistent;
    /**
     * Monitor for the entry maps in the store methods; in dispatchNestedScroll it is the parent
     * for scroll type 1, and in mergePending it is the first list merged.
     */
    public Object lock;
    /**
     * In the store methods, the map of entries removed since the last write; otherwise reused as
     * the scratch consumed array, the second merged list or the task failure.
     */
    public Serializable removedEntries;

    /** Set by BmApp.initialize when the stored entries were read, which happens once. */
    public boolean initialized;

    /**
     * Kind 3 builds a plain lock and a CallbackFlag. Any other kind builds the map and list
     * form, with consistent starting true.
     */
    public CrashRestoreStore(byte kind) {
        switch (kind) {
            case 3:
                lock = new Object();
                app = new CallbackFlag();
                return;
            default:
                entries = new HashMap<>();
                app = new ArrayList<>();
                consistent = true;
                lock = new ArrayList<>();
                removedEntries = new ArrayList<>();
                return;
        }
    }

    //passes a nested scroll step on to the parent registered for the given scroll type
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow, int type, int[] consumed) {
        // entries holds the child view here, and consistent acts as the enable switch: with it off
        // nothing is dispatched and false is returned.
        NestedScrollView view = (NestedScrollView) entries;
        if (consistent) {
            ViewParent parent = getScrollParent(type);
            if (parent != null) {
                // With all four deltas zero there is nothing to report: the offset, if given, is
                // zeroed and false is returned.
                if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                    int startX;
                    int startY;
                    // The child's window position is recorded before the parent moves anything, so
                    // the difference can be written back afterwards.
                    if (offsetInWindow != null) {
                        view.getLocationInWindow(offsetInWindow);
                        startX = offsetInWindow[0];
                        startY = offsetInWindow[1];
                    } else {
                        startX = 0;
                        startY = 0;
                    }
                    int[] consumedOut;
                    // Without a caller array, a two-element scratch array is kept in
                    // removedEntries and reused, zeroed each time.
                    if (consumed == null) {
                        consumedOut = (int[]) removedEntries;
                        if (consumedOut == null) {
                            consumedOut = new int[2];
                            removedEntries = consumedOut;
                        }
                        consumedOut[0] = 0;
                        consumedOut[1] = 0;
                    } else {
                        consumedOut = consumed;
                    }
                    if (parent instanceof ConsumingScrollParent) {
                        ((ConsumingScrollParent) parent).onNestedScroll(view, dxConsumed, dyConsumed,
                                dxUnconsumed, dyUnconsumed, type, consumedOut);
                    } else {
                        // A parent that cannot report consumption is taken to have consumed all of
                        // the unconsumed distance: dyUnconsumed of 30 adds 30 to consumedOut[1].
                        consumedOut[0] += dxUnconsumed;
                        consumedOut[1] += dyUnconsumed;
                        if (parent instanceof TypedScrollParent) {
                            ((TypedScrollParent) parent).onNestedScroll(view, dxConsumed, dyConsumed,
                                    dxUnconsumed, dyUnconsumed, type);
                        } else if (type == 0) {
                            // A plain ViewParent only gets the call for type 0; for other types
                            // nothing is sent, yet true is still returned.
                            try {
                                parent.onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                            } catch (AbstractMethodError e) {
                                // A parent without the interface method raises
                                // AbstractMethodError, which is logged and swallowed.
                                Log.e("ViewParentCompat",
                                        "ViewParent " + parent + " does not implement interface method onNestedScroll",
                                        e);
                            }
                        }
                    }
                    if (offsetInWindow != null) {
                        view.getLocationInWindow(offsetInWindow);
                        // The offset becomes how far the child moved during dispatch: a start of
                        // (0, 200) and an end of (0, 150) gives (0, -50).
                        offsetInWindow[0] -= startX;
                        offsetInWindow[1] -= startY;
                    }
                    return true;
                }
                if (offsetInWindow != null) {
                    offsetInWindow[0] = 0;
                    offsetInWindow[1] = 0;
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Type 0 maps to the parent held in app, type 1 to the one held in lock, and any other type to
     * null.
     */
    public ViewParent getScrollParent(int type) {
        if (type != 0) {
            if (type != 1) {
                return null;
            }
            return (ViewParent) lock;
        }
        return (ViewParent) app;
    }

    @SuppressWarnings("unchecked")
    public Object getValue(String id) {
        // Unknown ids return null; reads take the same lock as put2 and remove2, so they never see
        // an entry halfway through a change.
        synchronized (lock) {
            PendingEntry entry = ((HashMap<String, PendingEntry>) entries).get(id);
            return entry != null ? entry.value : null;
        }
    }

    @SuppressWarnings("unchecked")
    public Long getTimestamp(String id) {
        synchronized (lock) {
            PendingEntry entry = ((HashMap<String, PendingEntry>) entries).get(id);
            return entry != null ? entry.timeMillis : null;
        }
    }

    //storing 'value' will mark entry as visible (pending write)
    @SuppressWarnings("unchecked")
    public void put2(String id, Object value, boolean saveNow) {
        Validate.notNull(value);
        synchronized (lock) {
            // An id that was removed but not yet written is revived from removedEntries and keeps
            // its locked flag, so a later removal still deletes its stored keys; a brand-new entry
            // starts unlocked.
            PendingEntry entry = ((HashMap<String, PendingEntry>) entries).get(id);
            if (entry == null) {
                entry = ((HashMap<String, PendingEntry>) removedEntries).remove(id);
                if (entry == null) {
                    entry = new PendingEntry();
                    entry.value = value;
                    entry.timeMillis = System.currentTimeMillis();
                    // visible marks a pending write; locked marks that the value has been written
                    // to preferences at least once.
                    entry.visible = true;
                    entry.locked = false;
                } else {
                    entry.value = value;
                    entry.timeMillis = System.currentTimeMillis();
                    entry.visible = true;
                }

                ((HashMap<String, PendingEntry>) entries).put(id, entry);
            } else {
                //update existing entry
                entry.value = value;
                entry.timeMillis = System.currentTimeMillis();
                entry.visible = true;
            }
        }

        // Saving runs after the lock is released, and writeEdits takes the lock again.
        if (saveNow) {
            saveAsync();
        }
    }

    //removing 'value' queues the entry for deletion from storage
    @SuppressWarnings("unchecked")
    public void remove2(String id, boolean saveNow) {
        synchronized (lock) {
            // Ids not currently stored are ignored; removed entries wait in removedEntries until
            // the next write.
            PendingEntry entry = ((HashMap<String, PendingEntry>) entries).remove(id);
            if (entry == null)
                return;

            ((HashMap<String, PendingEntry>) removedEntries).put(id, entry);
        }

        if (saveNow) {
            saveAsync();
        }
    }

    //rebuilds the merged list unless it is already up to date
    @SuppressWarnings("unchecked")
    public void mergePending() {
        ArrayList merged = (ArrayList) app;
        if (consistent)
            return;

        // The merged list is the lock list followed by the removedEntries list: [a, b] and [c]
        // give [a, b, c].
        merged.clear();
        merged.addAll((ArrayList) lock);
        merged.addAll((ArrayList) removedEntries);
        consistent = true;
    }

    public void saveAsync() {
        SharedPreferences sp = ((BmApp) app).getSharedPreferences("CrashRestore", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Nothing is applied when writeEdits reports no changes; apply writes in the background,
        // unlike commit in saveNow.
        boolean dirty = writeEdits(editor);
        if (!dirty)
            return;

        editor.apply();
    }

    //return 'true' if anything was dirty
    @SuppressWarnings("unchecked")
    public boolean writeEdits(SharedPreferences.Editor editor) {
        boolean hasExisting = false;
        synchronized (lock) {
            HashMap<String, PendingEntry> removed = (HashMap<String, PendingEntry>) removedEntries;
            for (Map.Entry<String, PendingEntry> x : removed.entrySet()) {
                final PendingEntry entry = x.getValue();
                // Only entries written before need their keys removed; a value removed before its
                // first write never reached preferences.
                if (!entry.locked) {
                    //still unstored
                    continue;
                }

                final String name = x.getKey();
                editor.remove(name + "_value");
                editor.remove(name + "_timestamp");
                hasExisting = true;
            }

            // All pending removals are dropped after this pass, whether or not they produced
            // editor calls.
            removed.clear();

            for (Map.Entry<String, PendingEntry> x : ((HashMap<String, PendingEntry>) entries).entrySet()) {
                final PendingEntry entry = x.getValue();
                if (!entry.visible) {
                    //already stored
                    continue;
                }

                final Object value = entry.value;
                final String name = x.getKey();
                // Each id uses two keys: id vol gives vol_value and vol_timestamp.
                final String sp_key_value = name + "_value";
                final String sp_key_timestamp = name + "_timestamp";

                if (value instanceof Boolean) {
                    editor.putBoolean(sp_key_value, (Boolean) value);
                } else if (value instanceof Float) {
                    editor.putFloat(sp_key_value, (Float) value);
                } else if (value instanceof Integer) {
                    editor.putInt(sp_key_value, (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(sp_key_value, (Long) value);
                } else if (value instanceof String) {
                    editor.putString(sp_key_value, (String) value);
                } else {
                    // Only Boolean, Float, Integer, Long and String values are written; any other
                    // type goes to Validate.illegalState.
                    Validate.illegalState("unexpected preference type: " + (value == null ? "null" : value.getClass()));
                }

                editor.putLong(sp_key_timestamp, entry.timeMillis);
                // Clearing visible and setting locked stops the next pass from rewriting the entry
                // and lets a later removal delete its keys.
                entry.visible = false;
                entry.locked = true;
                hasExisting = true;
            }
        }
        return hasExisting;
    }

    public void saveNow() {
        SharedPreferences sp = ((BmApp) app).getSharedPreferences("CrashRestore", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        boolean dirty = writeEdits(editor);
        if (!dirty)
            return;

        // commit writes synchronously on the calling thread, unlike apply in saveAsync.
        editor.commit();
    }

    //throws because this task has already been completed
    public void throwIfComplete() {
        // With consistent false this returns quietly; with it true every path ends in a throw.
        // Here consistent means the task is complete, removedEntries holds its failure and entries
        // its Boolean result, each read under lock.
        if (this.consistent) {
            boolean complete;
            synchronized (lock) {
                complete = this.consistent;
            }
            IllegalStateException error;
            if (complete) {
                Exception failure;
                synchronized (lock) {
                    failure = (Exception) removedEntries;
                }
                String detail;
                if (failure == null) {
                    boolean succeeded;
                    synchronized (lock) {
                        succeeded = this.consistent && (Exception) removedEntries == null;
                    }
                    if (succeeded) {
                        Boolean result;
                        synchronized (lock) {
                            if (!this.consistent) {
                                throw new IllegalStateException("Task is not yet complete");
                            }
                            Exception cause = (Exception) removedEntries;
                            if (cause != null) {
                                throw new TaskFailedException(cause);
                            }
                            result = (Boolean) entries;
                        }
                        // A successful task with result true gives the message "Complete with:
                        // result true".
                        detail = "result ".concat(String.valueOf(result));
                    } else {
                        detail = "unknown issue";
                    }
                } else {
                    detail = "failure";
                }
                error = new DuplicateCompletionException("Complete with: ".concat(detail), failure);
            } else {
                error = new IllegalStateException("DuplicateTaskCompletionException can only be created from completed Task.");
            }
            throw error;
        }
    }

    public CrashRestoreStore() {}
}
