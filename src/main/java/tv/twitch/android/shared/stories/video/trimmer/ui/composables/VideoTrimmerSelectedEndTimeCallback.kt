/*
 * Function object taking a Dp offset for the selected end time and passing it unchanged to the
 * view model's updateSelectedEndTimeDp.
 */
package tv.twitch.android.shared.stories.video.trimmer.ui.composables

import androidx.compose.ui.unit.Dp
import tv.twitch.android.shared.stories.video.trimmer.ui.viewmodels.VideoTrimmerViewModel

internal class VideoTrimmerSelectedEndTimeCallback(private val trimmerViewModel: VideoTrimmerViewModel) :
    (Dp) -> Unit {
    override fun invoke(endTimeOffsetDp: Dp) {
        trimmerViewModel.updateSelectedEndTimeDp(endTimeOffsetDp)
    }
}
