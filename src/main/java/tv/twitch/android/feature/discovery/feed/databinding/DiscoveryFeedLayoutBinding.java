/*
 * Binds the children of a player-style layout to typed final fields, including a nested binding
 * for the overlay container. Only bind is offered, so the caller must inflate the view first and
 * pass its root in. bind casts the root, then searches for each required child in a fixed order,
 * building the nested overlay binding as soon as its container is found. The first ID not found
 * stops the process with a NullPointerException naming that resource, so a returned binding always
 * has every field filled.
 */
package tv.twitch.android.feature.discovery.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.discovery.feed.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public final class DiscoveryFeedLayoutBinding implements ViewBinding {
    /**
     * Same object as rootView. bind passes the cast root for both, since the child lookup never
     * matches the root itself.
     */
    public final ConstraintLayout animationRootLayout;
    public final View backgroundGradient;
    public final NetworkImageWidget backgroundThumbnail;
    public final Guideline bottomQuarterGuideline;
    public final ImageView circularPlaybackControl;
    public final NetworkImageWidget contentThumbnail;
    public final LinearLayout dualPlaybackControl;
    /**
     * Holds a nested binding, not a view. Overlay children are reached through its fields, and it
     * is built by DiscoveryFeedOverlayContainerBinding.bind from the view found under
     * feed_overlay_container.
     */
    public final DiscoveryFeedOverlayContainerBinding feedOverlayContainer;
    public final Guideline midwayGuideline;
    public final ImageView muteButton;
    public final NetworkImageWidget pausedOverlayContentThumbnail;
    public final ImageView playPauseButton;
    public final FrameLayout playerContainer;
    public final FrameLayout storiesShelfGestureInterceptorOverlay;
    public final FrameLayout videoErrorContainer;
    /**
     * Returned by getRoot and also exposed as animationRootLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Arguments must follow the order bind uses. Many parameters share a type (three
     * NetworkImageWidgets, three ImageViews, three FrameLayouts, two Guidelines), so a swap would
     * compile but would mis-bind fields.
     */
    private DiscoveryFeedLayoutBinding(ConstraintLayout rootView, ConstraintLayout animationRootLayout, View backgroundGradient, NetworkImageWidget backgroundThumbnail, Guideline bottomQuarterGuideline, ImageView circularPlaybackControl, NetworkImageWidget contentThumbnail, LinearLayout dualPlaybackControl, DiscoveryFeedOverlayContainerBinding feedOverlayContainer, Guideline midwayGuideline, ImageView muteButton, NetworkImageWidget pausedOverlayContentThumbnail, ImageView playPauseButton, FrameLayout playerContainer, FrameLayout storiesShelfGestureInterceptorOverlay, FrameLayout videoErrorContainer) {
        this.rootView = rootView;
        this.animationRootLayout = animationRootLayout;
        this.backgroundGradient = backgroundGradient;
        this.backgroundThumbnail = backgroundThumbnail;
        this.bottomQuarterGuideline = bottomQuarterGuideline;
        this.circularPlaybackControl = circularPlaybackControl;
        this.contentThumbnail = contentThumbnail;
        this.dualPlaybackControl = dualPlaybackControl;
        this.feedOverlayContainer = feedOverlayContainer;
        this.midwayGuideline = midwayGuideline;
        this.muteButton = muteButton;
        this.pausedOverlayContentThumbnail = pausedOverlayContentThumbnail;
        this.playPauseButton = playPauseButton;
        this.playerContainer = playerContainer;
        this.storiesShelfGestureInterceptorOverlay = storiesShelfGestureInterceptorOverlay;
        this.videoErrorContainer = videoErrorContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in a fixed order, and only the first missing ID is reported. For example, if
     * both mute_button and player_container are absent, the message names mute_button. A view
     * found under an ID but of the wrong class throws ClassCastException at its cast instead.
     */
    public static DiscoveryFeedLayoutBinding bind(View rootView) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any ID is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // Plain View lookup with no cast, matching the View-typed backgroundGradient field.
        View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.background_gradient);
        if (findChildViewById != null) {
            NetworkImageWidget networkImageWidget = (NetworkImageWidget) ViewBindings.findChildViewById(rootView, R.id.background_thumbnail);
            if (networkImageWidget != null) {
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.bottom_quarter_guideline);
                if (guideline != null) {
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.circular_playback_control);
                    if (imageView != null) {
                        NetworkImageWidget networkImageWidget2 = (NetworkImageWidget) ViewBindings.findChildViewById(rootView, R.id.content_thumbnail);
                        if (networkImageWidget2 != null) {
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.dual_playback_control);
                            if (linearLayout != null) {
                                // The container is found as a plain View and handed straight to
                                // the nested binding, rather than stored as a view.
                                View findChildViewById2 = ViewBindings.findChildViewById(rootView, R.id.feed_overlay_container);
                                if (findChildViewById2 != null) {
                                    // Built at once, before midway_guideline and the later IDs are
                                    // searched. Anything this call throws ends this bind there, so
                                    // a problem inside the overlay is reported ahead of a missing
                                    // later ID.
                                    DiscoveryFeedOverlayContainerBinding bind = DiscoveryFeedOverlayContainerBinding.bind(findChildViewById2);
                                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.midway_guideline);
                                    if (guideline2 != null) {
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mute_button);
                                        if (imageView2 != null) {
                                            NetworkImageWidget networkImageWidget3 = (NetworkImageWidget) ViewBindings.findChildViewById(rootView, R.id.paused_overlay_content_thumbnail);
                                            if (networkImageWidget3 != null) {
                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.play_pause_button);
                                                if (imageView3 != null) {
                                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.player_container);
                                                    if (frameLayout != null) {
                                                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.stories_shelf_gesture_interceptor_overlay);
                                                        if (frameLayout2 != null) {
                                                            FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.video_error_container);
                                                            if (frameLayout3 != null) {
                                                                // Success path: constraintLayout fills both rootView
                                                                // and animationRootLayout, and the nested binding
                                                                // takes the feedOverlayContainer slot.
                                                                return new DiscoveryFeedLayoutBinding(constraintLayout, constraintLayout, findChildViewById, networkImageWidget, guideline, imageView, networkImageWidget2, linearLayout, bind, guideline2, imageView2, networkImageWidget3, imageView3, frameLayout, frameLayout2, frameLayout3);
                                                            }
                                                            // Innermost failure: every other ID was found, and
                                                            // only video_error_container is absent.
                                                            String resourceName = rootView.getResources().getResourceName(R.id.video_error_container);
                                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                        }
                                                        String resourceName2 = rootView.getResources().getResourceName(R.id.stories_shelf_gesture_interceptor_overlay);
                                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
                                                    }
                                                    String resourceName3 = rootView.getResources().getResourceName(R.id.player_container);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
                                                }
                                                String resourceName4 = rootView.getResources().getResourceName(R.id.play_pause_button);
                                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
                                            }
                                            String resourceName5 = rootView.getResources().getResourceName(R.id.paused_overlay_content_thumbnail);
                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName5));
                                        }
                                        String resourceName6 = rootView.getResources().getResourceName(R.id.mute_button);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName6));
                                    }
                                    String resourceName7 = rootView.getResources().getResourceName(R.id.midway_guideline);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName7));
                                }
                                String resourceName8 = rootView.getResources().getResourceName(R.id.feed_overlay_container);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName8));
                            }
                            String resourceName9 = rootView.getResources().getResourceName(R.id.dual_playback_control);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName9));
                        }
                        String resourceName10 = rootView.getResources().getResourceName(R.id.content_thumbnail);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName10));
                    }
                    String resourceName11 = rootView.getResources().getResourceName(R.id.circular_playback_control);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName11));
                }
                String resourceName12 = rootView.getResources().getResourceName(R.id.bottom_quarter_guideline);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName12));
            }
            String resourceName13 = rootView.getResources().getResourceName(R.id.background_thumbnail);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName13));
        }
        // Outermost failure: background_gradient, the first ID searched, is missing, and nothing
        // else was checked.
        String resourceName14 = rootView.getResources().getResourceName(R.id.background_gradient);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName14));
    }
}
