/*
 * Binds the creator-mode toolbar, whose root is itself a Toolbar holding a profile picture group
 * (status icon, image and its container) and a container for a custom view. bind looks up each
 * child by id in sequence and throws at the first one missing. The root is exposed twice, once
 * through getRoot and once as the toolbar field.
 */
package tv.twitch.android.shared.creator.toolbar.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.toolbar.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public final class CreatorModeToolbarBinding implements ViewBinding {
    @NonNull
    public final ImageView profilePicStatusIndicator;
    @NonNull
    public final RelativeLayout profilePicToolbar;
    @NonNull
    public final NetworkImageWidget profilePicToolbarImage;
    @NonNull
    public final FrameLayout profilePicToolbarImageContainer;
    @NonNull
    private final Toolbar rootView;
    /**
     * This refers to the same object as rootView, because bind passes the one cast root for both
     * parameters.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout toolbarCustomViewContainer;

    private CreatorModeToolbarBinding(@NonNull Toolbar rootToolbar, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout, @NonNull NetworkImageWidget networkImageWidget, @NonNull FrameLayout frameLayout, @NonNull Toolbar toolbar, @NonNull FrameLayout frameLayout2) {
        this.rootView = rootToolbar;
        this.profilePicStatusIndicator = imageView;
        this.profilePicToolbar = relativeLayout;
        this.profilePicToolbarImage = networkImageWidget;
        this.profilePicToolbarImageContainer = frameLayout;
        this.toolbar = toolbar;
        this.toolbarCustomViewContainer = frameLayout2;
    }

    @NonNull
    public static CreatorModeToolbarBinding bind(@NonNull View view) {
        int id = R.id.profile_pic_status_indicator;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.profile_pic_toolbar;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = R.id.profile_pic_toolbar_image;
                NetworkImageWidget networkImageWidget = (NetworkImageWidget) ViewBindings.findChildViewById(view, id);
                if (networkImageWidget != null) {
                    id = R.id.profile_pic_toolbar_image_container;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (frameLayout != null) {
                        // The toolbar is not looked up but is the bound view itself cast to
                        // Toolbar. This cast runs before the last lookup, so a root that is not a
                        // Toolbar throws ClassCastException even when
                        // toolbar_custom_view_container is also missing.
                        Toolbar toolbar = (Toolbar) view;
                        id = R.id.toolbar_custom_view_container;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (frameLayout2 != null) {
                            // The same toolbar instance fills both the root slot and the toolbar
                            // slot.
                            return new CreatorModeToolbarBinding(toolbar, imageView, relativeLayout, networkImageWidget, frameLayout, toolbar, frameLayout2);
                        }
                    }
                }
            }
        }
        // At this point id names the first lookup that returned null, and getResourceName turns it
        // into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public Toolbar getRoot() {
        return this.rootView;
    }
}
