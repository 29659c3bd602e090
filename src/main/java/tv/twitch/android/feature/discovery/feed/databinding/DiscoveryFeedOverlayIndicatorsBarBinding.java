/*
 * Binds a horizontally scrolling bar of indicator labels. bind checks four descendants in a fixed
 * order and casts the root itself to HorizontalScrollView. It returns one immutable holder whose
 * public fields give callers direct access to the views. A missing descendant stops the chain and
 * throws a NullPointerException naming that id.
 */
package tv.twitch.android.feature.discovery.feed.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.Footnote;
import tv.twitch.android.feature.discovery.feed.R;

public final class DiscoveryFeedOverlayIndicatorsBarBinding implements ViewBinding {
    public final Footnote brandedContentIndicator;
    public final Footnote categoryIndicator;
    public final LinearLayout indicatorsBarContainer;
    /**
     * Holds the same object as rootView: the constructor receives the cast root in both slots, so
     * this field and getRoot() return one view.
     */
    public final HorizontalScrollView indicatorsBarScrollview;
    public final Footnote matureContentIndicator;
    private final HorizontalScrollView rootView;

    private DiscoveryFeedOverlayIndicatorsBarBinding(HorizontalScrollView rootView, Footnote brandedContentIndicator, Footnote categoryIndicator, LinearLayout indicatorsBarContainer, HorizontalScrollView indicatorsBarScrollview, Footnote matureContentIndicator) {
        this.rootView = rootView;
        this.brandedContentIndicator = brandedContentIndicator;
        this.categoryIndicator = categoryIndicator;
        this.indicatorsBarContainer = indicatorsBarContainer;
        this.indicatorsBarScrollview = indicatorsBarScrollview;
        this.matureContentIndicator = matureContentIndicator;
    }

    @Override // androidx.viewbinding.ViewBinding
    public HorizontalScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Each step assigns id before its lookup, so on failure id is the first absent view in the
     * order branded, category, container, mature. For example, with category and mature both
     * absent, the message names category_indicator.
     */
    public static DiscoveryFeedOverlayIndicatorsBarBinding bind(View rootView) {
        int id = R.id.branded_content_indicator;
        Footnote footnote = (Footnote) ViewBindings.findChildViewById(rootView, id);
        if (footnote != null) {
            id = R.id.category_indicator;
            Footnote footnote2 = (Footnote) ViewBindings.findChildViewById(rootView, id);
            if (footnote2 != null) {
                id = R.id.indicators_bar_container;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (linearLayout != null) {
                    // The root cast sits after the container check, so an unexpected root type
                    // shows up as a ClassCastException only when the first three children exist.
                    HorizontalScrollView horizontalScrollView = (HorizontalScrollView) rootView;
                    id = R.id.mature_content_indicator;
                    Footnote footnote3 = (Footnote) ViewBindings.findChildViewById(rootView, id);
                    if (footnote3 != null) {
                        return new DiscoveryFeedOverlayIndicatorsBarBinding(horizontalScrollView, footnote, footnote2, linearLayout, horizontalScrollView, footnote3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
