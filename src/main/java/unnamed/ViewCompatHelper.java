package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Static wrappers that call View methods directly; the state-description methods exist only from
 * API 30, so callers must check the SDK level.
 */
public abstract class ViewCompatHelper
{
    public static WindowInsets dispatchApplyWindowInsets(View view, WindowInsets windowinsets)
    {
        return view.dispatchApplyWindowInsets(windowinsets);
    }

    public static CharSequence getStateDescription(View view)
    {
        return view.getStateDescription();
    }

    public static void setStateDescription(View view, CharSequence charsequence)
    {
        view.setStateDescription(charsequence);
    }

}
