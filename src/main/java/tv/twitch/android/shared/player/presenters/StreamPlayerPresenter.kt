/*
 * Contract for stream players that combines the PlayerPresenter and IAdPlayerPresenter contracts
 * with stream loading, manifest control and an ad-tracking stream.
 */
package tv.twitch.android.shared.player.presenters

import io.reactivex.Flowable
import tv.twitch.android.models.Playable
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.ads.models.IPlayerAdTrackingSnapshot

interface StreamPlayerPresenter : PlayerPresenter, IAdPlayerPresenter {

    fun getAdTrackingStateObservable(): Flowable<IPlayerAdTrackingSnapshot>

    /**
     * The completion callback is optional and takes a Throwable together with the Playable.
     */
    fun initialize(
        playable: Playable,
        isPlaybackRequested: Boolean = false,
        completion: ((Throwable, Playable) -> Unit)? = null
    )

    fun initializeWithStreamModel(
        streamModel: StreamModel,
        isPlaybackRequested: Boolean = false
    )

    fun invalidateManifest()

    /**
     * @param forceFetch Force a fetch request to get a new manifest
     */
    fun fetchNewManifest(forceFetch: Boolean = false, startTimeMs: Int? = null)

    /**
     * The default quality is read from currentPlaybackQuality each time play is called.
     */
    fun play(quality: String? = currentPlaybackQuality)
}
