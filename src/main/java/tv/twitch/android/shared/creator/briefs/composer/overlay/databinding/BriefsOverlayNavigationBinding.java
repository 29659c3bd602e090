/*
 * Wraps the overlay's navigation layout, a ConstraintLayout holding back, info, mute and trim
 * buttons, a background-selection control made of a frame, a card, two NetworkImageWidget images
 * and a border image, and a Barrier. As in the other overlay bindings, inflate loads the layout
 * and hands the root to bind, which finds all ten children in a fixed order and constructs the
 * binding only when none is missing. The fields are public and final, so callers read views
 * directly and the set of views never changes after construction.
 */
package tv.twitch.android.shared.creator.briefs.composer.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.briefs.composer.overlay.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public final class BriefsOverlayNavigationBinding implements ViewBinding {

    @NonNull
    public final ImageView backButton;

    /**
     * Container for the background-selection control; the card, icon, image and border fields
     * below are separate lookups from the root, not taken from this frame.
     */
    @NonNull
    public final FrameLayout backgroundSelectionButton;

    @NonNull
    public final CardView backgroundSelectionButtonCard;

    /**
     * Both icon and image are NetworkImageWidget instances; bind casts to that class, so the
     * layout must declare these views with it.
     */
    @NonNull
    public final NetworkImageWidget backgroundSelectionButtonIcon;

    @NonNull
    public final NetworkImageWidget backgroundSelectionButtonImage;

    @NonNull
    public final AppCompatImageView backgroundSelectionButtonImageBorder;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageView infoButton;

    @NonNull
    public final ImageView muteButton;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView trimButton;

    /**
     * Private; only bind calls it, after every lookup has returned a non-null view, which is what
     * backs the NonNull annotations on the fields.
     */
    private BriefsOverlayNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull FrameLayout backgroundSelectionButton, @NonNull CardView backgroundSelectionButtonCard, @NonNull NetworkImageWidget backgroundSelectionButtonIcon, @NonNull NetworkImageWidget backgroundSelectionButtonImage, @NonNull AppCompatImageView backgroundSelectionButtonImageBorder, @NonNull Barrier barrier, @NonNull ImageView infoButton, @NonNull ImageView muteButton, @NonNull ImageView trimButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.backgroundSelectionButton = backgroundSelectionButton;
        this.backgroundSelectionButtonCard = backgroundSelectionButtonCard;
        this.backgroundSelectionButtonIcon = backgroundSelectionButtonIcon;
        this.backgroundSelectionButtonImage = backgroundSelectionButtonImage;
        this.backgroundSelectionButtonImageBorder = backgroundSelectionButtonImageBorder;
        this.barrier = barrier;
        this.infoButton = infoButton;
        this.muteButton = muteButton;
        this.trimButton = trimButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BriefsOverlayNavigationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attachment, leaving the caller to add getRoot() to a hierarchy.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BriefsOverlayNavigationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is given to the inflater only to build the root's layout parameters; attaching
        // is left to the explicit addView, so attachToParent true with a null viewGroup fails on
        // that call.
        View viewInflate = layoutInflater.inflate(R.layout.briefs_overlay_navigation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @NonNull
    public static BriefsOverlayNavigationBinding bind(@NonNull View view) {
        // Lookups run in a fixed order, ten deep, and id is overwritten before each one so the
        // throw after the nest names the first absent view; for example, if barrier is missing,
        // back_button through background_selection_button_image_border succeed, id becomes
        // R.id.barrier, and the message carries that resource's name.
        int id = R.id.back_button;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = R.id.background_selection_button;
            FrameLayout backgroundSelectionButton = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (backgroundSelectionButton != null) {
                id = R.id.background_selection_button_card;
                CardView backgroundSelectionButtonCard = (CardView) ViewBindings.findChildViewById(view, id);
                if (backgroundSelectionButtonCard != null) {
                    id = R.id.background_selection_button_icon;
                    // The cast is unchecked: a view with this id but of another class raises
                    // ClassCastException rather than the missing-view error.
                    NetworkImageWidget backgroundSelectionButtonIcon = (NetworkImageWidget) ViewBindings.findChildViewById(view, id);
                    if (backgroundSelectionButtonIcon != null) {
                        id = R.id.background_selection_button_image;
                        NetworkImageWidget backgroundSelectionButtonImage = (NetworkImageWidget) ViewBindings.findChildViewById(view, id);
                        if (backgroundSelectionButtonImage != null) {
                            id = R.id.background_selection_button_image_border;
                            AppCompatImageView backgroundSelectionButtonImageBorder = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (backgroundSelectionButtonImageBorder != null) {
                                id = R.id.barrier;
                                Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
                                if (barrier != null) {
                                    id = R.id.info_button;
                                    ImageView infoButton = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (infoButton != null) {
                                        id = R.id.mute_button;
                                        ImageView muteButton = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (muteButton != null) {
                                            id = R.id.trim_button;
                                            // trim_button is also looked up by the actions
                                            // binding; each lookup searches only beneath the root
                                            // passed to its own bind, so the two do not collide as
                                            // long as each binding is given its own layout root.
                                            ImageView trimButton = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (trimButton != null) {
                                                // The root is cast to ConstraintLayout, the type
                                                // getRoot returns.
                                                return new BriefsOverlayNavigationBinding((ConstraintLayout) view, backButton, backgroundSelectionButton, backgroundSelectionButtonCard, backgroundSelectionButtonIcon, backgroundSelectionButtonImage, backgroundSelectionButtonImageBorder, barrier, infoButton, muteButton, trimButton);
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
        // getResourceName turns the failing id back into its resource name for the message; this
        // line is reached only when some lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
