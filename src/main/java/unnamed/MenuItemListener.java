package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.nio.ByteBuffer;

/**
 * Shared class of two roles. As the snackbar manager ({@link #getInstance()}) it keeps the
 * snackbar on screen ({@link #queue}) and the one waiting ({@link #current}) and times them out.
 * As the emoji metadata it holds the emoji typeface, the metadata list, one two-char glyph per
 * entry in {@link #emojiChars}, and a code point tree to find the emoji in a text.
 */
public final class MenuItemListener {
    /** Snackbar duration -1 (short) and 0 (long) in milliseconds. */
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;

    private static MenuItemListener instance;

    /** Guards current and queue. */
    public final Object lock;
    /** The main thread Handler that times out the shown snackbar. */
    public final Object handler;
    /** The WeakRefEntry of the snackbar waiting to be shown, or null. */
    public Object current;
    /** The WeakRefEntry of the snackbar shown, or null. */
    public Object queue;
    /** The dialog that owns this object (PinCodeDialog), when one does. */
    public Object host;

    /** The emoji Typeface. */
    public final Object typeface;
    /** The MetadataList of the emoji font. */
    public final Object metadataList;
    /** The char[] with the private-use glyph of each entry, two chars per entry. */
    public final Object emojiChars;
    /** Root of the code point tree. */
    public final Node root;

    private MenuItemListener() {
        lock = new Object();
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what != 0) {
                return false;
            }
            handleTimeout((WeakRefEntry) msg.obj);
            return true;
        });
        typeface = null;
        metadataList = null;
        emojiChars = null;
        root = null;
    }

    /** Emoji metadata of a typeface: every entry of the list is put in the code point tree. */
    public MenuItemListener(Typeface typeface, MetadataList metadataList) {
        lock = null;
        handler = null;
        this.typeface = typeface;
        this.metadataList = metadataList;
        this.root = new Node();
        int count = vectorLength(metadataList, 6);
        char[] chars = new char[count * 2];
        this.emojiChars = chars;
        for (int i = 0; i < count; i++) {
            EmojiEntry entry = new EmojiEntry(this, i);
            FlatTable cursor = entry.getCursor();
            int idField = cursor.getShortField(4);
            int id = idField != 0 ? ((ByteBuffer) cursor.buffer).getInt(idField + cursor.updateCount) : 0;
            Character.toChars(id, chars, i * 2);
            int length = vectorLength(cursor, 16);
            Node node = root;
            for (int c = 0; c < length; c++) {
                node = node.child(entry.codepointAt(c), true);
            }
            node.entry = entry;
        }
    }

    /** The snackbar manager. */
    public static synchronized MenuItemListener getInstance() {
        if (instance == null) {
            instance = new MenuItemListener();
        }
        return instance;
    }

    /** Whether callback is the one of the snackbar shown. Call under lock. */
    public boolean isQueued(SnackbarManagerCallback callback) {
        WeakRefEntry shown = (WeakRefEntry) queue;
        return shown != null && callback != null && shown.ref.get() == callback;
    }

    /**
     * Dismisses the snackbar of the entry with the given event. Returns false when its callback
     * is gone. Call under lock.
     */
    public boolean retain(WeakRefEntry entry, int event) {
        SnackbarManagerCallback callback = (SnackbarManagerCallback) entry.ref.get();
        if (callback == null) {
            return false;
        }
        ((Handler) handler).removeCallbacksAndMessages(entry);
        callback.dismiss(event);
        return true;
    }

    /** Shows the waiting snackbar, if any. Call under lock. */
    public void clear() {
        WeakRefEntry next = (WeakRefEntry) current;
        if (next == null) {
            return;
        }
        queue = next;
        current = null;
        SnackbarManagerCallback callback = (SnackbarManagerCallback) next.ref.get();
        if (callback != null) {
            callback.show();
        } else {
            queue = null;
        }
    }

    /**
     * Times out the entry after its duration (-1 short, 0 long, else milliseconds); -2 stays until
     * dismissed. Call under lock.
     */
    public void post(WeakRefEntry entry) {
        int duration = entry.id;
        if (duration == -2) {
            return;
        }
        if (duration <= 0) {
            duration = duration == -1 ? SHORT_DURATION_MS : LONG_DURATION_MS;
        }
        Handler h = (Handler) handler;
        h.removeCallbacksAndMessages(entry);
        h.sendMessageDelayed(Message.obtain(h, 0, entry), duration);
    }

    private void handleTimeout(WeakRefEntry entry) {
        synchronized (lock) {
            if (queue == entry || current == entry) {
                retain(entry, 2);
            }
        }
    }

    /** Length of the vector in the given field of the table, 0 when absent. */
    private static int vectorLength(FlatTable table, int field) {
        int offset = table.getShortField(field);
        if (offset == 0) {
            return 0;
        }
        ByteBuffer buffer = (ByteBuffer) table.buffer;
        int vectorPos = offset + table.updateCount;
        return buffer.getInt(buffer.getInt(vectorPos) + vectorPos);
    }

    /** One code point step of the tree; entry is set where a sequence ends. */
    public static final class Node {
        public final SparseArray<Node> children = new SparseArray<>(1);
        public EmojiEntry entry;

        /** The child for a code point; created when create is set, else null when absent. */
        public Node child(int codePoint, boolean create) {
            Node node = children.get(codePoint);
            if (node == null && create) {
                node = new Node();
                children.put(codePoint, node);
            }
            return node;
        }
    }
}
