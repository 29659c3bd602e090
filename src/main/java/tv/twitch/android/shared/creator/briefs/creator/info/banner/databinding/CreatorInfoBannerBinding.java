/*
 * Binds the creator_info_banner layout: a ConstraintLayout root with a background frame, avatar,
 * name title, description footnote, follow button container and live status indicator. inflate
 * inflates without attaching, optionally adds the view to the given parent, and calls bind. bind
 * resolves the six children in a fixed order and stops at the first missing one with an exception
 * naming its id. getRoot returns the ConstraintLayout passed in by bind.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.ChannelStatusTextIndicator;
import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar;
import tv.twitch.android.core.ui.kit.principles.typography.Footnote;
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.shared.creator.briefs.creator.info.banner.R;

public final class CreatorInfoBannerBinding implements ViewBinding {
    public final FrameLayout background;
    public final Avatar creatorAvatar;
    public final TitleDefault creatorName;
    public final Footnote descriptionText;
    /**
     * An empty FrameLayout slot, presumably filled at runtime, since this binding holds no button
     * inside it.
     */
    public final FrameLayout followButtonContainer;
    public final ChannelStatusTextIndicator liveStatusIndicator;
    private final ConstraintLayout rootView;

    private CreatorInfoBannerBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, Avatar avatar, TitleDefault titleDefault, Footnote footnote, FrameLayout frameLayout2, ChannelStatusTextIndicator channelStatusTextIndicator) {
        this.rootView = constraintLayout;
        this.background = frameLayout;
        this.creatorAvatar = avatar;
        this.creatorName = titleDefault;
        this.descriptionText = footnote;
        this.followButtonContainer = frameLayout2;
        this.liveStatusIndicator = channelStatusTextIndicator;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CreatorInfoBannerBinding inflate(LayoutInflater layoutInflater) {
        // Uses no parent and no attachment, so the caller must place the returned root into a
        // container itself.
        return inflate(layoutInflater, null, false);
    }

    public static CreatorInfoBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attachment is never delegated to the inflater; when z is true, the explicit addView that
        // follows does it, and a null viewGroup then throws.
        View inflate = layoutInflater.inflate(R.layout.creator_info_banner, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CreatorInfoBannerBinding bind(View view) {
        // Lookups run in the order background, creator_avatar, creator_name, description_text,
        // follow_button_container, live_status_indicator, with i updated before each lookup so a
        // failure can name it.
        int i = R.id.background;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.creator_avatar;
            // The casts assume each id maps to the stated widget type in the layout; a mismatch
            // throws ClassCastException rather than the missing-view exception.
            Avatar avatar = (Avatar) ViewBindings.findChildViewById(view, i);
            if (avatar != null) {
                i = R.id.creator_name;
                TitleDefault titleDefault = (TitleDefault) ViewBindings.findChildViewById(view, i);
                if (titleDefault != null) {
                    i = R.id.description_text;
                    Footnote footnote = (Footnote) ViewBindings.findChildViewById(view, i);
                    if (footnote != null) {
                        i = R.id.follow_button_container;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (frameLayout2 != null) {
                            i = R.id.live_status_indicator;
                            ChannelStatusTextIndicator channelStatusTextIndicator = (ChannelStatusTextIndicator) ViewBindings.findChildViewById(view, i);
                            if (channelStatusTextIndicator != null) {
                                // Only reached when all six lookups are non-null, so every public
                                // field of a constructed binding is non-null.
                                return new CreatorInfoBannerBinding((ConstraintLayout) view, frameLayout, avatar, titleDefault, footnote, frameLayout2, channelStatusTextIndicator);
                            }
                        }
                    }
                }
            }
        }
        // The message uses getResourceName on the last id tried. For example, if only
        // live_status_indicator is missing, every earlier check passes, and the message names
        // live_status_indicator.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
