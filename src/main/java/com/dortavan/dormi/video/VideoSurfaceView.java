/*
 * Provides a surface that can only be built in code with a listener, because inflating it from a
 * layout throws. It registers itself as its own holder callback, and on older platforms it sets
 * the push-buffer type and the RGB_565 format. The first surfaceChanged that has a non-null
 * surface marks the view ready and notifies the listener. surfaceDestroyed clears that flag, so a
 * recreated surface notifies the listener again.
 */
package com.dortavan.dormi.video;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * This public flag turns true on the first usable surfaceChanged and false on
	 * surfaceDestroyed.
	 */
	public boolean surfaceReady = false;
    /**
     * Receives the holder once the surface is available
     */
    private SurfaceChangeListener listener;
    
    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        throw new RuntimeException("Only from code pls!");
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        throw new RuntimeException("Only from code pls!");
    }
    
    public VideoSurfaceView(Context context, boolean pushBuffers, SurfaceChangeListener listener) {
    	super(context);
    	configure(pushBuffers, listener);
    }
    
    private void configure(boolean pushBuffers, SurfaceChangeListener listener) {
    	this.listener = listener;
    	getHolder().addCallback(this);
        if(pushBuffers && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        	getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
        	getHolder().setFormat(PixelFormat.RGB_565);
    }
    
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}
	
	@Override
    public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Surface s = getHolder().getSurface();
        // Checking the flag stops later size or format changes from notifying the listener a
        // second time.
        if(s != null && !surfaceReady){
        	surfaceReady = true;
        	if(listener != null)
        		listener.onSurfaceReady(holder, this);
        }
    }
}
