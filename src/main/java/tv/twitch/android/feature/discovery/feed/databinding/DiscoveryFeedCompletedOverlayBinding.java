/*
 * Wraps an already inflated completed overlay view and exposes its ten required children as typed
 * final fields. Instances come only from bind(), which looks up each child by resource ID in a
 * fixed order and throws on the first one missing. Only after all are found does it cast the root
 * and call the private constructor. No inflate method exists here, so the caller must inflate the
 * layout before binding.
 */
package tv.twitch.android.feature.discovery.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar;
import tv.twitch.android.core.ui.kit.primitives.statusindicator.ContentTypeIndicator;
import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.core.ui.kit.principles.typography.Footnote;
import tv.twitch.android.core.ui.kit.principles.typography.SubtitleExtraSmall;
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.feature.discovery.feed.R;

public final class DiscoveryFeedCompletedOverlayBinding implements ViewBinding {
    public final BodySmall categoryText;
    public final Avatar channelAvatar;
    public final TitleDefault channelName;
    public final ContentTypeIndicator contentTypeIndicator;
    public final Button followButton;
    public final ImageView partnerBadge;
    /**
     * Private, and returned by getRoot() typed as RelativeLayout rather than plain View.
     */
    private final RelativeLayout rootView;
    public final SubtitleExtraSmall streamTitle;
    public final FrameLayout tagsContainer;
    public final Footnote viewerCountLabel;
    public final Button watchButton;

    /**
     * Called only from bind() once every argument is known to be non-null. Two parameters share
     * the Button type, so swapping them in the call would still compile but would exchange the
     * follow and watch buttons.
     */
    private DiscoveryFeedCompletedOverlayBinding(RelativeLayout relativeLayout, BodySmall bodySmall, Avatar avatar, TitleDefault titleDefault, ContentTypeIndicator contentTypeIndicator, Button button, ImageView imageView, SubtitleExtraSmall subtitleExtraSmall, FrameLayout frameLayout, Footnote footnote, Button button2) {
        this.rootView = relativeLayout;
        this.categoryText = bodySmall;
        this.channelAvatar = avatar;
        this.channelName = titleDefault;
        this.contentTypeIndicator = contentTypeIndicator;
        this.followButton = button;
        this.partnerBadge = imageView;
        this.streamTitle = subtitleExtraSmall;
        this.tagsContainer = frameLayout;
        this.viewerCountLabel = footnote;
        this.watchButton = button2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static DiscoveryFeedCompletedOverlayBinding bind(View view) {
        // id is reassigned before each lookup, so when a lookup returns null and control falls
        // through to the throw, it still holds the failing ID. For example, if category_text is
        // found but channel_avatar is not, id is R.id.channel_avatar and the message names that
        // resource.
        int id = R.id.category_text;
        // findChildViewById searches the children of view and returns null when none matches; a
        // match of another class fails the cast with ClassCastException.
        BodySmall bodySmall = (BodySmall) ViewBindings.findChildViewById(view, id);
        if (bodySmall != null) {
            id = R.id.channel_avatar;
            Avatar avatar = (Avatar) ViewBindings.findChildViewById(view, id);
            if (avatar != null) {
                id = R.id.channel_name;
                TitleDefault titleDefault = (TitleDefault) ViewBindings.findChildViewById(view, id);
                if (titleDefault != null) {
                    id = R.id.content_type_indicator;
                    ContentTypeIndicator contentTypeIndicator = (ContentTypeIndicator) ViewBindings.findChildViewById(view, id);
                    if (contentTypeIndicator != null) {
                        id = R.id.follow_button;
                        Button button = (Button) ViewBindings.findChildViewById(view, id);
                        if (button != null) {
                            id = R.id.partner_badge;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView != null) {
                                id = R.id.stream_title;
                                SubtitleExtraSmall subtitleExtraSmall = (SubtitleExtraSmall) ViewBindings.findChildViewById(view, id);
                                if (subtitleExtraSmall != null) {
                                    id = R.id.tags_container;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (frameLayout != null) {
                                        id = R.id.viewer_count_label;
                                        Footnote footnote = (Footnote) ViewBindings.findChildViewById(view, id);
                                        if (footnote != null) {
                                            id = R.id.watch_button;
                                            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                                            if (button2 != null) {
                                                // The root is cast only here, after all ten children
                                                // are found, so a root that is not a RelativeLayout
                                                // throws ClassCastException rather than the
                                                // missing-view message.
                                                return new DiscoveryFeedCompletedOverlayBinding((RelativeLayout) view, bodySmall, avatar, titleDefault, contentTypeIndicator, button, imageView, subtitleExtraSmall, frameLayout, footnote, button2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the recorded id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
