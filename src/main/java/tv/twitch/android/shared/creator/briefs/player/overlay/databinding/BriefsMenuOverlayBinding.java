/*
 * Wraps the menu overlay layout and gives callers four typed children: two ImageView buttons and
 * two FrameLayout containers. The root view is a LinearLayout. Each inflate overload ends in bind,
 * which checks all four ids before it creates the binding. A binding therefore exists only when
 * every child is present, and the first absent id ends in a NullPointerException that names that
 * resource.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.briefs.player.overlay.R;

public final class BriefsMenuOverlayBinding implements ViewBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView moreOptionsButton;
    @NonNull
    public final FrameLayout playbackControlsContainer;
    @NonNull
    public final FrameLayout shareContainer;

    private BriefsMenuOverlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
            @NonNull ImageView moreOptionsButton, @NonNull FrameLayout playbackControlsContainer,
            @NonNull FrameLayout shareContainer) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.moreOptionsButton = moreOptionsButton;
        this.playbackControlsContainer = playbackControlsContainer;
        this.shareContainer = shareContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @SuppressWarnings("ConstantConditions")
    public static BriefsMenuOverlayBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order: close_button, more_options_button,
        // playback_controls_container, share_container. The first null breaks out, so only one id
        // is reported. If both more_options_button and share_container are absent, the message
        // names more_options_button alone.
        missingId:
        {
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.more_options_button;
            ImageView moreOptionsButton = ViewBindings.findChildViewById(rootView, id);
            if (moreOptionsButton == null) {
                break missingId;
            }

            id = R.id.playback_controls_container;
            FrameLayout playbackControlsContainer = ViewBindings.findChildViewById(rootView, id);
            if (playbackControlsContainer == null) {
                break missingId;
            }

            id = R.id.share_container;
            FrameLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
            if (shareContainer == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after every child has been found. A root
            // of another type fails with a ClassCastException at this point.
            return new BriefsMenuOverlayBinding((LinearLayout) rootView, closeButton,
                    moreOptionsButton, playbackControlsContainer, shareContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BriefsMenuOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BriefsMenuOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to inflate with attach set to false, so the parent can shape the
        // root's layout params without the root being added yet. The root is then added by hand
        // only when attachToParent is true. In that case parent must be non-null, or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.briefs_menu_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private final LinearLayout rootView;
}
