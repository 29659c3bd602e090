/*
 * Binds a category card whose ConstraintLayout root holds a back button, box-art image, inner card
 * layout, follow button, name title, follower/viewer count text, tags container and a nested
 * callout layout. Only bind is offered, so the card is used by binding a view that is already
 * inflated, as ExploreCategoryViewBinding does for its header. bind checks each child by id in
 * order and throws, naming the first one absent. The callout view is wrapped in its own binding
 * object rather than kept as a plain View.
 */
package tv.twitch.android.feature.explore.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.ButtonIcon;
import tv.twitch.android.core.ui.kit.principles.typography.SubtitleExtraSmall;
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.feature.explore.R;
import tv.twitch.android.shared.dj.viewer.databinding.LayoutDjCategoryCalloutBinding;
import tv.twitch.android.shared.ui.elements.image.AspectRatioMaintainingNetworkImageWidget;

public final class ExploreCategoryCardBinding implements ViewBinding {
    public final ButtonIcon backButton;
    public final AspectRatioMaintainingNetworkImageWidget boxArt;
    /**
     * Found by id inside the root, unlike categoryCardWrapper, which is the root itself.
     */
    public final ConstraintLayout categoryCard;
    /**
     * Same object as rootView.
     */
    public final ConstraintLayout categoryCardWrapper;
    public final ButtonIcon categoryFollowButton;
    public final TitleDefault categoryName;
    /**
     * A binding object, not a view; its own fields give access to the callout's children, and it
     * is bound from the view found under dj_callout.
     */
    public final LayoutDjCategoryCalloutBinding djCallout;
    public final SubtitleExtraSmall followerViewerCountText;
    private final ConstraintLayout rootView;
    public final FrameLayout tagsContainer;

    private ExploreCategoryCardBinding(ConstraintLayout rootView, ButtonIcon backButton, AspectRatioMaintainingNetworkImageWidget boxArt, ConstraintLayout categoryCard, ConstraintLayout categoryCardWrapper, ButtonIcon categoryFollowButton, TitleDefault categoryName, LayoutDjCategoryCalloutBinding djCallout, SubtitleExtraSmall followerViewerCountText, FrameLayout tagsContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.boxArt = boxArt;
        this.categoryCard = categoryCard;
        this.categoryCardWrapper = categoryCardWrapper;
        this.categoryFollowButton = categoryFollowButton;
        this.categoryName = categoryName;
        this.djCallout = djCallout;
        this.followerViewerCountText = followerViewerCountText;
        this.tagsContainer = tagsContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ExploreCategoryCardBinding bind(View rootView) {
        // Each lookup reassigns id first, so the message at the end names the first missing view;
        // if both box_art and category_name are absent, box_art is reported.
        int id = R.id.back_button;
        ButtonIcon backButton = (ButtonIcon) ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.box_art;
            AspectRatioMaintainingNetworkImageWidget boxArt = (AspectRatioMaintainingNetworkImageWidget) ViewBindings.findChildViewById(rootView, id);
            if (boxArt != null) {
                id = R.id.category_card;
                ConstraintLayout categoryCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (categoryCard != null) {
                    // The root is cast here, before the follow button lookup, so a root of another
                    // type fails with ClassCastException ahead of any later missing-view error.
                    ConstraintLayout categoryCardWrapper = (ConstraintLayout) rootView;
                    id = R.id.category_follow_button;
                    ButtonIcon categoryFollowButton = (ButtonIcon) ViewBindings.findChildViewById(rootView, id);
                    if (categoryFollowButton != null) {
                        id = R.id.category_name;
                        TitleDefault categoryName = (TitleDefault) ViewBindings.findChildViewById(rootView, id);
                        if (categoryName != null) {
                            id = R.id.dj_callout;
                            View djCallout = ViewBindings.findChildViewById(rootView, id);
                            if (djCallout != null) {
                                // The callout is bound as soon as its view is found, so this
                                // nested bind runs before follower_viewer_count_text and
                                // tags_container are checked.
                                LayoutDjCategoryCalloutBinding djCalloutBinding = LayoutDjCategoryCalloutBinding.bind(djCallout);
                                id = R.id.follower_viewer_count_text;
                                SubtitleExtraSmall followerViewerCountText = (SubtitleExtraSmall) ViewBindings.findChildViewById(rootView, id);
                                if (followerViewerCountText != null) {
                                    id = R.id.tags_container;
                                    FrameLayout tagsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (tagsContainer != null) {
                                        // categoryCardWrapper is passed twice, as the root and as
                                        // the wrapper field.
                                        return new ExploreCategoryCardBinding(categoryCardWrapper, backButton, boxArt, categoryCard, categoryCardWrapper, categoryFollowButton, categoryName, djCalloutBinding, followerViewerCountText, tagsContainer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
