package com.dortavan.dormi.video;

import android.view.SurfaceHolder;

/**
 * Told by VideoSurfaceView once its surface exists and has a size.
 */
public interface SurfaceChangeListener {
	void onSurfaceReady(SurfaceHolder holder, VideoSurfaceView view);
}
