/*
 * Wraps an inflated horizontal stream stats header and keeps typed references to its four stat
 * groups: follower count, live status, session timestamp and viewer count. Each group has a value
 * view, a Footnote label and a plain View accessibility overlay, and every group except follower
 * count also has a guideline. inflate loads the layout without attaching it, adds it to the parent
 * if asked, and passes the root to bind. bind looks up fifteen children by ID in a fixed order and
 * throws on the first one that is missing. On success it stores the root twice, as rootView and as
 * streamStatsContainer.
 */
package tv.twitch.android.shared.creator.broadcast.stream.stats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.ChannelStatusTextIndicator;
import tv.twitch.android.core.ui.kit.principles.typography.Footnote;
import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraSmall;
import tv.twitch.android.shared.creator.broadcast.stream.stats.R;

public final class StreamStatsHeaderHorizontalBinding implements ViewBinding {
    public final TitleExtraSmall followerCount;
    /**
     * Kept as a plain View because bind never casts the overlays to any widget class.
     */
    public final View followerCountAccessibilityOverlay;
    public final Footnote followerCountLabel;
    /**
     * The live status value is a ChannelStatusTextIndicator, while the other three stat values are
     * TitleExtraSmall.
     */
    public final ChannelStatusTextIndicator liveStatusIndicator;
    public final View liveStatusIndicatorAccessibilityOverlay;
    /**
     * Guideline for the live status group; the follower count group has no matching guideline
     * field.
     */
    public final Guideline liveStatusIndicatorGuideline;
    public final Footnote liveStatusIndicatorLabel;
    /**
     * Same object as streamStatsContainer, because bind passes the root for both.
     */
    private final ConstraintLayout rootView;
    public final TitleExtraSmall sessionTimestamp;
    public final View sessionTimestampAccessibilityOverlay;
    public final Guideline sessionTimestampGuideline;
    public final Footnote sessionTimestampLabel;
    /**
     * No child lookup fills this field; it is the root cast to ConstraintLayout, so changes made
     * through it apply to the whole header root.
     */
    public final ConstraintLayout streamStatsContainer;
    public final TitleExtraSmall viewerCount;
    public final View viewerCountAccessibilityOverlay;
    public final Guideline viewerCountGuideline;
    public final Footnote viewerCountLabel;

    private StreamStatsHeaderHorizontalBinding(ConstraintLayout rootView, TitleExtraSmall followerCount, View followerCountAccessibilityOverlay, Footnote followerCountLabel, ChannelStatusTextIndicator liveStatusIndicator, View liveStatusIndicatorAccessibilityOverlay, Guideline liveStatusIndicatorGuideline, Footnote liveStatusIndicatorLabel, TitleExtraSmall sessionTimestamp, View sessionTimestampAccessibilityOverlay, Guideline sessionTimestampGuideline, Footnote sessionTimestampLabel, ConstraintLayout streamStatsContainer, TitleExtraSmall viewerCount, View viewerCountAccessibilityOverlay, Guideline viewerCountGuideline, Footnote viewerCountLabel) {
        this.rootView = rootView;
        this.followerCount = followerCount;
        this.followerCountAccessibilityOverlay = followerCountAccessibilityOverlay;
        this.followerCountLabel = followerCountLabel;
        this.liveStatusIndicator = liveStatusIndicator;
        this.liveStatusIndicatorAccessibilityOverlay = liveStatusIndicatorAccessibilityOverlay;
        this.liveStatusIndicatorGuideline = liveStatusIndicatorGuideline;
        this.liveStatusIndicatorLabel = liveStatusIndicatorLabel;
        this.sessionTimestamp = sessionTimestamp;
        this.sessionTimestampAccessibilityOverlay = sessionTimestampAccessibilityOverlay;
        this.sessionTimestampGuideline = sessionTimestampGuideline;
        this.sessionTimestampLabel = sessionTimestampLabel;
        this.streamStatsContainer = streamStatsContainer;
        this.viewerCount = viewerCount;
        this.viewerCountAccessibilityOverlay = viewerCountAccessibilityOverlay;
        this.viewerCountGuideline = viewerCountGuideline;
        this.viewerCountLabel = viewerCountLabel;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The four overlay locals are declared up front because they are assigned inside the if
     * conditions below. That lets one condition check both a value view and its overlay.
     */
    public static StreamStatsHeaderHorizontalBinding bind(View view) {
        View followerCountAccessibilityOverlay;
        View liveStatusIndicatorAccessibilityOverlay;
        View sessionTimestampAccessibilityOverlay;
        View viewerCountAccessibilityOverlay;
        int id = R.id.follower_count;
        TitleExtraSmall followerCount = (TitleExtraSmall) ViewBindings.findChildViewById(view, id);
        // Short-circuit evaluation assigns and looks up the overlay ID only after followerCount is
        // found. So whichever lookup fails, id names that view when the throw runs.
        if (followerCount != null && (followerCountAccessibilityOverlay = ViewBindings.findChildViewById(view, (id = R.id.follower_count_accessibility_overlay))) != null) {
            id = R.id.follower_count_label;
            Footnote followerCountLabel = (Footnote) ViewBindings.findChildViewById(view, id);
            if (followerCountLabel != null) {
                id = R.id.live_status_indicator;
                ChannelStatusTextIndicator liveStatusIndicator = (ChannelStatusTextIndicator) ViewBindings.findChildViewById(view, id);
                // The same paired check as for the follower count, applied to the live status
                // indicator and its overlay.
                if (liveStatusIndicator != null && (liveStatusIndicatorAccessibilityOverlay = ViewBindings.findChildViewById(view, (id = R.id.live_status_indicator_accessibility_overlay))) != null) {
                    id = R.id.live_status_indicator_guideline;
                    Guideline liveStatusIndicatorGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (liveStatusIndicatorGuideline != null) {
                        id = R.id.live_status_indicator_label;
                        Footnote liveStatusIndicatorLabel = (Footnote) ViewBindings.findChildViewById(view, id);
                        if (liveStatusIndicatorLabel != null) {
                            id = R.id.session_timestamp;
                            TitleExtraSmall sessionTimestamp = (TitleExtraSmall) ViewBindings.findChildViewById(view, id);
                            if (sessionTimestamp != null && (sessionTimestampAccessibilityOverlay = ViewBindings.findChildViewById(view, (id = R.id.session_timestamp_accessibility_overlay))) != null) {
                                id = R.id.session_timestamp_guideline;
                                Guideline sessionTimestampGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                                if (sessionTimestampGuideline != null) {
                                    id = R.id.session_timestamp_label;
                                    Footnote sessionTimestampLabel = (Footnote) ViewBindings.findChildViewById(view, id);
                                    if (sessionTimestampLabel != null) {
                                        // The cast happens partway through the chain. A root that
                                        // is not a ConstraintLayout throws ClassCastException only
                                        // after the follower, live status and session views have
                                        // all been found.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        id = R.id.viewer_count;
                                        TitleExtraSmall viewerCount = (TitleExtraSmall) ViewBindings.findChildViewById(view, id);
                                        // Example: if the viewer count view exists but its overlay
                                        // does not, id is now viewer_count_accessibility_overlay,
                                        // and the throw reports that resource name.
                                        if (viewerCount != null && (viewerCountAccessibilityOverlay = ViewBindings.findChildViewById(view, (id = R.id.viewer_count_accessibility_overlay))) != null) {
                                            id = R.id.viewer_count_guideline;
                                            Guideline viewerCountGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                                            if (viewerCountGuideline != null) {
                                                id = R.id.viewer_count_label;
                                                Footnote viewerCountLabel = (Footnote) ViewBindings.findChildViewById(view, id);
                                                if (viewerCountLabel != null) {
                                                    // The root layout doubles as the stream stats container
                                                    return new StreamStatsHeaderHorizontalBinding(constraintLayout, followerCount, followerCountAccessibilityOverlay, followerCountLabel, liveStatusIndicator, liveStatusIndicatorAccessibilityOverlay, liveStatusIndicatorGuideline, liveStatusIndicatorLabel, sessionTimestamp, sessionTimestampAccessibilityOverlay, sessionTimestampGuideline, sessionTimestampLabel, constraintLayout, viewerCount, viewerCountAccessibilityOverlay, viewerCountGuideline, viewerCountLabel);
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
        // Reached only when a lookup returned null. getResourceName turns the remembered id into
        // text for the message, and it throws Resources.NotFoundException itself if the ID has no
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static StreamStatsHeaderHorizontalBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    public static StreamStatsHeaderHorizontalBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates unattached so that the returned view is the header root, which bind
        // requires; attaching, if requested, is done by hand afterwards.
        View root = layoutInflater.inflate(R.layout.stream_stats_header_horizontal, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup with attachToParent set to true throws NullPointerException here.
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
