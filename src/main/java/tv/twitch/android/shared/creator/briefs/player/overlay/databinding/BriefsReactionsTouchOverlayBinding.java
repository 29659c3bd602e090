/*
 * Binds the touch overlay layout, whose only required child is reactionsTouchHandler, to a typed
 * holder. Inflate builds the tree from R.layout.briefs_reactions_touch_overlay, adds it to parent
 * when asked, and passes the root to bind. Bind finds the handler by id and either wraps it with
 * the root ConstraintLayout or throws, naming the missing id.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.briefs.player.overlay.R;

public final class BriefsReactionsTouchOverlayBinding implements ViewBinding {
    public final FrameLayout reactionsTouchHandler;
    private final ConstraintLayout rootView;

    private BriefsReactionsTouchOverlayBinding(ConstraintLayout rootView, FrameLayout reactionsTouchHandler) {
        this.rootView = rootView;
        this.reactionsTouchHandler = reactionsTouchHandler;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BriefsReactionsTouchOverlayBinding inflate(LayoutInflater inflater) {
        // Null parent and a false flag: the root is neither attached nor given parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    public static BriefsReactionsTouchOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.briefs_reactions_touch_overlay, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static BriefsReactionsTouchOverlayBinding bind(View rootView) {
        int id = R.id.reactions_touch_handler;
        FrameLayout reactionsTouchHandler = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (reactionsTouchHandler != null) {
            return new BriefsReactionsTouchOverlayBinding((ConstraintLayout) rootView, reactionsTouchHandler);
        }
        // Reached only when the handler lookup returned null; getResourceName turns the numeric id
        // into its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
