/*
 * Wraps the playback-controls layout, whose LinearLayout root holds two ImageView buttons. bind
 * finds both by id and builds the binding only if both exist. Otherwise it throws a
 * NullPointerException naming the first absent id. Both inflate overloads end in bind.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.briefs.player.overlay.R;

public final class BriefsMenuOverlayPlaybackControlsBinding implements ViewBinding {
    @NonNull
    public final ImageView muteUnmuteButton;
    @NonNull
    public final ImageView playPauseButton;

    private BriefsMenuOverlayPlaybackControlsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView muteUnmuteButton, @NonNull ImageView playPauseButton) {
        this.rootView = rootView;
        this.muteUnmuteButton = muteUnmuteButton;
        this.playPauseButton = playPauseButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @SuppressWarnings("ConstantConditions")
    public static BriefsMenuOverlayPlaybackControlsBinding bind(@NonNull View rootView) {
        int id;
        // mute_unmute_button is checked before play_pause_button. When both are absent, id still
        // equals R.id.mute_unmute_button at the break, so the message names only that one.
        missingId:
        {
            id = R.id.mute_unmute_button;
            ImageView muteUnmuteButton = ViewBindings.findChildViewById(rootView, id);
            if (muteUnmuteButton == null) {
                break missingId;
            }

            id = R.id.play_pause_button;
            ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
            if (playPauseButton == null) {
                break missingId;
            }

            return new BriefsMenuOverlayPlaybackControlsBinding((LinearLayout) rootView,
                    muteUnmuteButton, playPauseButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BriefsMenuOverlayPlaybackControlsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach. The returned root has no parent, and the caller
        // must add it to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BriefsMenuOverlayPlaybackControlsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.briefs_menu_overlay_playback_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private final LinearLayout rootView;
}
