/*
 * A view binding for the be right back overlay. It inflates the layout or takes an existing root,
 * finds the title text and profile image children by id, and keeps them as fields beside the
 * ConstraintLayout root. inflate always goes through bind, which fails fast on the first child it
 * cannot find.
 */
package tv.twitch.android.shared.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraLarge;
import tv.twitch.android.shared.broadcast.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public final class BeRightBackOverlayViewBinding implements ViewBinding {
    public final TitleExtraLarge beRightBackText;
    public final NetworkImageWidget profileIcon;
    private final ConstraintLayout rootView;

    private BeRightBackOverlayViewBinding(ConstraintLayout constraintLayout, TitleExtraLarge titleExtraLarge, NetworkImageWidget networkImageWidget) {
        this.rootView = constraintLayout;
        this.beRightBackText = titleExtraLarge;
        this.profileIcon = networkImageWidget;
    }

    public static BeRightBackOverlayViewBinding bind(View view) {
        // id is reassigned before each lookup so the error message names the view that was
        // missing. For example, if the text view is found but the image is not, the message names
        // profile_icon.
        int id = R.id.be_right_back_text;
        TitleExtraLarge titleExtraLarge = (TitleExtraLarge) ViewBindings.findChildViewById(view, id);
        if (titleExtraLarge != null) {
            id = R.id.profile_icon;
            NetworkImageWidget networkImageWidget = (NetworkImageWidget) ViewBindings.findChildViewById(view, id);
            if (networkImageWidget != null) {
                // The root is cast to ConstraintLayout without a check, so binding a view of
                // another type throws ClassCastException.
                return new BeRightBackOverlayViewBinding((ConstraintLayout) view, titleExtraLarge, networkImageWidget);
            }
        }
        // The id is turned into its resource name for the message. The exception type is
        // NullPointerException even though this is a layout mismatch.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BeRightBackOverlayViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated with attachToParent set to false and added by hand afterwards, so
        // the returned view is the layout root and not the parent. When attachToParent is true,
        // viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.be_right_back_overlay_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
