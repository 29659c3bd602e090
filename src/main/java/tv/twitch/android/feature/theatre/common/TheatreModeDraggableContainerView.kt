/*
 * Contract for a draggable player container that can expand, reset and minimize, and that reports
 * where its minimized view sits. The minimized position is given as vertical and horizontal
 * percentages, both when set and in each MinimizedPositionUpdated emitted.
 */
package tv.twitch.android.feature.theatre.common

import io.reactivex.Flowable
import tv.twitch.android.shared.player.LandscapeChatHelper

interface TheatreModeDraggableContainerView {
    fun expand()
    fun reset()
    fun setCallbacks(callbacks: DraggableContainerCallbacks)
    fun setLandscapeChatHelper(landscapeChatHelper: LandscapeChatHelper)
    fun setMinimizedViewPositionPercentages(
        miniTheatreVerticalPercentage: Int,
        miniTheatreHorizontalPercentage: Int
    )

    fun minimizedPositionUpdatesObservable(): Flowable<MinimizedPositionUpdated>
    fun minimize(state: Int, size: MiniPlayerSize)

    data class MinimizedPositionUpdated(
        val miniTheatreVerticalPercentage: Int,
        val miniTheatreHorizontalPercentage: Int,
    )
}
