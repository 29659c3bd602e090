package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

class OrientationManager {
    /**
     * Reports display rotation in radians, firing only once the device has turned at least 45
     * degrees from the last reported angle and the display rotation has actually changed.
     */
    OrientationManager(Context context, TypedLambda<Double> onRotation) {
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int i) {
                /*
                  Orientation as seen in OrientationEventListener is from 0-359 degrees. In order to
                  match GL orientation we convert to radians and flip the sign. In order to get a
                  positive angle we add 2PI and wrap around 2PI.
                 */
                if (i == OrientationEventListener.ORIENTATION_UNKNOWN)
                    return;

                // Example: 90 degrees becomes (-π/2 + 2π) mod 2π = 3π/2.
                double orientationCwRadians = (-Math.toRadians(i) + 2.0 * Math.PI) % (2.0 * Math.PI);

                // If we're within 45 degrees of the last notified orientation, we'll just continue to
                // wait for a rotation to notify caller.
                if (Math.abs(orientationCwRadians - lastNotifiedOrientation) < Math.PI / 4.0) {
                    return;
                }

                // Get display rotation at the time of callback. If rotation hasn't changed, we'll return.
                double displayOrientation = getDisplayOrientation();
                // Exact double comparison works because both values come from the same
                // rotation×π/2 formula.
                if (displayOrientation == lastNotifiedOrientation)
                    return;

                // At this point, we'll notify caller.
                lastNotifiedOrientation = displayOrientation;
                onRotation.op(displayOrientation);
            }
        };

        // If orientation cannot be detected, the listener is never enabled and the reported
        // orientation stays 0.
        if(orientationListener.canDetectOrientation()) {
        	lastNotifiedOrientation = getDisplayOrientation();
            orientationListener.enable();
        }

    }

    private double getDisplayOrientation() {
        // Maps Surface.ROTATION_0..270 (values 0 to 3) to 0, π/2, π and 3π/2. The modulo leaves
        // these four unchanged.
        return (windowManager.getDefaultDisplay().getRotation() * Math.PI / 2.0) % (2.0 * Math.PI);
    }

    double getCurrentOrientation() {
        return lastNotifiedOrientation;
    }

    void release() {
        // Null-guarded, so calling release twice is harmless.
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }

    private OrientationEventListener orientationListener;

    private final WindowManager windowManager;
    
    // we set this when enabled, and maintain it as the display orientation changes (90's)
    // but when device orientation changes in the middle (45's) we ignore
    private volatile double lastNotifiedOrientation = 0;
}
