/*
 * Binds a CardView root holding a gradient overlay, a network preview image, a seen overlay, a
 * creator avatar and a creator name. bind resolves the five IDs in that order and builds the
 * binding only when all exist; otherwise it throws a NullPointerException naming the first missing
 * ID. Here the creator_avatar ID is cast to StoriesAvatar, while the avatar bindings cast it to
 * AvatarStories, so the view under that ID must match the class each layout's binding expects.
 */
package tv.twitch.android.shared.stories.cards.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraSmall;
import tv.twitch.android.shared.stories.cards.R;
import tv.twitch.android.shared.stories.cards.avatar.StoriesAvatar;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public final class StoriesViewerPreviewCardBinding implements ViewBinding {
    public final FrameLayout cardPreviewGradientOverlay;
    public final NetworkImageWidget cardPreviewImage;
    public final ConstraintLayout cardPreviewSeenOverlay;
    /**
     * Typed as StoriesAvatar from the cards.avatar package, not the AvatarStories widget that the
     * avatar bindings use for creator_avatar.
     */
    public final StoriesAvatar creatorAvatar;
    /**
     * A TitleExtraSmall here, whereas the avatar bindings read creator_name as SubtitleExtraSmall.
     */
    public final TitleExtraSmall creatorName;
    private final CardView rootView;

    private StoriesViewerPreviewCardBinding(CardView cardView, FrameLayout frameLayout, NetworkImageWidget networkImageWidget, ConstraintLayout constraintLayout, StoriesAvatar storiesAvatar, TitleExtraSmall titleExtraSmall) {
        this.rootView = cardView;
        this.cardPreviewGradientOverlay = frameLayout;
        this.cardPreviewImage = networkImageWidget;
        this.cardPreviewSeenOverlay = constraintLayout;
        this.creatorAvatar = storiesAvatar;
        this.creatorName = titleExtraSmall;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * view must be a CardView. Children are checked before that cast, so a wrong root type shows
     * up only after all five lookups succeed.
     */
    public static StoriesViewerPreviewCardBinding bind(View view) {
        int id = R.id.card_preview_gradient_overlay;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.card_preview_image;
            NetworkImageWidget networkImageWidget = (NetworkImageWidget) ViewBindings.findChildViewById(view, id);
            if (networkImageWidget != null) {
                id = R.id.card_preview_seen_overlay;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    id = R.id.creator_avatar;
                    // A creator_avatar view that is not a StoriesAvatar throws ClassCastException
                    // here instead of reaching the null check.
                    StoriesAvatar storiesAvatar = (StoriesAvatar) ViewBindings.findChildViewById(view, id);
                    if (storiesAvatar != null) {
                        id = R.id.creator_name;
                        TitleExtraSmall titleExtraSmall = (TitleExtraSmall) ViewBindings.findChildViewById(view, id);
                        if (titleExtraSmall != null) {
                            return new StoriesViewerPreviewCardBinding((CardView) view, frameLayout, networkImageWidget, constraintLayout, storiesAvatar, titleExtraSmall);
                        }
                    }
                }
            }
        }
        // Example: the gradient overlay and image are found but the seen overlay is missing, so id
        // is R.id.card_preview_seen_overlay and its resource name goes in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
