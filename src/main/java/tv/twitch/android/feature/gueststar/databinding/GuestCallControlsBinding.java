/*
 * Holds typed references to four ImageView controls (camera, end call, microphone, swap camera)
 * under a LinearLayout root. Only bind is offered, so the caller supplies a view that is already
 * inflated, such as the one GuestCallOverlayLayoutBinding finds inside its own layout. bind checks
 * each id in order and throws on the first one missing.
 */
package tv.twitch.android.feature.gueststar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.gueststar.R;

public final class GuestCallControlsBinding implements ViewBinding {
    public final ImageView cameraEnabledButton;
    public final ImageView endCallButton;
    public final ImageView microphoneEnabledButton;
    private final LinearLayout rootView;
    public final ImageView swapCameraButton;

    private GuestCallControlsBinding(LinearLayout rootView, ImageView cameraEnabledButton, ImageView endCallButton, ImageView microphoneEnabledButton, ImageView swapCameraButton) {
        this.rootView = rootView;
        this.cameraEnabledButton = cameraEnabledButton;
        this.endCallButton = endCallButton;
        this.microphoneEnabledButton = microphoneEnabledButton;
        this.swapCameraButton = swapCameraButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Requires rootView to be a LinearLayout. The cast happens only after all four children are
     * found, so a wrong root type with all children present throws ClassCastException rather than
     * the missing-view exception.
     */
    public static GuestCallControlsBinding bind(View rootView) {
        int id = R.id.camera_enabled_button;
        ImageView cameraButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (cameraButton != null) {
            id = R.id.end_call_button;
            ImageView endCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (endCall != null) {
                id = R.id.microphone_enabled_button;
                ImageView microphoneButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (microphoneButton != null) {
                    id = R.id.swap_camera_button;
                    ImageView swapCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (swapCamera != null) {
                        return new GuestCallControlsBinding((LinearLayout) rootView, cameraButton, endCall, microphoneButton, swapCamera);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
