/*
 * Function object that forwards each scroll offset, in Dp, straight to the trimmer view model's
 * updateScrollOffsetDp without conversion.
 */
package tv.twitch.android.shared.stories.video.trimmer.ui.composables

import androidx.compose.ui.unit.Dp
import tv.twitch.android.shared.stories.video.trimmer.ui.viewmodels.VideoTrimmerViewModel

internal class VideoTrimmerScrollOffsetCallback(private val trimmerViewModel: VideoTrimmerViewModel) :
    (Dp) -> Unit {
    override fun invoke(offsetDp: Dp) {
        trimmerViewModel.updateScrollOffsetDp(offsetDp)
    }
}
