/*
 * Binds the overlay drawn over the stream preview: a live status indicator, a muted icon and a
 * loading spinner inside a ConstraintLayout. Unlike the other bindings, it offers no inflate
 * method, so it can only be built from an existing view. StreamPreviewLayoutBinding.bind builds it
 * in that way from the included overlay view.
 */
package tv.twitch.android.shared.creator.stream.preview.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.ChannelStatusTextIndicator;
import tv.twitch.android.shared.creator.stream.preview.R;

public final class StreamPreviewOverlayBinding implements ViewBinding {
    @NonNull
    public final ChannelStatusTextIndicator liveIndicator;
    @NonNull
    public final ImageView mutedIcon;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ProgressBar streamLoadingIndicator;

    private StreamPreviewOverlayBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ChannelStatusTextIndicator channelStatusTextIndicator, @NonNull ImageView imageView, @NonNull ProgressBar progressBar) {
        this.rootView = constraintLayout;
        this.liveIndicator = channelStatusTextIndicator;
        this.mutedIcon = imageView;
        this.streamLoadingIndicator = progressBar;
    }

    @NonNull
    public static StreamPreviewOverlayBinding bind(@NonNull View view) {
        // Children are looked up in the order live indicator, muted icon, loading indicator. id
        // always holds the id of the last lookup attempted.
        int id = R.id.live_indicator;
        ChannelStatusTextIndicator channelStatusTextIndicator = (ChannelStatusTextIndicator) ViewBindings.findChildViewById(view, id);
        if (channelStatusTextIndicator != null) {
            id = R.id.muted_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.stream_loading_indicator;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    // The view given to bind must be the overlay's ConstraintLayout root, or this
                    // cast fails.
                    return new StreamPreviewOverlayBinding((ConstraintLayout) view, channelStatusTextIndicator, imageView, progressBar);
                }
            }
        }
        // Reached only when one of the three lookups returns null. The message resolves that id to
        // its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
