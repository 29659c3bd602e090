/*
 * Binds the video ad item layout, a ConstraintLayout with fifteen children found by id, one of
 * them an included overlay layout bound by its own binding class. bind casts the root first, then
 * looks up the children one at a time in alphabetical id order, and each lookup runs only if every
 * earlier one succeeded. The first null leaves its id in i and ends in a NullPointerException that
 * names it. inflate builds the view from the video ad layout id and routes it through the same
 * bind.
 */
package tv.twitch.android.shared.in_feed_ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.in_feed_ads.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public final class DiscoveryFeedVideoAdLayoutBinding implements ViewBinding {
    /**
     * Not looked up by id: bind sets it to the root itself, so animationRootLayout and getRoot
     * return the same ConstraintLayout.
     */
    public final ConstraintLayout animationRootLayout;
    public final NetworkImageWidget backgroundThumbnail;
    public final Guideline bottomQuarterGuideline;
    /**
     * bind requires both playback control views, so a layout that lacks either one cannot be
     * bound.
     */
    public final ImageView circularPlaybackControl;
    public final NetworkImageWidget contentThumbnail;
    public final LinearLayout dualPlaybackControl;
    public final Guideline gradientTopGuideline;
    public final ImageView gradientView;
    /**
     * Nested binding for the included overlay, produced by passing the included view to that
     * class's bind.
     */
    public final DiscoveryFeedVideoAdOverlayLayoutBinding inFeedVideoAdOverlayContainer;
    public final Guideline midwayGuideline;
    public final ImageView muteButton;
    public final NetworkImageWidget pausedOverlayContentThumbnail;
    public final ImageView playPauseButton;
    public final FrameLayout playerContainer;
    private final ConstraintLayout rootView;
    /**
     * Typed as FrameLayout here, whereas the display ad binding exposes the view with the same id
     * as a plain View.
     */
    public final FrameLayout storiesShelfGestureInterceptorOverlay;
    public final FrameLayout videoErrorContainer;

    /**
     * Seventeen parameters: the root first, then the fields in alphabetical order, with the first
     * two both set to the root when called from bind. Several parameters share a type, so the
     * compiler does not catch two ImageViews or Guidelines passed in the wrong slots.
     */
    private DiscoveryFeedVideoAdLayoutBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, NetworkImageWidget networkImageWidget, Guideline guideline, ImageView imageView, NetworkImageWidget networkImageWidget2, LinearLayout linearLayout, Guideline guideline2, ImageView imageView2, DiscoveryFeedVideoAdOverlayLayoutBinding discoveryFeedVideoAdOverlayLayoutBinding, Guideline guideline3, ImageView imageView3, NetworkImageWidget networkImageWidget3, ImageView imageView4, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3) {
        this.rootView = constraintLayout;
        this.animationRootLayout = constraintLayout2;
        this.backgroundThumbnail = networkImageWidget;
        this.bottomQuarterGuideline = guideline;
        this.circularPlaybackControl = imageView;
        this.contentThumbnail = networkImageWidget2;
        this.dualPlaybackControl = linearLayout;
        this.gradientTopGuideline = guideline2;
        this.gradientView = imageView2;
        this.inFeedVideoAdOverlayContainer = discoveryFeedVideoAdOverlayLayoutBinding;
        this.midwayGuideline = guideline3;
        this.muteButton = imageView3;
        this.pausedOverlayContentThumbnail = networkImageWidget3;
        this.playPauseButton = imageView4;
        this.playerContainer = frameLayout;
        this.storiesShelfGestureInterceptorOverlay = frameLayout2;
        this.videoErrorContainer = frameLayout3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Returns the binding for the new view whether or not it was attached.
     */
    public static DiscoveryFeedVideoAdLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Same inflate-then-optionally-attach sequence as the display ad binding: the parent
        // supplies layout params, attachment happens only when z is true, and z true with a null
        // viewGroup fails at addView.
        View inflate = layoutInflater.inflate(R.layout.discovery_feed_video_ad_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DiscoveryFeedVideoAdLayoutBinding bind(View view) {
        // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
        // instead of the missing-id error.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Each step stores the id in i before searching; for example, if every view up to
        // midway_guideline exists but mute_button does not, i holds mute_button's id when control
        // reaches the throw.
        int i = R.id.background_thumbnail;
        NetworkImageWidget networkImageWidget = (NetworkImageWidget) ViewBindings.findChildViewById(view, i);
        if (networkImageWidget != null) {
            i = R.id.bottom_quarter_guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
            if (guideline != null) {
                i = R.id.circular_playback_control;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.content_thumbnail;
                    NetworkImageWidget networkImageWidget2 = (NetworkImageWidget) ViewBindings.findChildViewById(view, i);
                    if (networkImageWidget2 != null) {
                        i = R.id.dual_playback_control;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = R.id.gradient_top_guideline;
                            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, i);
                            if (guideline2 != null) {
                                i = R.id.gradient_view;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView2 != null) {
                                    i = R.id.in_feed_video_ad_overlay_container;
                                    View findChildViewById = ViewBindings.findChildViewById(view, i);
                                    if (findChildViewById != null) {
                                        // The included overlay is bound as soon as it is found,
                                        // before the remaining outer lookups run.
                                        DiscoveryFeedVideoAdOverlayLayoutBinding bind = DiscoveryFeedVideoAdOverlayLayoutBinding.bind(findChildViewById);
                                        i = R.id.midway_guideline;
                                        Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, i);
                                        if (guideline3 != null) {
                                            i = R.id.mute_button;
                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView3 != null) {
                                                i = R.id.paused_overlay_content_thumbnail;
                                                // pausedOverlayContentThumbnail and contentThumbnail
                                                // are separate NetworkImageWidgets, so each needs
                                                // its own id in the layout.
                                                NetworkImageWidget networkImageWidget3 = (NetworkImageWidget) ViewBindings.findChildViewById(view, i);
                                                if (networkImageWidget3 != null) {
                                                    i = R.id.play_pause_button;
                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (imageView4 != null) {
                                                        i = R.id.player_container;
                                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                        if (frameLayout != null) {
                                                            i = R.id.stories_shelf_gesture_interceptor_overlay;
                                                            // The interceptor overlay must be a FrameLayout
                                                            // here, or the cast fails.
                                                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                            if (frameLayout2 != null) {
                                                                i = R.id.video_error_container;
                                                                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                                if (frameLayout3 != null) {
                                                                    // The root appears twice, once as rootView and once
                                                                    // as animationRootLayout.
                                                                    return new DiscoveryFeedVideoAdLayoutBinding(constraintLayout, constraintLayout, networkImageWidget, guideline, imageView, networkImageWidget2, linearLayout, guideline2, imageView2, bind, guideline3, imageView3, networkImageWidget3, imageView4, frameLayout, frameLayout2, frameLayout3);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves i to its full resource name, so the message identifies the missing view even
        // though ids are plain ints.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
