/*
 * Wraps the player view layout used by the story composer. Its FrameLayout root holds three
 * ad-related FrameLayouts, a TextView, a LinearLayout error frame, an overlay frame, a CardView, a
 * playback container and a ComposeView overlay. Only the three-argument inflate exists, so callers
 * must supply the parent and the attach flag. bind finds all nine children in order and exposes
 * the root under two fields.
 */
package tv.twitch.android.stories.composer.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.stories.composer.background.R;

public final class StoriesComposerPlayerViewDelegateBinding implements ViewBinding {
    public final FrameLayout adContainer;
    public final FrameLayout adOverlayFrame;
    public final FrameLayout adOverlayVaesFrame;
    public final TextView ccTv;
    public final LinearLayout errorFrame;
    public final FrameLayout overlayFrame;
    public final CardView playbackViewCard;
    public final FrameLayout playbackViewContainer;
    public final ComposeView playerOverlayComposeView;
    /**
     * Holds the same FrameLayout instance as rootView; bind passes the root for both, so it is not
     * a separate child view.
     */
    public final FrameLayout playerViewDelegate;
    private final FrameLayout rootView;

    /**
     * Parameters run root first, then the nine children in lookup order, and finally the root
     * again for playerViewDelegate.
     */
    private StoriesComposerPlayerViewDelegateBinding(FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, TextView textView, LinearLayout linearLayout, FrameLayout frameLayout5, CardView cardView, FrameLayout frameLayout6, ComposeView composeView, FrameLayout frameLayout7) {
        this.rootView = frameLayout;
        this.adContainer = frameLayout2;
        this.adOverlayFrame = frameLayout3;
        this.adOverlayVaesFrame = frameLayout4;
        this.ccTv = textView;
        this.errorFrame = linearLayout;
        this.overlayFrame = frameLayout5;
        this.playbackViewCard = cardView;
        this.playbackViewContainer = frameLayout6;
        this.playerOverlayComposeView = composeView;
        this.playerViewDelegate = frameLayout7;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The inflater gets attachToRoot false, so it returns the inflated FrameLayout itself. When
     * attachToParent is true the view is then added to viewGroup by hand, and bind works on the
     * inflated root either way.
     */
    public static StoriesComposerPlayerViewDelegateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.stories_composer_player_view_delegate, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Finds nine children one after another, from ad_container to player_overlay_compose_view.
     * Each nested check advances id first, so a missing cc_tv, for instance, makes the exception
     * name cc_tv, and the three ad frames found before it are discarded.
     */
    public static StoriesComposerPlayerViewDelegateBinding bind(View view) {
        int id = R.id.ad_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.ad_overlay_frame;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout2 != null) {
                id = R.id.ad_overlay_vaes_frame;
                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameLayout3 != null) {
                    id = R.id.cc_tv;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.error_frame;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = R.id.overlay_frame;
                            FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (frameLayout4 != null) {
                                id = R.id.playback_view_card;
                                CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
                                if (cardView != null) {
                                    id = R.id.playback_view_container;
                                    FrameLayout frameLayout5 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (frameLayout5 != null) {
                                        id = R.id.player_overlay_compose_view;
                                        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, id);
                                        if (composeView != null) {
                                            // The root needs no lookup. It is cast once and passed
                                            // both as rootView and as playerViewDelegate, so a
                                            // root that is not a FrameLayout throws
                                            // ClassCastException here, but only after all nine
                                            // children were found.
                                            FrameLayout frameLayout6 = (FrameLayout) view;
                                            return new StoriesComposerPlayerViewDelegateBinding(frameLayout6, frameLayout, frameLayout2, frameLayout3, textView, linearLayout, frameLayout4, cardView, frameLayout5, composeView, frameLayout6);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns the ID into its resource name for
        // the message. The exception type is NullPointerException even though the cause is a
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
