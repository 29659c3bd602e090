/*
 * Wraps the raidable channels container layout and exposes its root LinearLayout, the FrameLayout
 * list container and the title view as fields. Both inflate overloads end in bind, which looks up
 * each child by id and throws if one is absent, so a binding that has been built never holds a
 * null child.
 */
package tv.twitch.android.shared.raidable.channels.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.shared.raidable.channels.list.R;

public final class RaidableChannelsContainerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout listContainer;
    public final TitleDefault recommendedChannelsListTitle;

    public static RaidableChannelsContainerBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching, so the root element's layout params are
        // not resolved against any container.
        return inflate(layoutInflater, null, false);
    }

    public static RaidableChannelsContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false and adds the view by hand only when z is true, so
        // viewGroup must be non-null whenever z is true.
        View inflate = layoutInflater.inflate(R.layout.raidable_channels_container, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RaidableChannelsContainerBinding bind(View view) {
        // i holds the id of the view being looked up, so the error names the missing one
        int i = R.id.list_container;
        // Searches the subtree under view for the id; a null result skips to the throw at the end.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.recommended_channels_list_title;
            TitleDefault titleDefault = (TitleDefault) ViewBindings.findChildViewById(view, i);
            if (titleDefault != null) {
                // Casts the given view itself to LinearLayout, so bind needs the layout's top
                // element to be a LinearLayout or it throws ClassCastException.
                return new RaidableChannelsContainerBinding((LinearLayout) view, frameLayout, titleDefault);
            }
        }
        // Reached when either lookup fails. For example, if the list container is found but the
        // title is not, i already holds the title id and the message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private RaidableChannelsContainerBinding(LinearLayout linearLayout, FrameLayout frameLayout, TitleDefault titleDefault) {
        this.rootView = linearLayout;
        this.listContainer = frameLayout;
        this.recommendedChannelsListTitle = titleDefault;
    }
}
