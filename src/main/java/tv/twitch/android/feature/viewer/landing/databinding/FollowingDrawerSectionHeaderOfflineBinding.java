/*
 * Wraps the offline section-header layout: a FrameLayout root with a single small title. inflate
 * builds the view from the layout resource and passes it to bind, which confirms the title child
 * exists before wrapping both.
 */
package tv.twitch.android.feature.viewer.landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.feature.viewer.landing.R;

public final class FollowingDrawerSectionHeaderOfflineBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TitleSmall sectionHeader;

    private FollowingDrawerSectionHeaderOfflineBinding(FrameLayout frameLayout, TitleSmall titleSmall) {
        this.rootView = frameLayout;
        this.sectionHeader = titleSmall;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only section_header is required; when it is absent, the exception carries that id's resource
     * name. The passed view must itself be a FrameLayout, or the cast throws ClassCastException.
     */
    public static FollowingDrawerSectionHeaderOfflineBinding bind(View view) {
        int i = R.id.section_header;
        TitleSmall titleSmall = (TitleSmall) ViewBindings.findChildViewById(view, i);
        if (titleSmall != null) {
            return new FollowingDrawerSectionHeaderOfflineBinding((FrameLayout) view, titleSmall);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates without attaching, then adds the view to viewGroup only when z is true, so
     * viewGroup must be non-null in that case.
     */
    public static FollowingDrawerSectionHeaderOfflineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.following_drawer_section_header_offline, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
