/*
 * Function object taking a Dp offset for the selected start time and passing it unchanged to the
 * view model's updateSelectedStartTimeDp.
 */
package tv.twitch.android.shared.stories.video.trimmer.ui.composables

import androidx.compose.ui.unit.Dp
import tv.twitch.android.shared.stories.video.trimmer.ui.viewmodels.VideoTrimmerViewModel

internal class VideoTrimmerSelectedStartTimeCallback(private val trimmerViewModel: VideoTrimmerViewModel) :
    (Dp) -> Unit {
    override fun invoke(startTimeOffsetDp: Dp) {
        trimmerViewModel.updateSelectedStartTimeDp(startTimeOffsetDp)
    }
}
