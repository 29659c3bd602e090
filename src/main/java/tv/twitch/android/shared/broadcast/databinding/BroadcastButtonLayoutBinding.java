/*
 * A view binding for the broadcast button layout: a Lottie animation view and a loading spinner
 * under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up the animation
 * first and then the spinner, and throws a NullPointerException that names whichever id is absent.
 */
package tv.twitch.android.shared.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tv.twitch.android.core.ui.kit.primitives.LoadingSpinner;
import tv.twitch.android.shared.broadcast.R;

public final class BroadcastButtonLayoutBinding implements ViewBinding {
    public final LottieAnimationView broadcastButtonAnimation;
    public final LoadingSpinner broadcastButtonDisabledIndicator;
    private final ConstraintLayout rootView;

    private BroadcastButtonLayoutBinding(ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, LoadingSpinner loadingSpinner) {
        this.rootView = constraintLayout;
        this.broadcastButtonAnimation = lottieAnimationView;
        this.broadcastButtonDisabledIndicator = loadingSpinner;
    }

    public static BroadcastButtonLayoutBinding bind(View view) {
        // Holds the id being searched. If the animation view is missing, the spinner lookup is
        // skipped and the error names broadcast_button_animation.
        int id = R.id.broadcast_button_animation;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (lottieAnimationView != null) {
            id = R.id.broadcast_button_disabled_indicator;
            LoadingSpinner loadingSpinner = (LoadingSpinner) ViewBindings.findChildViewById(view, id);
            if (loadingSpinner != null) {
                // This cast is unchecked, so the layout's root must be a ConstraintLayout.
                return new BroadcastButtonLayoutBinding((ConstraintLayout) view, lottieAnimationView, loadingSpinner);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BroadcastButtonLayoutBinding inflate(LayoutInflater layoutInflater) {
        // The parentless variant inflates with no parent, so no parent layout params apply to the
        // root and the view is not attached.
        return inflate(layoutInflater, null, false);
    }

    public static BroadcastButtonLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is applied with addView after inflation, so this method returns the
        // layout root. Passing true with a null viewGroup throws.
        View inflate = layoutInflater.inflate(R.layout.broadcast_button_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
