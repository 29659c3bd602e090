/*
 * Action with no arguments that launches an animated scroll of the list to one fixed item index in
 * the given coroutine scope.
 */
package tv.twitch.android.shared.stories.camera.controls.cameramodeselector

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CenterItemScrollAction(
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val index: Int,
    private val centerItemOffset: MutableIntState
) : Function0<Unit> {
    override fun invoke() {
        // The offset is read inside the coroutine, so it picks up any measurement made after this
        // action was built.
        coroutineScope.launch { animatedScrollToTarget(listState, index, centerItemOffset.intValue) }
    }
}
