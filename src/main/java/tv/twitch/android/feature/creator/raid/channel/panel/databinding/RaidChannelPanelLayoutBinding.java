/*
 * Binds the raid channel panel layout: a LinearLayout root with a header dismiss image, a header
 * title, containers for the raidable channel list and its search input, and a start raid Button.
 * inflate loads the layout and forwards to bind. bind resolves the five children by id in order
 * and returns the binding only when all of them exist. Each found view is exposed as a public
 * final field, while the root stays private behind getRoot.
 */
package tv.twitch.android.feature.creator.raid.channel.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.feature.creator.raid.channel.panel.R;

public final class RaidChannelPanelLayoutBinding implements ViewBinding {
    public final ImageView headerDismissButton;
    public final TextView headerTitle;
    public final FrameLayout raidableChannelsContainer;
    public final FrameLayout raidableChannelsSearchInputContainer;
    private final LinearLayout rootView;
    /**
     * The kit Button type from the project's UI primitives, not android.widget.Button.
     */
    public final Button startRaidButton;

    private RaidChannelPanelLayoutBinding(LinearLayout rootView, ImageView headerDismissButton, TextView headerTitle, FrameLayout raidableChannelsContainer, FrameLayout raidableChannelsSearchInputContainer, Button startRaidButton) {
        this.rootView = rootView;
        this.headerDismissButton = headerDismissButton;
        this.headerTitle = headerTitle;
        this.raidableChannelsContainer = raidableChannelsContainer;
        this.raidableChannelsSearchInputContainer = raidableChannelsSearchInputContainer;
        this.startRaidButton = startRaidButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static RaidChannelPanelLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and adds the view only when attachToParent is true, which then requires a
     * non-null viewGroup; the view passed on to bind is always the inflated layout root.
     */
    public static RaidChannelPanelLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.raid_channel_panel_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RaidChannelPanelLayoutBinding bind(View view) {
        // id tracks the current lookup so a failure can report which child was absent; lookups
        // stop at the first null.
        int id = R.id.header_dismiss_button;
        ImageView headerDismissButton = (ImageView) ViewBindings.findChildViewById(view, id);
        if (headerDismissButton != null) {
            id = R.id.header_title;
            TextView headerTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (headerTitle != null) {
                id = R.id.raidable_channels_container;
                FrameLayout raidableChannelsContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (raidableChannelsContainer != null) {
                    id = R.id.raidable_channels_search_input_container;
                    FrameLayout raidableChannelsSearchInputContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (raidableChannelsSearchInputContainer != null) {
                        id = R.id.start_raid_button;
                        Button startRaidButton = (Button) ViewBindings.findChildViewById(view, id);
                        if (startRaidButton != null) {
                            // Reached only when all five children exist; the root must be a
                            // LinearLayout or the cast throws.
                            return new RaidChannelPanelLayoutBinding((LinearLayout) view, headerDismissButton, headerTitle, raidableChannelsContainer, raidableChannelsSearchInputContainer, startRaidButton);
                        }
                    }
                }
            }
        }
        // Example: with the header views and both containers present but no start_raid_button, id
        // holds R.id.start_raid_button and its resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
