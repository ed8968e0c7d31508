package com.dortavan.dormi.video;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * Robolectric's codec as it is, plus the input surface of an encoder, which its shadow leaves
 * null: the camera's render thread draws into it (no pixels reach it on the test JVM).
 */
@Implements(MediaCodec.class)
public class ShadowEncoderSurface extends ShadowMediaCodec {

    @Implementation
    protected Surface createInputSurface() {
        return new Surface(new SurfaceTexture(false));
    }
}
