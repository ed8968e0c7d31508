/*
 * Animator listener for an ActionBarContextView: start calls the view's a() and clears the
 * canceled flag, cancel sets it, and a normal end clears p and applies finalVisibility through
 * b().
 */
package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

public final class CloseActionModeListener extends AnimatorListenerBase
{

	public final ActionBarContextView view;
	/**
	 * Must be set before the animation ends; it is passed unchanged to b().
	 */
	public byte finalVisibility;
	public boolean canceled;

	public CloseActionModeListener(ActionBarContextView actionbarcontextview)
	{
		view = actionbarcontextview;
		canceled = false;
	}

	@Override
	public final void onAnimationEnd()
	{
		if (canceled)
		{
			return;
		} else
		{
			view.p = null;
			ActionBarContextView.b(view, finalVisibility);
			return;
		}
	}

	@Override
	public final void onAnimationCancel()
	{
		canceled = true;
	}

	@Override
	public final void onAnimationStart()
	{
		ActionBarContextView.a(view);
		canceled = false;
	}
}
