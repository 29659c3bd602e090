/*
 * Binds the stream preview screen: two text actions, an offline banner image, a constraint
 * barrier, a player FrameLayout and a nested overlay, all under a ConstraintLayout root. inflate
 * builds the view tree and hands it to bind. bind resolves each child by id in a fixed order, and
 * it delegates the included overlay to StreamPreviewOverlayBinding.bind, so a single call yields
 * both bindings. It throws at the first missing view.
 */
package tv.twitch.android.shared.creator.stream.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.stream.preview.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public final class StreamPreviewLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView editStreamInfo;
    @NonNull
    public final NetworkImageWidget offlineBanner;
    @NonNull
    public final TextView openStreamManager;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Barrier streamPreviewBarrier;
    /**
     * This is a separate binding object, not a view. Its root is the overlay's own
     * ConstraintLayout inside this layout.
     */
    @NonNull
    public final StreamPreviewOverlayBinding streamPreviewOverlay;
    @NonNull
    public final FrameLayout streamPreviewPlayerContainer;

    private StreamPreviewLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull NetworkImageWidget networkImageWidget, @NonNull TextView textView2, @NonNull Barrier barrier, @NonNull StreamPreviewOverlayBinding streamPreviewOverlayBinding, @NonNull FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.editStreamInfo = textView;
        this.offlineBanner = networkImageWidget;
        this.openStreamManager = textView2;
        this.streamPreviewBarrier = barrier;
        this.streamPreviewOverlay = streamPreviewOverlayBinding;
        this.streamPreviewPlayerContainer = frameLayout;
    }

    @NonNull
    public static StreamPreviewLayoutBinding bind(@NonNull View view) {
        // Each reassignment of id records the lookup in progress, so the exception at the end
        // names the child that was not found.
        int id = R.id.edit_stream_info;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.offline_banner;
            NetworkImageWidget networkImageWidget = (NetworkImageWidget) ViewBindings.findChildViewById(view, id);
            if (networkImageWidget != null) {
                id = R.id.open_stream_manager;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.stream_preview_barrier;
                    Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
                    if (barrier != null) {
                        id = R.id.stream_preview_overlay;
                        // The overlay is fetched as a plain View because it is wrapped in its own
                        // binding rather than cast.
                        View findChildViewById = ViewBindings.findChildViewById(view, id);
                        if (findChildViewById != null) {
                            // If the overlay is present but lacks one of its own children, the
                            // exception thrown comes from the inner bind and names the inner id.
                            // In that case the player container below is never checked.
                            StreamPreviewOverlayBinding bind = StreamPreviewOverlayBinding.bind(findChildViewById);
                            id = R.id.stream_preview_player_container;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (frameLayout != null) {
                                // The root view must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                return new StreamPreviewLayoutBinding((ConstraintLayout) view, textView, networkImageWidget, textView2, barrier, bind, frameLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static StreamPreviewLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static StreamPreviewLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // This inflates only stream_preview_layout and never adds to the parent during inflation.
        // It adds the view afterward when attachToParent is true, which then requires a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.stream_preview_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
