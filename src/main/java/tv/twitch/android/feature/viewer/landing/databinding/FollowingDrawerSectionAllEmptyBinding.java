/*
 * Binds the empty-state row of the following drawer, a LinearLayout holding an icon and a title.
 * inflate loads the layout, and bind looks up both children by id, throwing if either is absent.
 */
package tv.twitch.android.feature.viewer.landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.feature.viewer.landing.R;

public final class FollowingDrawerSectionAllEmptyBinding implements ViewBinding {
    public final ImageView followingDrawerSectionAllEmptyIcon;
    public final BodySmall followingDrawerSectionAllEmptyTitle;
    private final LinearLayout rootView;

    private FollowingDrawerSectionAllEmptyBinding(LinearLayout linearLayout, ImageView imageView, BodySmall bodySmall) {
        this.rootView = linearLayout;
        this.followingDrawerSectionAllEmptyIcon = imageView;
        this.followingDrawerSectionAllEmptyTitle = bodySmall;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FollowingDrawerSectionAllEmptyBinding bind(View view) {
        // i holds the id most recently looked up, so the exception below names the first missing
        // view. For example, if the icon is found but the title is not, i is the title's id and
        // the message ends with that id's resource name.
        int i = R.id.following_drawer_section_all_empty_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.following_drawer_section_all_empty_title;
            BodySmall bodySmall = (BodySmall) ViewBindings.findChildViewById(view, i);
            if (bodySmall != null) {
                return new FollowingDrawerSectionAllEmptyBinding((LinearLayout) view, imageView, bodySmall);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FollowingDrawerSectionAllEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed with attach set to false, so the root gets layout parameters suited
        // to that parent. The root is added to the parent only when the flag is true, through
        // addView below.
        View viewInflate = layoutInflater.inflate(R.layout.following_drawer_section_all_empty, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
