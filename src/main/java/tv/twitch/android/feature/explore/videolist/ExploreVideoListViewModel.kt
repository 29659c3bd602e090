/*
 * Reads the fragment's arguments from SavedStateHandle and exposes the video content type and
 * category display name used for the list screen's header and empty state. Both values are
 * resolved when the view model is constructed, so a bad argument fails on first creation.
 */
package tv.twitch.android.feature.explore.videolist

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.models.player.VodRequestType
import tv.twitch.android.shared.videos.list.VideoContentType

class ExploreVideoListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel<Unit, Unit>() {
    private val vodRequestType = savedStateHandle.get<VodRequestType>(
        "VodContentType"
    )
    /**
     * Only the four single-type requests map. Null, PAST_BROADCAST_AND_UPLOAD and ALL throw
     * IllegalArgumentException; for example, an ALL argument fails here.
     */
    val videoContentType = vodRequestType.run {
        when (this) {
            VodRequestType.UPLOAD -> VideoContentType.UPLOADS
            VodRequestType.HIGHLIGHT -> VideoContentType.HIGHLIGHTS
            VodRequestType.PAST_BROADCAST -> VideoContentType.PAST_BROADCASTS
            VodRequestType.PAST_PREMIERE -> VideoContentType.PAST_PREMIERES
            null, VodRequestType.PAST_BROADCAST_AND_UPLOAD, VodRequestType.ALL ->
                throw IllegalArgumentException("Unsupported VodRequestType bundle argument $this")
        }
    }
    val gameDisplayName = savedStateHandle.get<String>("GameDisplayName")
            ?: throw IllegalArgumentException("Game display name bundle argument required for ExploreVideoListViewModel")

    override fun pushEvent(event: Unit) {}
}
