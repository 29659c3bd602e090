/*
 * Wraps the reactions FTUE layout, whose ConstraintLayout root holds an ImageView and two
 * TitleSmall views. It also exposes the root itself a second time as ftueContainer. bind looks up
 * the three children by id and takes ftueContainer straight from the root without a lookup. A
 * binding is built only when all three lookups succeed, and otherwise a NullPointerException names
 * the first absent id. Both inflate overloads inflate R.layout.briefs_reactions_ftue and end in
 * bind.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.shared.creator.briefs.player.overlay.R;

public final class BriefsReactionsFtueBinding implements ViewBinding {
    @NonNull
    public final ImageView emote;
    /**
     * The same object as rootView and getRoot(). Both references point at the layout root.
     */
    @NonNull
    public final ConstraintLayout ftueContainer;
    @NonNull
    public final TitleSmall reactionEmoteName;
    @NonNull
    public final TitleSmall reactionType;

    private BriefsReactionsFtueBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emote,
            @NonNull ConstraintLayout ftueContainer, @NonNull TitleSmall reactionEmoteName,
            @NonNull TitleSmall reactionType) {
        this.rootView = rootView;
        this.emote = emote;
        this.ftueContainer = ftueContainer;
        this.reactionEmoteName = reactionEmoteName;
        this.reactionType = reactionType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @SuppressWarnings("ConstantConditions")
    public static BriefsReactionsFtueBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.emote;
            ImageView emote = ViewBindings.findChildViewById(rootView, id);
            if (emote == null) {
                break missingId;
            }

            // Taken from the root by a cast, not by a lookup, so this step never reaches the error
            // path. The cast runs before reaction_emote_name and reaction_type are checked. A root
            // of another type therefore throws ClassCastException before those two lookups run.
            ConstraintLayout ftueContainer = (ConstraintLayout) rootView;

            id = R.id.reaction_emote_name;
            TitleSmall reactionEmoteName = ViewBindings.findChildViewById(rootView, id);
            if (reactionEmoteName == null) {
                break missingId;
            }

            id = R.id.reaction_type;
            TitleSmall reactionType = ViewBindings.findChildViewById(rootView, id);
            if (reactionType == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as ftueContainer.
            return new BriefsReactionsFtueBinding((ConstraintLayout) rootView, emote, ftueContainer,
                    reactionEmoteName, reactionType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BriefsReactionsFtueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BriefsReactionsFtueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. The root is added to parent only when attachToParent is
        // true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.briefs_reactions_ftue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private final ConstraintLayout rootView;
}
