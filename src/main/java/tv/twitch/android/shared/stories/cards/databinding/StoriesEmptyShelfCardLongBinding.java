/*
 * Binds a CardView root with a BodySmall under description and an AppCompatImageView under
 * glow_art. It uses the same IDs as StoriesEmptyShelfCardBinding but does not look up learn_more,
 * so it succeeds on a root that lacks that child.
 */
package tv.twitch.android.shared.stories.cards.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.shared.stories.cards.R;

public final class StoriesEmptyShelfCardLongBinding implements ViewBinding {
    public final BodySmall description;
    public final AppCompatImageView glowArt;
    private final CardView rootView;

    private StoriesEmptyShelfCardLongBinding(CardView cardView, BodySmall bodySmall, AppCompatImageView appCompatImageView) {
        this.rootView = cardView;
        this.description = bodySmall;
        this.glowArt = appCompatImageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Checks description first, then glow_art; the root is cast to CardView only once both are
     * found.
     */
    public static StoriesEmptyShelfCardLongBinding bind(View view) {
        int id = R.id.description;
        BodySmall bodySmall = (BodySmall) ViewBindings.findChildViewById(view, id);
        if (bodySmall != null) {
            id = R.id.glow_art;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                return new StoriesEmptyShelfCardLongBinding((CardView) view, bodySmall, appCompatImageView);
            }
        }
        // Names the lookup that returned null, using id as it stood when the chain stopped.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
