/*
 * Gives typed access to the three controls of the video trimmer editor overlay: two TitleSmall
 * buttons for apply and cancel, and an ImageView for play/pause. The inflate methods build the
 * layout and pass it to bind. bind finds each child by ID and throws if one is absent, so a built
 * binding never holds a null view.
 */
package tv.twitch.android.shared.stories.video.trimmer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.shared.stories.video.trimmer.R;

public final class VideoTrimmerEditorOverlayBinding implements ViewBinding {
    public final TitleSmall applyButton;
    public final TitleSmall cancelButton;
    public final ImageView playPauseButton;
    private final ConstraintLayout rootView;

    private VideoTrimmerEditorOverlayBinding(ConstraintLayout rootView, TitleSmall applyButton, TitleSmall cancelButton, ImageView playPauseButton) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
        this.playPauseButton = playPauseButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static VideoTrimmerEditorOverlayBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is always inflated unattached, and then added by hand when attachToParent is
     * true, so viewGroup must be non-null in that case. The one-argument overload passes null and
     * false.
     */
    public static VideoTrimmerEditorOverlayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.video_trimmer_editor_overlay, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Children are looked up in order: apply, cancel, then play/pause. id always holds the last ID
     * tried, so the thrown message names the first missing view. For example, if only
     * cancel_button is absent, id is cancel_button when the throw is reached.
     */
    public static VideoTrimmerEditorOverlayBinding bind(View view) {
        int id = R.id.apply_button;
        TitleSmall applyButton = (TitleSmall) ViewBindings.findChildViewById(view, id);
        if (applyButton != null) {
            id = R.id.cancel_button;
            TitleSmall cancelButton = (TitleSmall) ViewBindings.findChildViewById(view, id);
            if (cancelButton != null) {
                id = R.id.play_pause_button;
                ImageView playPauseButton = (ImageView) ViewBindings.findChildViewById(view, id);
                if (playPauseButton != null) {
                    // The root view is cast to ConstraintLayout, so a root of any other type fails
                    // here with ClassCastException.
                    return new VideoTrimmerEditorOverlayBinding((ConstraintLayout) view, applyButton, cancelButton, playPauseButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
