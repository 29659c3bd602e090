/*
 * Stand-in for the broadcast SDK's ScreenSource (the SDK is the app maker's own and is not used here):
 * the image source that captures the screen through a media projection. Only the members the project calls.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

public class ScreenSource extends SurfaceSource {
    ScreenSource(Context context, Surface surface, SurfaceTexture surfaceTexture, Handler inputSurfaceHandler, String tag, long handle) {
        super(context, surface, surfaceTexture, inputSurfaceHandler, tag, handle);
    }
}
