/*
 * Holds typed references to a guest preview tile under a FrameLayout root: a FrameLayout for the
 * camera preview, an icon for denied permissions and a user avatar. It can be built by inflating
 * guest_preview_layout, with or without a parent, or by binding an inflated view. Either way, bind
 * checks the three ids in order.
 */
package tv.twitch.android.feature.gueststar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar;
import tv.twitch.android.feature.gueststar.R;

public final class GuestPreviewLayoutBinding implements ViewBinding {
    public final FrameLayout guestCameraPreviewContainer;
    public final ImageView permissionsDeniedIcon;
    private final FrameLayout rootView;
    public final Avatar userAvatar;

    private GuestPreviewLayoutBinding(FrameLayout rootView, FrameLayout guestCameraPreviewContainer, ImageView permissionsDeniedIcon, Avatar userAvatar) {
        this.rootView = rootView;
        this.guestCameraPreviewContainer = guestCameraPreviewContainer;
        this.permissionsDeniedIcon = permissionsDeniedIcon;
        this.userAvatar = userAvatar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent and does not attach, for callers that add the returned root
     * themselves.
     */
    public static GuestPreviewLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent controls only the manual addView below. The inflater is always told not to
     * attach, so bind receives the inflated root itself rather than the parent that inflate
     * returns when attaching.
     */
    public static GuestPreviewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.guest_preview_layout, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static GuestPreviewLayoutBinding bind(View rootView) {
        int id = R.id.guest_camera_preview_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = R.id.permissions_denied_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.user_avatar;
                Avatar avatar = (Avatar) ViewBindings.findChildViewById(rootView, id);
                if (avatar != null) {
                    return new GuestPreviewLayoutBinding((FrameLayout) rootView, frameLayout, imageView, avatar);
                }
            }
        }
        // Names the first missing id, for example user_avatar when the preview container and icon
        // both exist.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
