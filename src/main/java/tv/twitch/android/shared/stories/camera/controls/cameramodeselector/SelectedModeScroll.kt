/*
 * Scrolls the already selected mode's item into the center, then marks the initial mode as set.
 */
package tv.twitch.android.shared.stories.camera.controls.cameramodeselector

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal suspend fun scrollToSelectedMode(
    mode: CameraMode,
    selectedMode: CameraMode,
    listState: LazyListState,
    index: Int,
    centerItemOffset: MutableIntState,
    initialModeSet: MutableState<Boolean>
) {
    if (mode == selectedMode) {
        animatedScrollToTarget(listState, index, centerItemOffset.intValue)
        // The flag is set only after the scroll call returns, so SelectedModeCollector ignores any
        // centered index that arrives before then.
        initialModeSet.value = true
    }
}
