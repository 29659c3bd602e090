/*
 * Binds a ConstraintLayout root with an AvatarStories avatar and a SubtitleExtraSmall name. These
 * are the same two IDs and types that StoriesMyActiveStoryAvatarBinding requires, without its
 * create buttons, borders, spacers or spinners. bind checks creator_avatar, then creator_name, and
 * throws a NullPointerException naming the first one missing.
 */
package tv.twitch.android.shared.stories.cards.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.avatar.AvatarStories;
import tv.twitch.android.core.ui.kit.principles.typography.SubtitleExtraSmall;
import tv.twitch.android.shared.stories.cards.R;

public final class StoriesViewerAvatarBinding implements ViewBinding {
    public final AvatarStories creatorAvatar;
    public final SubtitleExtraSmall creatorName;
    private final ConstraintLayout rootView;

    private StoriesViewerAvatarBinding(ConstraintLayout constraintLayout, AvatarStories avatarStories, SubtitleExtraSmall subtitleExtraSmall) {
        this.rootView = constraintLayout;
        this.creatorAvatar = avatarStories;
        this.creatorName = subtitleExtraSmall;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Both children are required; a root containing only creator_avatar fails with a message
     * naming creator_name.
     */
    public static StoriesViewerAvatarBinding bind(View view) {
        int id = R.id.creator_avatar;
        AvatarStories avatarStories = (AvatarStories) ViewBindings.findChildViewById(view, id);
        if (avatarStories != null) {
            id = R.id.creator_name;
            SubtitleExtraSmall subtitleExtraSmall = (SubtitleExtraSmall) ViewBindings.findChildViewById(view, id);
            if (subtitleExtraSmall != null) {
                return new StoriesViewerAvatarBinding((ConstraintLayout) view, avatarStories, subtitleExtraSmall);
            }
        }
        // id holds R.id.creator_avatar or R.id.creator_name, whichever lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
