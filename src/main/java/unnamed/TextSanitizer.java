package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.ArraySet;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The app's emoji support (EmojiCompat): loads the emoji metadata once through its loader, then
 * puts an {@link EmojiSpan} on each emoji of a processed text. Until the metadata has loaded,
 * texts pass through unchanged.
 */
public final class TextSanitizer {
    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;
    public static final int LOAD_STATE_FAILED = 2;
    public static final int LOAD_STATE_DEFAULT = 3;

    /** The set-up instance, or null. */
    public static volatile TextSanitizer instance;

    /** Guards loadState and callbacks. */
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /** Callbacks waiting for the load to end. */
    public final ArraySet<TaskBase> callbacks = new ArraySet<>();
    /** cachedState holds the loaded MenuItemListener metadata. */
    public final BillingContextHolder contextHolder = new BillingContextHolder(null);
    public final Connection3 loader;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile int loadState = LOAD_STATE_DEFAULT;

    /** Sets up the instance with the loader of the metadata. */
    public TextSanitizer(Connection3 loader) {
        this.loader = loader;
        instance = this;
    }

    /** The set-up instance; fails when there is none yet. */
    public static TextSanitizer getInstance() {
        TextSanitizer sanitizer = instance;
        if (sanitizer == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.");
        }
        return sanitizer;
    }

    public int getLoadState() {
        lock.readLock().lock();
        try {
            return loadState;
        } finally {
            lock.readLock().unlock();
        }
    }

    /** Starts loading the metadata in the background unless it is loading or loaded. */
    public void load() {
        lock.writeLock().lock();
        try {
            if (loadState == LOAD_STATE_LOADING || loadState == LOAD_STATE_SUCCEEDED) {
                return;
            }
            loadState = LOAD_STATE_LOADING;
        } finally {
            lock.writeLock().unlock();
        }
        loader.initialize(new ArrayUtil() {
            @Override
            public void onLoaded(final MenuItemListener result) {
                contextHolder.cachedState = result;
                finishLoad(LOAD_STATE_SUCCEEDED);
            }

            @Override
            public void onFailed(final Throwable t) {
                finishLoad(LOAD_STATE_FAILED);
            }
        });
    }

    /** Records the end of the load and tells every waiting callback, on the main thread. */
    private void finishLoad(int state) {
        final ArrayList<TaskBase> waiting;
        lock.writeLock().lock();
        try {
            loadState = state;
            waiting = new ArrayList<>(callbacks);
            callbacks.clear();
        } finally {
            lock.writeLock().unlock();
        }
        if (state == LOAD_STATE_SUCCEEDED) {
            mainHandler.post(() -> {
                for (TaskBase callback : waiting) {
                    callback.reapplyFilter();
                }
            });
        }
    }

    /**
     * Runs the callback once the metadata has loaded: soon when it already has, else when the
     * load ends.
     */
    public void schedule(TaskBase callback) {
        lock.writeLock().lock();
        try {
            if (loadState == LOAD_STATE_SUCCEEDED) {
                mainHandler.post(callback::reapplyFilter);
            } else if (loadState != LOAD_STATE_FAILED) {
                callbacks.add(callback);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Puts an EmojiSpan on every emoji in start..end of the text. Returns the text itself when it
     * is Spannable, a SpannableString copy when spans were added to other text, and the text
     * unchanged while the metadata is not loaded or no emoji is found.
     */
    public CharSequence process(CharSequence text, int start, int end) {
        if (text == null || getLoadState() != LOAD_STATE_SUCCEEDED) {
            return text;
        }
        MenuItemListener metadata = (MenuItemListener) contextHolder.cachedState;
        Spannable result = text instanceof Spannable ? (Spannable) text : null;
        if (result != null) {
            // Spans already in the range are dropped and made again.
            for (EmojiSpan span : result.getSpans(start, end, EmojiSpan.class)) {
                result.removeSpan(span);
            }
        }
        int index = start;
        while (index < end) {
            MenuItemListener.Node node = metadata.root;
            EmojiEntry match = null;
            int matchEnd = index;
            int position = index;
            while (position < end) {
                int codePoint = Character.codePointAt(text, position);
                node = node.child(codePoint, false);
                if (node == null) {
                    break;
                }
                position += Character.charCount(codePoint);
                if (node.entry != null) {
                    match = node.entry;
                    matchEnd = position;
                }
            }
            if (match == null) {
                index += Character.charCount(Character.codePointAt(text, index));
                continue;
            }
            if (result == null) {
                result = new SpannableString(text);
            }
            result.setSpan(new EmojiSpan(match), index, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = matchEnd;
        }
        return result != null ? result : text;
    }

    /**
     * A delete key next to or inside an emoji span removes the whole emoji. Returns whether it
     * did.
     */
    public static boolean handleOnKeyDown(Editable editable, int keyCode, KeyEvent event) {
        boolean forward;
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            forward = false;
        } else if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
            forward = true;
        } else {
            return false;
        }
        if (KeyEvent.metaStateHasModifiers(event.getMetaState(), KeyEvent.META_SHIFT_ON)) {
            return false;
        }
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        if (start == -1 || start != end) {
            return false;
        }
        for (EmojiSpan span : editable.getSpans(start, end, EmojiSpan.class)) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            if ((forward && spanStart == start) || (!forward && spanEnd == start)
                    || (start > spanStart && start < spanEnd)) {
                editable.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }

    /**
     * Deleting text around the cursor takes whole emoji: the range is widened to the emoji spans it
     * touches. Returns false when the editable has no emoji spans there, so the plain deletion
     * runs.
     */
    public static boolean handleDeleteSurroundingText(InputConnection connection, Editable editable,
                                                      int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selStart = Selection.getSelectionStart(editable);
        int selEnd = Selection.getSelectionEnd(editable);
        if (selStart == -1 || selEnd == -1 || selStart != selEnd) {
            return false;
        }
        int start;
        int end;
        if (inCodePoints) {
            start = Math.max(0, selStart);
            for (int n = beforeLength; n > 0 && start > 0; n--) {
                start -= Character.charCount(Character.codePointBefore(editable, start));
            }
            end = selEnd;
            for (int n = afterLength; n > 0 && end < editable.length(); n--) {
                end += Character.charCount(Character.codePointAt(editable, end));
            }
        } else {
            start = Math.max(selStart - beforeLength, 0);
            end = Math.min(selEnd + afterLength, editable.length());
        }
        EmojiSpan[] spans = editable.getSpans(start, end, EmojiSpan.class);
        if (spans.length == 0) {
            return false;
        }
        for (EmojiSpan span : spans) {
            start = Math.min(editable.getSpanStart(span), start);
            end = Math.max(editable.getSpanEnd(span), end);
        }
        connection.beginBatchEdit();
        editable.delete(start, end);
        connection.endBatchEdit();
        return true;
    }
}
