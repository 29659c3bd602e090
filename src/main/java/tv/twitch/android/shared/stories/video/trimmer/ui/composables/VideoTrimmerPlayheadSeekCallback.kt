/*
 * Adapts a Compose Dp callback into a view-model call, passing each playhead seek position
 * unchanged to onPlayheadSeekDp.
 */
package tv.twitch.android.shared.stories.video.trimmer.ui.composables

import androidx.compose.ui.unit.Dp
import tv.twitch.android.shared.stories.video.trimmer.ui.viewmodels.VideoTrimmerViewModel

internal class VideoTrimmerPlayheadSeekCallback(private val trimmerViewModel: VideoTrimmerViewModel) :
    (Dp) -> Unit {
    override fun invoke(seekTimeDp: Dp) {
        trimmerViewModel.onPlayheadSeekDp(seekTimeDp)
    }
}
