/*
 * Binds a CardView root holding a gradient overlay frame, a network preview image, a create
 * button, a TitleExtraSmall text and a publishing spinner. bind looks up the five children in that
 * order and returns a binding only if all exist. The first null lookup throws a
 * NullPointerException with that ID's resource name. card_preview_image, create_button and
 * publishing_spinner are also used by other layouts, so each lookup only searches the given root's
 * children.
 */
package tv.twitch.android.shared.stories.cards.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraSmall;
import tv.twitch.android.shared.stories.cards.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public final class StoriesMyActiveStoryCardBinding implements ViewBinding {
    public final FrameLayout cardPreviewGradientOverlay;
    public final NetworkImageWidget cardPreviewImage;
    public final AppCompatImageView createButton;
    public final TitleExtraSmall myBriefText;
    public final ProgressBar publishingSpinner;
    private final CardView rootView;

    private StoriesMyActiveStoryCardBinding(CardView cardView, FrameLayout frameLayout, NetworkImageWidget networkImageWidget, AppCompatImageView appCompatImageView, TitleExtraSmall titleExtraSmall, ProgressBar progressBar) {
        this.rootView = cardView;
        this.cardPreviewGradientOverlay = frameLayout;
        this.cardPreviewImage = networkImageWidget;
        this.createButton = appCompatImageView;
        this.myBriefText = titleExtraSmall;
        this.publishingSpinner = progressBar;
    }

    /**
     * Returns the bound root as a CardView, the same object passed to bind.
     */
    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * view must be a CardView whose subtree holds all five IDs. A child of the wrong class fails
     * its cast with ClassCastException before the null check.
     */
    public static StoriesMyActiveStoryCardBinding bind(View view) {
        // id tracks the current lookup so the exception can name it. For example, a missing
        // my_brief_text leaves id at R.id.my_brief_text after three successful lookups.
        int id = R.id.card_preview_gradient_overlay;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.card_preview_image;
            NetworkImageWidget networkImageWidget = (NetworkImageWidget) ViewBindings.findChildViewById(view, id);
            if (networkImageWidget != null) {
                id = R.id.create_button;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView != null) {
                    id = R.id.my_brief_text;
                    TitleExtraSmall titleExtraSmall = (TitleExtraSmall) ViewBindings.findChildViewById(view, id);
                    if (titleExtraSmall != null) {
                        id = R.id.publishing_spinner;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                        if (progressBar != null) {
                            // The root is cast to CardView only here, after every child check has
                            // passed.
                            return new StoriesMyActiveStoryCardBinding((CardView) view, frameLayout, networkImageWidget, appCompatImageView, titleExtraSmall, progressBar);
                        }
                    }
                }
            }
        }
        // Reached from any failed check in the chain above, with id naming the child that was
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
