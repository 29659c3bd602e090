/*
 * Turns every stream model emission into the bottom overlay view model. That model holds either a
 * running uptime counter or a status indicator, plus the viewer count and whether to show the
 * video debug panel. A new view model is emitted on each upstream emission, with no deduplication
 * here.
 */
package tv.twitch.android.shared.player.overlay.datasource

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.shared.player.overlay.BottomPlayerOverlayStats
import tv.twitch.android.shared.player.overlay.BottomPlayerOverlayViewModel
import tv.twitch.android.shared.preferences.VideoDebugConfig
import tv.twitch.android.util.CoreDateUtil

class LiveOverlayBottomPlayerViewModelProvider @Inject constructor(
    private val streamModelProvider: DataProvider<StreamModel>,
    private val videoDebugConfig: VideoDebugConfig,
    private val coreDateUtil: CoreDateUtil
) : DataProvider<BottomPlayerOverlayViewModel> {
    override fun dataObserver(): Flowable<BottomPlayerOverlayViewModel> {
        return streamModelProvider.dataObserver()
            .map<BottomPlayerOverlayViewModel> { streamModel: StreamModel ->
                val (drawableResId, liveTextResId) = when (streamModel.streamType) {
                    StreamType.LIVE_VIDEO -> Pair(R.drawable.live_indicator, StringsR.string.live)
                    StreamType.HOSTED -> Pair(R.drawable.hosted_indicator, StringsR.string.hosting)
                    StreamType.RERUN -> Pair(R.drawable.rerun_indicator, StringsR.string.rerun)
                }
                val isLive = streamModel.streamType == StreamType.LIVE_VIDEO

                // Show uptime for live channels, channel status for rerun/hosting
                val uptimeMs: Long? = streamModel.createdAt?.let {
                    coreDateUtil.getDateInMillis(it)
                }

                // Example: LIVE_VIDEO with a creation date gives an UptimeCounter, and LIVE_VIDEO
                // without one gives a LiveIndicator with the live drawable and text. HOSTED or
                // RERUN always give their own indicator.
                val overlayStats = if (isLive && uptimeMs != null) {
                    BottomPlayerOverlayStats.UptimeCounter(uptimeMs)
                } else {
                    BottomPlayerOverlayStats.LiveIndicator(drawableResId, liveTextResId)
                }

                // The debug flag is read once per stream emission, not observed, so a change
                // appears only with the next stream model.
                BottomPlayerOverlayViewModel(
                    overlayStats,
                    streamModel.viewerCount,
                    videoDebugConfig.shouldShowVideoDebugPanel()
                )
            }
    }
}
