/*
 * Holds typed references to the main area of the guest call screen, under a ConstraintLayout root:
 * a horizontally scrolling camera preview container with its contents, a static camera preview
 * frame, and a host screenshare container with its content frame. There is no inflate method; the
 * only entry point is bind, which GuestCallScreenBinding calls on its guest_call_screen_main view.
 * bind checks five ids in order and returns the holder only when all of them exist.
 */
package tv.twitch.android.feature.gueststar.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.gueststar.R;

public final class GuestCallScreenPortBinding implements ViewBinding {
    public final ConstraintLayout cameraPreviewContainerContents;
    public final HorizontalScrollView cameraPreviewContainerScrollview;
    public final FrameLayout cameraPreviewContainerStatic;
    public final ConstraintLayout hostScreenshareContainer;
    public final FrameLayout hostScreenshareContainerContent;
    private final ConstraintLayout rootView;

    private GuestCallScreenPortBinding(ConstraintLayout rootView, ConstraintLayout cameraPreviewContainerContents, HorizontalScrollView cameraPreviewContainerScrollview, FrameLayout cameraPreviewContainerStatic, ConstraintLayout hostScreenshareContainer, FrameLayout hostScreenshareContainerContent) {
        this.rootView = rootView;
        this.cameraPreviewContainerContents = cameraPreviewContainerContents;
        this.cameraPreviewContainerScrollview = cameraPreviewContainerScrollview;
        this.cameraPreviewContainerStatic = cameraPreviewContainerStatic;
        this.hostScreenshareContainer = hostScreenshareContainer;
        this.hostScreenshareContainerContent = hostScreenshareContainerContent;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup is tried only after the previous one succeeded, and id is reassigned before each
     * try. For example, a view with the other four children but no
     * host_screenshare_container_content fails with that name. The root must be a ConstraintLayout
     * and is cast only once every child is found.
     */
    public static GuestCallScreenPortBinding bind(View rootView) {
        int id = R.id.camera_preview_container_contents;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
            id = R.id.camera_preview_container_scrollview;
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView != null) {
                id = R.id.camera_preview_container_static;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (frameLayout != null) {
                    id = R.id.host_screenshare_container;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (constraintLayout2 != null) {
                        id = R.id.host_screenshare_container_content;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (frameLayout2 != null) {
                            return new GuestCallScreenPortBinding((ConstraintLayout) rootView, constraintLayout, horizontalScrollView, frameLayout, constraintLayout2, frameLayout2);
                        }
                    }
                }
            }
        }
        // Thrown as NullPointerException. GuestCallScreenBinding.bind does not catch it, so it
        // surfaces from that outer bind as well.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
