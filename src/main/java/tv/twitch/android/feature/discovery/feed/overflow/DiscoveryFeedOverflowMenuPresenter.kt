package tv.twitch.android.feature.discovery.feed.overflow

import tv.twitch.android.models.Playable
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.sprig.SprigEvent

/**
 * Any playable that is neither a clip nor a stream is reported as UNKNOWN, not rejected.
 */
internal fun Playable.toReportContentType() =
    when (this) {
        is ClipModel -> ReportContentType.CLIP_REPORT
        is StreamModel -> ReportContentType.LIVESTREAM_REPORT
        else -> ReportContentType.UNKNOWN
    }

/**
 * Returns null for playables other than clips and streams, so callers must handle a missing survey
 * event.
 */
private fun Playable.toSprigBackEvent() =
    when (this) {
        is ClipModel -> SprigEvent.MDF_CLIPS_OVERFLOW_BACK
        is StreamModel -> SprigEvent.MDF_LIVE_OVERFLOW_BACK
        else -> null
    }

/**
 * Same mapping as the back event: clips and streams only, null for anything else.
 */
private fun Playable.toSprigNotInterestedEvent() =
    when (this) {
        is ClipModel -> SprigEvent.MDF_CLIPS_OVERFLOW_NOT_INTERESTED
        is StreamModel -> SprigEvent.MDF_LIVE_OVERFLOW_NOT_INTERESTED
        else -> null
    }

/**
 * The view state carries only the broadcaster display name from the view model.
 */
private fun DiscoveryFeedOverflowMenuPresenter.State.toViewDelegateState() =
    DiscoveryFeedOverflowMenuViewDelegate.State(
        viewModel.broadcasterDisplayName,
    )
