/*
 * Contract for VOD playback combining the general player contract with the ad contract, adding
 * init, play, seeking, duration and collection tracking.
 */
package tv.twitch.android.shared.player.presenters

import tv.twitch.android.models.CollectionVodModel
import tv.twitch.android.models.player.SeekTrigger
import tv.twitch.android.models.videos.VodModel

interface IVodPlayerPresenter : PlayerPresenter, IAdPlayerPresenter {
    val currentVideoTimeInMs: Int?
    fun getDurationInMs(): Int
    /**
     * By default init starts at 0 ms, while play below defaults to null; both reuse
     * currentPlaybackQuality.
     */
    fun init(model: VodModel, initialPositionMs: Int = 0, requestedQuality: String? = currentPlaybackQuality)
    fun onProgressUpdated()
    fun play(initialPositionMs: Int? = null, requestedQuality: String? = currentPlaybackQuality)
    val videoDurationInMs: Int?
    fun replayVod()
    fun seekBy(offsetMs: Int, source: SeekTrigger)
    /**
     * One overload records a SeekTrigger source, and the other takes only the position.
     */
    fun seekTo(positionMs: Int, source: SeekTrigger)
    fun seekTo(positionMs: Int)
    fun setCollectionTrackingFields(collectionModel: CollectionVodModel, playlistId: String?)
}
