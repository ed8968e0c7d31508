package unnamed;

import android.view.MenuInflater;
import android.view.View;

/**
 * An action mode: a contextual bar with its own title, custom view and menu, finished by the
 * user or the app.
 */
public abstract class ActionModeBase {
    /** Whether the title may be left out when space is short. */
    public boolean titleOptionalHint;

    public abstract void finish();

    public abstract View getCustomView();

    public abstract FragmentResult getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    /** Runs the callback's prepare step again. */
    public abstract void invalidate();

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitle(int resId);

    public abstract void setTitle(CharSequence title);

    public abstract void setTitleOptionalHint(boolean titleOptional);
}
