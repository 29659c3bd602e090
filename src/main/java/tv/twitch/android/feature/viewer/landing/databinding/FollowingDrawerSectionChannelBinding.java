/*
 * Binds a live channel row of the following drawer. inflate loads the ConstraintLayout row, and
 * bind resolves its six child views by id in a fixed order, stopping at the first one that is
 * missing. Only when all six are found is the root cast and stored with them; callers then fill
 * the row through the public fields.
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

/**
 * Binds one live channel row; every view is required.
 */
public final class FollowingDrawerSectionChannelBinding implements ViewBinding {
    public final Avatar avatar;
    public final TextView category;
    public final TextView channelName;
    public final View liveDot;
    private final ConstraintLayout rootView;
    public final TextView streamTitle;
    public final TextView viewerCount;

    private FollowingDrawerSectionChannelBinding(ConstraintLayout constraintLayout, Avatar avatar, TextView textView, TextView textView2, View view, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.avatar = avatar;
        this.category = textView;
        this.channelName = textView2;
        this.liveDot = view;
        this.streamTitle = textView3;
        this.viewerCount = textView4;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup runs only if the one before it succeeded, and i is updated just before each
     * lookup, so the exception names the first missing id in this order: avatar, category, channel
     * name, live dot, stream title, viewer count. For example, with avatar and category present
     * but no channel_name view, i equals R.id.channel_name when the chain falls through to the
     * throw.
     */
    public static FollowingDrawerSectionChannelBinding bind(View view) {
        int i = R.id.avatar;
        Avatar avatar = (Avatar) ViewBindings.findChildViewById(view, i);
        if (avatar != null) {
            i = R.id.category;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.channel_name;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.live_dot;
                    // The live dot is kept as a plain View with no cast, so a view of any type
                    // carrying this id satisfies the binding.
                    View viewFindChildViewById = ViewBindings.findChildViewById(view, i);
                    if (viewFindChildViewById != null) {
                        i = R.id.stream_title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            i = R.id.viewer_count;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView4 != null) {
                                return new FollowingDrawerSectionChannelBinding((ConstraintLayout) view, avatar, textView, textView2, viewFindChildViewById, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FollowingDrawerSectionChannelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attachment is done through addView below rather than by the inflater; with a true flag,
        // the parent passed in must be non-null.
        View viewInflate = layoutInflater.inflate(R.layout.following_drawer_section_channel, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
