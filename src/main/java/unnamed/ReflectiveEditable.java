package unnamed;

import android.text.SpannableStringBuilder;

/**
 * The editable of an emoji edit text: a SpannableStringBuilder that knows the class of the
 * layout's change watcher (DynamicLayout$ChangeWatcher), so the emoji code can tell it apart
 * from other watchers.
 */
public final class ReflectiveEditable extends SpannableStringBuilder {
    public final Class watcherClass;

    public ReflectiveEditable(Class watcherClass, CharSequence text) {
        super(text);
        this.watcherClass = watcherClass;
    }
}
