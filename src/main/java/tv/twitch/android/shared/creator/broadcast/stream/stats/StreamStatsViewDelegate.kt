/*
 * Shows a broadcast stats header with a live/offline indicator, session uptime, viewer count and
 * follower count taken from the State passed to render. Tapping the viewer count emits
 * ViewerCountClicked. When landscape layouts are supported, the container's constraints are
 * swapped between two layout resources at construction and again on every configuration change.
 * Each render sets the visible text first and then builds TalkBack descriptions on separate
 * overlay views.
 */
package tv.twitch.android.shared.creator.broadcast.stream.stats

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.primitives.ChannelStatusTextIndicator
import tv.twitch.android.core.ui.kit.primitives.ChannelStatusTextIndicatorType
import tv.twitch.android.shared.creator.broadcast.stream.stats.R as StatsR
import tv.twitch.android.shared.creator.broadcast.stream.stats.databinding.StreamStatsHeaderHorizontalBinding
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class StreamStatsViewDelegate(
    binding: StreamStatsHeaderHorizontalBinding,
    private val experience: Experience,
    private val isLandscapeLayoutSupported: Boolean,
    private val transitionHelper: TransitionHelper
) : RxViewDelegate<StreamStatsViewDelegate.State, StreamStatsViewDelegate.Event>(binding.root) {

    /**
     * Uptime and both counts arrive as ready-made strings, and render copies them into the views
     * and format arguments without parsing them.
     */
    data class State(
        val isLive: Boolean,
        val uptime: String,
        val viewerCount: String,
        val followerCount: String,
    ) : ViewDelegateState

    sealed class Event : ViewDelegateEvent {
        data object ViewerCountClicked : Event()
    }

    private val streamStatsContainer: ConstraintLayout = binding.streamStatsContainer

    private val liveStatus: ChannelStatusTextIndicator = binding.liveStatusIndicator
    private val sessionTimestamp: TextView = binding.sessionTimestamp
    private val viewerCount: TextView = binding.viewerCount
    private val followerCount: TextView = binding.followerCount

    // Accessibility overlays for TalkBack
    private val liveStatusAccessibilityOverlay: View = binding.liveStatusIndicatorAccessibilityOverlay
    private val sessionTimestampAccessibilityOverlay: View = binding.sessionTimestampAccessibilityOverlay
    private val viewerCountAccessibilityOverlay: View = binding.viewerCountAccessibilityOverlay
    private val followerCountAccessibilityOverlay: View = binding.followerCountAccessibilityOverlay

    init {
        applyOrientationConstraints()

        viewerCount.setOnClickListener { pushEvent(Event.ViewerCountClicked) }
    }

    private fun applyOrientationConstraints() {
        // Without landscape support, the constraints from the inflated horizontal binding are left
        // as they are.
        if (!isLandscapeLayoutSupported) return

        // In landscape mode the vertical header layout is chosen; otherwise it is the horizontal
        // one that the binding was inflated from.
        val layout = if (experience.isLandscapeMode(context)) {
            StatsR.layout.stream_stats_header_vertical
        } else {
            StatsR.layout.stream_stats_header_horizontal
        }

        ConstraintSet().apply {
            // Constraints are copied from the chosen layout resource and then applied to the
            // existing children, which are matched by view ID.
            clone(context, layout)
            applyTo(streamStatsContainer)
            transitionHelper.beginDelayedTransition(streamStatsContainer, null)
        }
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()

        // This reruns on each configuration change, so a rotation switches the header between its
        // vertical and horizontal arrangements.
        applyOrientationConstraints()
    }

    override fun render(state: State) {
        // The chosen type's textRes feeds the live status description below, so this assignment
        // must come first.
        liveStatus.indicatorType = if (state.isLive) ChannelStatusTextIndicatorType.LIVE else ChannelStatusTextIndicatorType.OFFLINE
        sessionTimestamp.text = state.uptime
        viewerCount.text = state.viewerCount
        followerCount.text = state.followerCount

        // Update accessibility overlays with content descriptions for TalkBack
        liveStatusAccessibilityOverlay.contentDescription = String.format(
            context.getString(R.string.stream_live_status_talkback),
            context.getString(liveStatus.indicatorType.textRes)
        )
        // While offline, 0 is passed as the format argument in place of the uptime string, and the
        // viewer count description below does the same.
        sessionTimestampAccessibilityOverlay.contentDescription = String.format(
            context.getString(R.string.duration_talkback),
            if (state.isLive) state.uptime else 0
        )
        viewerCountAccessibilityOverlay.contentDescription = String.format(
            context.getString(R.string.viewer_count_talkback),
            if (state.isLive) state.viewerCount else 0
        )
        // The follower description uses the count whether or not the stream is live.
        followerCountAccessibilityOverlay.contentDescription = String.format(
            context.getString(R.string.follower_count_talkback),
            state.followerCount
        )
    }
}
