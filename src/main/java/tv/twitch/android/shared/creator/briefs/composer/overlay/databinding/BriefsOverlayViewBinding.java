/*
 * Binds the overlay's outer ConstraintLayout and exposes its two FrameLayout children,
 * actionsContainer and navigationContainer. It follows the same inflate-then-bind path as the
 * other overlay bindings, and a binding is produced only when both frames are found beneath the
 * root.
 */
package tv.twitch.android.shared.creator.briefs.composer.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.briefs.composer.overlay.R;

public final class BriefsOverlayViewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout actionsContainer;

    @NonNull
    public final FrameLayout navigationContainer;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private; reached only from bind once both frames are known to be non-null.
     */
    private BriefsOverlayViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout actionsContainer, @NonNull FrameLayout navigationContainer) {
        this.rootView = rootView;
        this.actionsContainer = actionsContainer;
        this.navigationContainer = navigationContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BriefsOverlayViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BriefsOverlayViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is fixed at false; attaching happens through addView afterwards, which
        // needs a non-null viewGroup whenever attachToParent is true.
        View viewInflate = layoutInflater.inflate(R.layout.briefs_overlay_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @NonNull
    public static BriefsOverlayViewBinding bind(@NonNull View view) {
        // Checks actions_container first, then navigation_container; if the first is absent the
        // message names actions_container and the second lookup is skipped.
        int id = R.id.actions_container;
        FrameLayout actionsContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (actionsContainer != null) {
            id = R.id.navigation_container;
            FrameLayout navigationContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (navigationContainer != null) {
                // A root that is not a ConstraintLayout fails this cast with ClassCastException.
                return new BriefsOverlayViewBinding((ConstraintLayout) view, actionsContainer, navigationContainer);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
