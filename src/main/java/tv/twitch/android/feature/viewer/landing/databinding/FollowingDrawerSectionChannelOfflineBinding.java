/*
 * Binds an offline channel row of the following drawer, which holds only an avatar and a channel
 * name inside a ConstraintLayout. inflate loads the layout, and bind resolves both children by id.
 */
package tv.twitch.android.feature.viewer.landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar;
import tv.twitch.android.feature.viewer.landing.R;

public final class FollowingDrawerSectionChannelOfflineBinding implements ViewBinding {
    public final Avatar avatar;
    public final TextView channelName;
    private final ConstraintLayout rootView;

    private FollowingDrawerSectionChannelOfflineBinding(ConstraintLayout constraintLayout, Avatar avatar, TextView textView) {
        this.rootView = constraintLayout;
        this.avatar = avatar;
        this.channelName = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FollowingDrawerSectionChannelOfflineBinding bind(View view) {
        // The avatar is looked up first. If it is missing, i still holds its id, so the message
        // names the avatar; otherwise a missing name view is reported under its own id.
        int i = R.id.avatar;
        Avatar avatar = (Avatar) ViewBindings.findChildViewById(view, i);
        if (avatar != null) {
            i = R.id.channel_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The root is cast to ConstraintLayout only after both children are found, so a
                // missing child is reported before a wrong root type would be.
                return new FollowingDrawerSectionChannelOfflineBinding((ConstraintLayout) view, avatar, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FollowingDrawerSectionChannelOfflineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.following_drawer_section_channel_offline, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
