/*
 * View binding for the mention tool tip layout, which inflates stories_theatre_mention_tool_tip
 * and finds six required children under a LinearLayoutCompat root. Those children are the up and
 * down arrows, a separate tool tip arrow, the live indicator, the username text and the avatar.
 * bind checks them in alphabetical id order and throws a NullPointerException naming the first one
 * missing. inflate never lets the inflater attach the view; it attaches it itself, and only on
 * request.
 */
package tv.twitch.android.feature.stories.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.ChannelStatusTextIndicator;
import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar;
import tv.twitch.android.core.ui.kit.principles.typography.SubtitleSmall;
import tv.twitch.android.feature.stories.theatre.R;

public final class StoriesTheatreMentionToolTipBinding implements ViewBinding {
    public final ImageView downArrow;
    public final ChannelStatusTextIndicator liveIndicator;
    public final SubtitleSmall mentionedUsername;
    private final LinearLayoutCompat rootView;
    /**
     * The tool tip arrow is looked up and typed apart from the two plain ImageView arrows, so a
     * layout that drops it fails bind even if both arrows are present.
     */
    public final AppCompatImageView toolTipArrow;
    public final ImageView upArrow;
    public final Avatar userAvatar;

    private StoriesTheatreMentionToolTipBinding(LinearLayoutCompat rootView, ImageView downArrow, ChannelStatusTextIndicator liveIndicator, SubtitleSmall mentionedUsername, AppCompatImageView toolTipArrow, ImageView upArrow, Avatar userAvatar) {
        this.rootView = rootView;
        this.downArrow = downArrow;
        this.liveIndicator = liveIndicator;
        this.mentionedUsername = mentionedUsername;
        this.toolTipArrow = toolTipArrow;
        this.upArrow = upArrow;
        this.userAvatar = userAvatar;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static StoriesTheatreMentionToolTipBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with attach set to false, so the root gets no parent layout params
        // from inflation.
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the parent must be non-null or addView throws.
     */
    public static StoriesTheatreMentionToolTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.stories_theatre_mention_tool_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StoriesTheatreMentionToolTipBinding bind(View rootView) {
        // id follows the lookup chain. For example, if mentioned_username is missing, down_arrow
        // and live_indicator were found, id last became mentioned_username, and the message prints
        // that resource name.
        int id = R.id.down_arrow;
        ImageView downArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.down_arrow);
        if (downArrow != null) {
            id = R.id.live_indicator;
            ChannelStatusTextIndicator channelStatusTextIndicator = (ChannelStatusTextIndicator) ViewBindings.findChildViewById(rootView, R.id.live_indicator);
            if (channelStatusTextIndicator != null) {
                id = R.id.mentioned_username;
                SubtitleSmall subtitleSmall = (SubtitleSmall) ViewBindings.findChildViewById(rootView, R.id.mentioned_username);
                if (subtitleSmall != null) {
                    id = R.id.tool_tip_arrow;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.tool_tip_arrow);
                    if (appCompatImageView != null) {
                        id = R.id.up_arrow;
                        ImageView upArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.up_arrow);
                        if (upArrow != null) {
                            id = R.id.user_avatar;
                            Avatar avatar = (Avatar) ViewBindings.findChildViewById(rootView, R.id.user_avatar);
                            if (avatar != null) {
                                // Reached only when all six children exist; the root cast requires
                                // a LinearLayoutCompat, otherwise it throws ClassCastException.
                                return new StoriesTheatreMentionToolTipBinding((LinearLayoutCompat) rootView, downArrow, channelStatusTextIndicator, subtitleSmall, appCompatImageView, upArrow, avatar);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
