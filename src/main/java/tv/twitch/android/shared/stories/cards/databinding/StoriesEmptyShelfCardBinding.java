/*
 * Binds a CardView root holding two BodySmall texts and an AppCompatImageView, looked up in the
 * order description, glow_art, learn_more. bind returns a binding only when all three children
 * exist. Otherwise it throws a NullPointerException naming the first ID that was missing.
 */
package tv.twitch.android.shared.stories.cards.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.shared.stories.cards.R;

public final class StoriesEmptyShelfCardBinding implements ViewBinding {
    public final BodySmall description;
    public final AppCompatImageView glowArt;
    public final BodySmall learnMore;
    private final CardView rootView;

    private StoriesEmptyShelfCardBinding(CardView cardView, BodySmall bodySmall, AppCompatImageView appCompatImageView, BodySmall bodySmall2) {
        this.rootView = cardView;
        this.description = bodySmall;
        this.glowArt = appCompatImageView;
        this.learnMore = bodySmall2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Requires learn_more on top of the two children that StoriesEmptyShelfCardLongBinding checks.
     * The root is cast to CardView only after all three are found.
     */
    public static StoriesEmptyShelfCardBinding bind(View view) {
        int id = R.id.description;
        BodySmall bodySmall = (BodySmall) ViewBindings.findChildViewById(view, id);
        if (bodySmall != null) {
            id = R.id.glow_art;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = R.id.learn_more;
                BodySmall bodySmall2 = (BodySmall) ViewBindings.findChildViewById(view, id);
                if (bodySmall2 != null) {
                    return new StoriesEmptyShelfCardBinding((CardView) view, bodySmall, appCompatImageView, bodySmall2);
                }
            }
        }
        // id still holds whichever of the three IDs returned null, for example R.id.glow_art when
        // only description was found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
