/*
 * Wraps the reactions animation overlay layout: a ConstraintLayout root holding one
 * LottieAnimationView. Both inflate overloads inflate R.layout.briefs_reactions_animation_overlay
 * and hand the root to bind. bind builds the binding only if the animation view is found, and
 * otherwise throws a NullPointerException naming its id.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tv.twitch.android.shared.creator.briefs.player.overlay.R;

public final class BriefsReactionsAnimationOverlayBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView reactionsAnimationView;

    private BriefsReactionsAnimationOverlayBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView reactionsAnimationView) {
        this.rootView = rootView;
        this.reactionsAnimationView = reactionsAnimationView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @SuppressWarnings("ConstantConditions")
    public static BriefsReactionsAnimationOverlayBinding bind(@NonNull View rootView) {
        int id;
        // Only reactions_animation_view is looked up. A null result is the single way to reach the
        // error path, where id still equals that view's id.
        missingId:
        {
            id = R.id.reactions_animation_view;
            LottieAnimationView reactionsAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (reactionsAnimationView == null) {
                break missingId;
            }

            // The root is cast only after the lookup succeeds. A root that is not a
            // ConstraintLayout therefore throws ClassCastException here instead of the
            // missing-view message.
            return new BriefsReactionsAnimationOverlayBinding((ConstraintLayout) rootView,
                    reactionsAnimationView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BriefsReactionsAnimationOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BriefsReactionsAnimationOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but is not attached inside inflate. attachToParent
        // true requires a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.briefs_reactions_animation_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private final ConstraintLayout rootView;
}
