/*
 * Wraps the empty state shown for the live section: a LinearLayout holding an icon and a short
 * body text. inflate creates the view from its layout resource and passes it to bind. bind checks
 * the icon first and then the title, and wraps them with the root. The root is reachable both
 * through getRoot and through a public field that points to the same object.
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

public final class FollowingDrawerSectionLiveEmptyBinding implements ViewBinding {
    /**
     * Same LinearLayout instance as rootView; bind passes the root view in for both.
     */
    public final LinearLayout followingDrawerSectionLiveEmpty;
    public final ImageView followingDrawerSectionLiveEmptyIcon;
    public final BodySmall followingDrawerSectionLiveEmptyTitle;
    private final LinearLayout rootView;

    private FollowingDrawerSectionLiveEmptyBinding(LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, BodySmall bodySmall) {
        this.rootView = linearLayout;
        this.followingDrawerSectionLiveEmpty = linearLayout2;
        this.followingDrawerSectionLiveEmptyIcon = imageView;
        this.followingDrawerSectionLiveEmptyTitle = bodySmall;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root is cast before any lookup, so a root that is not a LinearLayout fails with
     * ClassCastException ahead of the missing-view checks.
     */
    public static FollowingDrawerSectionLiveEmptyBinding bind(View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        int i = R.id.following_drawer_section_live_empty_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            // i is updated before the title lookup. A missing icon therefore reports the icon id,
            // and a missing title reports the title id.
            i = R.id.following_drawer_section_live_empty_title;
            BodySmall bodySmall = (BodySmall) ViewBindings.findChildViewById(view, i);
            if (bodySmall != null) {
                return new FollowingDrawerSectionLiveEmptyBinding(linearLayout, linearLayout, imageView, bodySmall);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Adds the view to viewGroup only when z is true, which requires a non-null viewGroup. The
     * layout params still come from viewGroup because it is passed to inflate.
     */
    public static FollowingDrawerSectionLiveEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.following_drawer_section_live_empty, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
