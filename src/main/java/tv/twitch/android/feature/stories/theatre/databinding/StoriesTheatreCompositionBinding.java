/*
 * Binds the composition layout: a FrameLayout root holding two network images, a content layers
 * frame, and three included sub-layouts (clip player, loading view, video player), each bound with
 * its own binding class. Lookups run in a fixed order and stop at the first missing child, which
 * is then named in a NullPointerException. Only bind is offered, so callers must supply an
 * inflated view.
 */
package tv.twitch.android.feature.stories.theatre.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.stories.theatre.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public final class StoriesTheatreCompositionBinding implements ViewBinding {
    public final NetworkImageWidget baseContentImage;
    public final NetworkImageWidget blurBackground;
    /**
     * Nested bindings expose the children of the included layouts, for example
     * clipPlayerContainer.playerContainer.
     */
    public final StoriesTheatreClipPlayerBinding clipPlayerContainer;
    public final FrameLayout contentLayersContainer;
    public final StoriesTheatreLoadingViewBinding loadingView;
    private final FrameLayout rootView;
    public final StoriesTheatreVideoPlayerBinding videoPlayerContainer;

    private StoriesTheatreCompositionBinding(FrameLayout rootView, NetworkImageWidget baseContentImage, NetworkImageWidget blurBackground, StoriesTheatreClipPlayerBinding clipPlayerContainer, FrameLayout contentLayersContainer, StoriesTheatreLoadingViewBinding loadingView, StoriesTheatreVideoPlayerBinding videoPlayerContainer) {
        this.rootView = rootView;
        this.baseContentImage = baseContentImage;
        this.blurBackground = blurBackground;
        this.clipPlayerContainer = clipPlayerContainer;
        this.contentLayersContainer = contentLayersContainer;
        this.loadingView = loadingView;
        this.videoPlayerContainer = videoPlayerContainer;
    }

    public static StoriesTheatreCompositionBinding bind(View rootView) {
        // id is reassigned just before each lookup so the exception names the child that failed.
        // For example, if loading_view is missing, every earlier lookup succeeded and id was last
        // set to loading_view.
        int id = R.id.base_content_image;
        NetworkImageWidget baseContentImage = (NetworkImageWidget) ViewBindings.findChildViewById(rootView, R.id.base_content_image);
        if (baseContentImage != null) {
            id = R.id.blur_background;
            NetworkImageWidget blurBackground = (NetworkImageWidget) ViewBindings.findChildViewById(rootView, R.id.blur_background);
            if (blurBackground != null) {
                id = R.id.clip_player_container;
                View clipPlayerView = ViewBindings.findChildViewById(rootView, R.id.clip_player_container);
                if (clipPlayerView != null) {
                    // The clip player sub-binding is built before the remaining lookups. So a clip
                    // player missing its own player_container throws from that nested bind, with
                    // its own message, before content_layers_container is even checked.
                    StoriesTheatreClipPlayerBinding clipPlayerBinding = StoriesTheatreClipPlayerBinding.bind(clipPlayerView);
                    id = R.id.content_layers_container;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.content_layers_container);
                    if (frameLayout != null) {
                        id = R.id.loading_view;
                        View loadingRootView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
                        if (loadingRootView != null) {
                            StoriesTheatreLoadingViewBinding loadingViewBinding = StoriesTheatreLoadingViewBinding.bind(loadingRootView);
                            id = R.id.video_player_container;
                            View videoPlayerView = ViewBindings.findChildViewById(rootView, R.id.video_player_container);
                            if (videoPlayerView != null) {
                                // The video player sub-binding is bound inline as the last step,
                                // only after all six lookups succeed; the root cast requires a
                                // FrameLayout.
                                return new StoriesTheatreCompositionBinding((FrameLayout) rootView, baseContentImage, blurBackground, clipPlayerBinding, frameLayout, loadingViewBinding, StoriesTheatreVideoPlayerBinding.bind(videoPlayerView));
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
