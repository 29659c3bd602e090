/*
 * Binds the creator_info_banner_background layout to typed fields: a ConstraintLayout root holding
 * two FrameLayout overlays and an image view. inflate always inflates without attaching, adds the
 * view to the parent itself when asked, and then hands it to bind. bind looks up each child by id
 * in a fixed order and throws as soon as one is missing.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.briefs.creator.info.banner.R;

public final class CreatorInfoBannerBackgroundBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout creatorColorOverlay;
    public final FrameLayout darkOverlay;
    public final AppCompatImageView photoContainer;

    private CreatorInfoBannerBackgroundBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, FrameLayout frameLayout2, AppCompatImageView appCompatImageView) {
        this.rootView = constraintLayout;
        this.creatorColorOverlay = frameLayout;
        this.darkOverlay = frameLayout2;
        this.photoContainer = appCompatImageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CreatorInfoBannerBackgroundBinding inflate(LayoutInflater layoutInflater) {
        // Inflating with a null parent means the root's layout params are not resolved against any
        // container.
        return inflate(layoutInflater, null, false);
    }

    public static CreatorInfoBannerBackgroundBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is passed as false so the view can be added explicitly below; when z is
        // true, viewGroup must be non-null or addView throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.creator_info_banner_background, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CreatorInfoBannerBackgroundBinding bind(View view) {
        // i always holds the id of the lookup in progress, so a failed lookup reports that exact
        // id. For example, if creator_color_overlay is found but dark_overlay is absent, the
        // message ends with the dark_overlay resource name.
        int i = R.id.creator_color_overlay;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.dark_overlay;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout2 != null) {
                i = R.id.photo_container;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView != null) {
                    // The cast assumes the layout's top element is a ConstraintLayout; any other
                    // root type throws ClassCastException.
                    return new CreatorInfoBannerBackgroundBinding((ConstraintLayout) view, frameLayout, frameLayout2, appCompatImageView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
