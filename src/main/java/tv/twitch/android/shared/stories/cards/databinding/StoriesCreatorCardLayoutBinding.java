/*
 * Holds typed references to the children of a CardView card: a preview image, a status label, and
 * two indicator groups for reactions and view count, each made of a container, a count text and an
 * icon. bind searches the root's children in a fixed order and casts each result to its widget
 * type. It returns a binding only when all eight children are present. The first missing child
 * ends the search with a NullPointerException naming that ID, so a caller never holds a binding
 * with a null field.
 */
package tv.twitch.android.shared.stories.cards.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.FootnoteSemibold;
import tv.twitch.android.shared.stories.cards.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field is set
 * once and never changes.
 */
public final class StoriesCreatorCardLayoutBinding implements ViewBinding {
    public final NetworkImageWidget cardPreviewImage;
    public final ConstraintLayout reactionsCountIndicatorContainer;
    public final FootnoteSemibold reactionsCountIndicatorCount;
    public final AppCompatImageView reactionsCountIndicatorIcon;
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * CardView.
     */
    private final CardView rootView;
    public final FootnoteSemibold statusIndicator;
    public final ConstraintLayout viewCountIndicatorContainer;
    public final FootnoteSemibold viewCountIndicatorCount;
    public final AppCompatImageView viewCountIndicatorIcon;

    private StoriesCreatorCardLayoutBinding(CardView cardView, NetworkImageWidget networkImageWidget, ConstraintLayout constraintLayout, FootnoteSemibold footnoteSemibold, AppCompatImageView appCompatImageView, FootnoteSemibold footnoteSemibold2, ConstraintLayout constraintLayout2, FootnoteSemibold footnoteSemibold3, AppCompatImageView appCompatImageView2) {
        this.rootView = cardView;
        this.cardPreviewImage = networkImageWidget;
        this.reactionsCountIndicatorContainer = constraintLayout;
        this.reactionsCountIndicatorCount = footnoteSemibold;
        this.reactionsCountIndicatorIcon = appCompatImageView;
        this.statusIndicator = footnoteSemibold2;
        this.viewCountIndicatorContainer = constraintLayout2;
        this.viewCountIndicatorCount = footnoteSemibold3;
        this.viewCountIndicatorIcon = appCompatImageView2;
    }

    /**
     * Returns the view that was passed to bind, typed as CardView so callers can use card methods
     * without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Expects view to be a CardView whose subtree holds all eight IDs looked up below.
     */
    public static StoriesCreatorCardLayoutBinding bind(View view) {
        // id is reassigned before each lookup so that on failure it still holds the ID that was
        // not found. For example, if the preview image is found but the reactions container is
        // not, id equals R.id.reactions_count_indicator_container when the exception is built.
        int id = R.id.card_preview_image;
        // findChildViewById searches the view's children, not view itself, and returns null when
        // nothing matches. A match of another class fails this cast with ClassCastException
        // instead.
        NetworkImageWidget networkImageWidget = (NetworkImageWidget) ViewBindings.findChildViewById(view, id);
        if (networkImageWidget != null) {
            id = R.id.reactions_count_indicator_container;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = R.id.reactions_count_indicator_count;
                FootnoteSemibold footnoteSemibold = (FootnoteSemibold) ViewBindings.findChildViewById(view, id);
                if (footnoteSemibold != null) {
                    id = R.id.reactions_count_indicator_icon;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (appCompatImageView != null) {
                        id = R.id.status_indicator;
                        FootnoteSemibold footnoteSemibold2 = (FootnoteSemibold) ViewBindings.findChildViewById(view, id);
                        if (footnoteSemibold2 != null) {
                            id = R.id.view_count_indicator_container;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (constraintLayout2 != null) {
                                id = R.id.view_count_indicator_count;
                                FootnoteSemibold footnoteSemibold3 = (FootnoteSemibold) ViewBindings.findChildViewById(view, id);
                                if (footnoteSemibold3 != null) {
                                    id = R.id.view_count_indicator_icon;
                                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                    if (appCompatImageView2 != null) {
                                        // Reached only when every lookup succeeded; the root is
                                        // cast to CardView last, so a wrong root type shows up
                                        // only after all children were found.
                                        return new StoriesCreatorCardLayoutBinding((CardView) view, networkImageWidget, constraintLayout, footnoteSemibold, appCompatImageView, footnoteSemibold2, constraintLayout2, footnoteSemibold3, appCompatImageView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Single exit for every failed lookup; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
